/*
 * Holds one user's monthly wage breakdown into work-load, performance-point and integral parts,
 * tagged by wage id and billing month, with Lombok generating accessors, equality and toString.
 */
package com.ssm.StatisticsServer.model.model_do.wages;

import lombok.Data;

@Data
public class WagesDO {

    private int wageId;                     //工资id
    private int sort;                       //排序
    private String userId;                  //身份证号
    private double wage;                    //当月工资
    private String workLoad;                //当月工作量
    private String workLoadWage;            //工作量工资
    private int performance;                //当月绩效点数
    private double performancePoint;        //每点绩效工资
    private double performanceWage;         //绩效工资
    private double integral;                //当月积分
    private double intagralWage;            //积分工资
    private String billingMonth;            //计费月

}
