/*
 * Query conditions for a registered user's performance history: the user, a permission, a rank
 * range and a time range. The boxed fields stay null when unset.
 */
package com.ssm.StatisticsServer.model.model_dto.performance;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 查询统计数据——注册用户
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PerformanceHistoryDTO {
    //用户id
    private String userId;

    //权限
    private Integer auth;

    //获取范围
    private Integer rangStart;
    private Integer rangEnd;

    //绩效时间范围
    private String timeStart;
    private String timeEnd;
}
