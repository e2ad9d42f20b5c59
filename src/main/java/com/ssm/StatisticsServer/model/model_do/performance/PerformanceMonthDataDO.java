/*
 * Holds one user's total performance score for a single month.
 */
package com.ssm.StatisticsServer.model.model_do.performance;

import lombok.Data;

/** 月绩效汇总数据 */
@Data
public class PerformanceMonthDataDO {
    private String userId;  // 用户id
    private String date;    // 月份
    private double total;   // 绩效总分
}
