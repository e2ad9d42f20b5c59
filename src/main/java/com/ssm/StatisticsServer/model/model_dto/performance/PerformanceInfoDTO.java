/*
 * Pairs a user id with a task role code, which defaults to 0.
 */
package com.ssm.StatisticsServer.model.model_dto.performance;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户上月权限
 */
@Data
@NoArgsConstructor
public class PerformanceInfoDTO {
    private String userId;

    // 任务角色
    private int taskRole;
}
