/*
 * Plain Lombok bean holding an admin's statistics query: a keyword, an auth value, a numeric range
 * and a text time range.
 */
package com.ssm.StatisticsServer.model.model_dto.performance;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查询统计数据——管理员
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PerformanceHistoryAdminDTO {
    //关键字
    private String keyword;

    //权限
    private Integer auth;

    //获取范围
    private Integer rangStart;

    private Integer rangEnd;

    //绩效时间范围
    private String timeStart;

    /**
     * Time bounds are plain strings; no format is checked here.
     */
    private String timeEnd;

}
