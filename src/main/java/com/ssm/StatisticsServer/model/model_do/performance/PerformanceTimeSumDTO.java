/*
 * Holds a user name with two double sums. Lombok generates the accessors.
 */
package com.ssm.StatisticsServer.model.model_do.performance;

import lombok.Data;

/**
 * 时间相关数据
 */
@Data
public class PerformanceTimeSumDTO {
    private String userName;
    private double timeSum;
    private double workSum;
}
