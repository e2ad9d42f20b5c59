package com.ssm.StatisticsServer.model.model_do.integral;

import lombok.Data;

/**
 * 月积分
 *
 */
@Data
public class IntegraMonthDO {
    /**
     * 积分月表id
     */
    private long integralMonthId;
    /**
     * 用户id
     */
    private int userId;
    /**
     * 排名
     */
    private int ranking;
    /**
     * 计算时间
     */
    private String rewardTime;
    /**
     * 积分总合
     */
    private int integralSum;
}
