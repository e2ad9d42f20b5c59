package com.ssm.StatisticsServer.model.model_do.integral;

import lombok.Data;

/** 日积分 */
@Data
public class IntegraDayDO {
    private String userId;      // 用户id
    private String userName;    // 用户名
    private String realName;    // 真实姓名
    private double integralSum; // 积分总和
    private int rank;           // 排名
    private String rewardTime;  // 计算时间
}
