/*
 * Holds either a start and end time pair or a single month. Each constructor fills only its own
 * fields and leaves the others null.
 */
package com.ssm.StatisticsServer.model.model_dto.performance;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 时间段或月份查询条件
 */
@Data
@NoArgsConstructor
public class TimeDTO {
    /* 时间范围 yyyy-MM-dd HH:mm:ss */
    private String timeStart;
    private String timeEnd;

    // 月份 yyyy-MM
    private String date;

    public TimeDTO(String timeStart, String timeEnd) {
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    public TimeDTO(String date) {
        this.date = date;
    }
}
