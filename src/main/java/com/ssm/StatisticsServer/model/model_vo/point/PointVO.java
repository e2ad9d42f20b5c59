package com.ssm.StatisticsServer.model.model_vo.point;

import lombok.Data;

/**
 * 积分统计。Field order is the export column order (userId is excluded, week only for week
 * queries).
 */
@Data
public class PointVO {
    private String userId;      // 用户id
    private String userName;    // 用户名
    private String rewardTime;  // 奖励时间
    private int week;           // 周
    private double integralSum; // 奖励积分
}
