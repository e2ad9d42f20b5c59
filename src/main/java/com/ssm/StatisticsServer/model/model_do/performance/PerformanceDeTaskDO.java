/*
 * Pairs a user id, kept as a String, with two double totals.
 */
package com.ssm.StatisticsServer.model.model_do.performance;

import lombok.Data;

@Data
public class PerformanceDeTaskDO {
    private String userId;
    private double timeSum;
    private double workTime;
}
