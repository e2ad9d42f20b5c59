/*
 * Records one user's workload breakdown for a task completed at completeTime.
 */
package com.ssm.StatisticsServer.model.model_dto.infosource;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 工作量过程记录
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WorkNote {
    private String userId;

    private String userName;

    private String realName;

    private String taskId;

    // 任务完成时间
    private String completeTime;

    /**
     * Field order sets the constructor's argument order, and five adjacent doubles mean a swap
     * still compiles.
     */
    private double taskStandardWorkload;

    private double taskActualWorkload;

    private double effectiveWorkload;

    private double invalidWorkload;

    // 图片工作量
    private double pictureWorkload;
}
