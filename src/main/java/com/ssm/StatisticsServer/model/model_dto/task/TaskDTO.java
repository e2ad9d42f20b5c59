/*
 * Adds a task id to the statistics conditions inherited from WorkDTO. Lombok equality and toString
 * include the parent's fields.
 */
package com.ssm.StatisticsServer.model.model_dto.task;

import com.ssm.StatisticsServer.model.model_dto.workload.WorkDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 任务统计查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TaskDTO extends WorkDTO {
    private int taskId;
}
