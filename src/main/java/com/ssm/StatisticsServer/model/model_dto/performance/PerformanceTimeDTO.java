/*
 * Holds the start and end of the period a performance summary covers; the constructor takes start
 * first, then end.
 */
package com.ssm.StatisticsServer.model.model_dto.performance;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 绩效汇总时间范围
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PerformanceTimeDTO {
    /* 时间范围 */
    private String timeStart;
    private String timeEnd;
}
