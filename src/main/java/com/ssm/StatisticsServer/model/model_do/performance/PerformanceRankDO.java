package com.ssm.StatisticsServer.model.model_do.performance;

import lombok.Data;

/** 绩效排名 */
@Data
public class PerformanceRankDO {
    private String userId;  // 用户id
    private int ranking;    // 排名
    private String date;    // 月份
    private String type;    // 用户类型
}
