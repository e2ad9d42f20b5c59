/*
 * Shared statistics conditions: user name, time range, breakdown type, time unit type and week.
 * Lombok supplies all-argument and no-argument constructors.
 */
package com.ssm.StatisticsServer.model.model_dto.workload;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 统计查询条件（工作量；任务、积分统计共用）
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WorkDTO {
    private String userName;

    /* 时间范围 */
    private String timeStart;
    private String timeEnd;

    /* 查询细分的类型 */
    private int queryType;

    /* 时间单位类型 */
    private int type;
    private int week;
}
