package com.ssm.StatisticsServer.model.model_dto.performance;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 绩效排名查询条件
 */
@Data
@NoArgsConstructor
public class PerformanceDTO {
    // 月份
    private String date;

    private String userName;

    /**
     * Boxed, so an unset ranking range stays null rather than 0.
     */
    private Integer sortStart;
    private Integer sortEnd;
}
