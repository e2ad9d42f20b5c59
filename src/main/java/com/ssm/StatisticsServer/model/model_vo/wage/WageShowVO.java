package com.ssm.StatisticsServer.model.model_vo.wage;

import lombok.Data;

/**
 * 劳务费导出行。Field order is the export column order.
 */
@Data
public class WageShowVO {
    private String userName;        // 用户名
    private String realName;        // 真实姓名
    private String tel;             // 联系方式
    private String idCard;          // 身份证号码
    private String bankCard;        // 银行卡
    private String cardAddress;     // 银行卡开户行
    private double wage;            // 实发劳务费
    private double netWage;         // 税后劳务费
    private double workloadWage;    // 工作量兑换劳务费
    private double integralWage;    // 积分兑换劳务费
    private double performanceWage; // 绩效奖励
    private String billingMonth;    // 结算日期
}
