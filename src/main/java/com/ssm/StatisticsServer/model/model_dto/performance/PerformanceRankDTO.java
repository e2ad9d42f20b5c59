/*
 * Current rank query conditions. The constructor takes userId, userName and time, all Strings, so
 * a swapped argument still compiles.
 */
package com.ssm.StatisticsServer.model.model_dto.performance;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 当前绩效排名查询条件
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PerformanceRankDTO {
    private String userId;

    private String userName;

    // 月份 yyyy-MM
    private String time;
}
