/*
 * Records one deduction against a user for a task, with its reason code and points.
 */
package com.ssm.StatisticsServer.model.model_dto.infosource;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 绩效扣分过程记录
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PerformanceNote {
    /**
     * Field order sets the constructor's argument order.
     */
    private String taskId;

    // 扣分原因
    private int pointsReason;

    // 扣分
    private double points;

    // 任务完成时间
    private String time;

    private String userId;

    private String userName;

    private String realName;
}
