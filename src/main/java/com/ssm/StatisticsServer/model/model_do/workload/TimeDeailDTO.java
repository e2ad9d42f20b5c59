package com.ssm.StatisticsServer.model.model_do.workload;

import lombok.Data;

/** 明细查询时间条件 */
@Data
public class TimeDeailDTO {
    private String time;        // 日或月
    private int status;         // 1日 2月 3周
    private String timeStart;   // 开始时间
    private String timeEnd;     // 结束时间
}
