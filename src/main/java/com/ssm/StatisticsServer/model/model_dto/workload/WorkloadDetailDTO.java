/*
 * Holds one workload record tied to a user and a task, with standard, actual, effective and
 * invalid amounts; Lombok adds a no-argument constructor plus accessors, equals, hashCode and
 * toString.
 */
package com.ssm.StatisticsServer.model.model_dto.workload;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class WorkloadDetailDTO {
    /**
     * The full constructor does not set this, so it stays 0 until a setter assigns it.
     */
    private int workloadId;

    private String userId;

    private String taskId;

    private String userType;

    private String completeTime;

    private double taskStandardWorkload;

    private double taskActualWorkload;

    private double effectiveWorkload;

    private double invalidWorkload;

    public WorkloadDetailDTO(String userId, String taskId, String userType, String completeTime,
            double taskStandardWorkload, double taskActualWorkload, double effectiveWorkload, double invalidWorkload) {
        this.userId = userId;
        this.taskId = taskId;
        this.userType = userType;
        this.completeTime = completeTime;
        this.taskStandardWorkload = taskStandardWorkload;
        this.taskActualWorkload = taskActualWorkload;
        this.effectiveWorkload = effectiveWorkload;
        this.invalidWorkload = invalidWorkload;
    }
}
