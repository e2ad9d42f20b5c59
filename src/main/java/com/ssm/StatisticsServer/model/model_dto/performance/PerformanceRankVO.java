/*
 * A performance rank row for display. permissionId and ranking are primitive ints, so they read 0
 * when no value was set.
 */
package com.ssm.StatisticsServer.model.model_dto.performance;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 绩效排名
 */
@Data
@NoArgsConstructor
public class PerformanceRankVO {
    private String userId;

    private String userName;

    private String realName;

    // 月份
    private String date;

    // 总分
    private double total;

    // 排名
    private int ranking;

    // 权限
    private int permissionId;

    // 任务角色名称
    private String taskRoleName;
}
