package com.ssm.StatisticsServer.model.model_do.wages;

import lombok.Data;

//月劳务费保存
@Data
public class WageSaveDO {
    private String userId;              //用户id
    private String userName;            //登录名
    private String realName;            //真实姓名
    private String idCard;              //身份证号（加密）
    private String cardPhone;           //联系方式（加密）
    private String cardNum;             //银行卡号（加密）
    private String cardAddress;         //开户行
    private String billingMonth;        //计费月
    private double workload;            //当月工作量
    private double workloadWage;        //工作量劳务费
    private double integral;            //当月积分
    /**
     * Spelling kept: Lombok derives getIntagralWage and setIntagralWage from it, as in WagesDO.
     */
    private double intagralWage;        //积分劳务费
    private int performance;            //绩效排名
    private double performancePoint;    //绩效分
    private double performanceWage;     //绩效奖励
    private double wage;                //实发劳务费
    private double netWage;             //税后劳务费
}
