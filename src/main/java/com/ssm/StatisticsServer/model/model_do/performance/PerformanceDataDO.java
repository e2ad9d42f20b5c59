/*
 * Carries a permission id, a task role and a task item. Lombok generates the accessors.
 */
package com.ssm.StatisticsServer.model.model_do.performance;

import lombok.Data;

/**
 * 绩效主表密级数据查询结果
 */
@Data
public class PerformanceDataDO {
    private int permissionId;
    private int taskRole;
    private String taskItem;
}
