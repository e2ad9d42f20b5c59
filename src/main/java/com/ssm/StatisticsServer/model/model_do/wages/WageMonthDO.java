/*
 * Carries one user's wage record for a billing month, adding login and real names to the wage
 * fields; Lombok's @Data supplies accessors, equals, hashCode and toString.
 */
package com.ssm.StatisticsServer.model.model_do.wages;

import lombok.Data;

@Data
public class WageMonthDO {

    private int wageId;                     //工资id
    private int sort;                       //排序
    private String userName;                //登录名
    private String realName;                //真实姓名
    private String userId;                  //身份证号
    private double wage;                    //当月工资
    private String workLoad;                //当月工作量
    /**
     * Work-load amounts are kept as text, while the other wage parts are numeric.
     */
    private String workLoadWage;            //工作量工资
    private int performance;                //当月绩效点数
    private double performancePoint;        //每点绩效工资
    private double performanceWage;         //绩效工资
    private double integral;                //当月积分
    private double intagralWage;            //积分工资
    private String billingMonth;            //计费月

}
