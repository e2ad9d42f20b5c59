/*
 * Holds one user's workload figures for a single day; Lombok @Data generates accessors and
 * value-based equality.
 */
package com.ssm.StatisticsServer.model.model_dto.workload;

import lombok.Data;

/**
 * @ClassName WorkLoadDayDTO
 * @Description 工作量详情 以天为单位
 */
@Data
public class WorkLoadDayDTO {
    private String userName;

    private String userType;

    private String completeTime;

    /**
     * Unset workload amounts stay at 0.0.
     */
    private double taskStandardWorkload;

    private double taskActualWorkload;


    private double effectiveWorkload;

    private double invalidWorkload;


}
