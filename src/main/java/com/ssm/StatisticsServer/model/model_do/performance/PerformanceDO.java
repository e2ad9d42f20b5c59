/*
 * Holds one performance record as plain fields. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString.
 */
package com.ssm.StatisticsServer.model.model_do.performance;

import lombok.Data;

@Data
public class PerformanceDO {
    private int performanceId;
    private int userId;
    private int taskId;
    private double completeIndex;
    private double qualityIndex;
    private double effciencyIndex;
    private double deduction;
    private double total;
    private int ranking;
    private String date;
    private int permissionId;
}
