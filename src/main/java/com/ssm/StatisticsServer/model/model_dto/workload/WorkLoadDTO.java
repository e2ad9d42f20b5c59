/*
 * Workload detail conditions reuse TaskDeDTO unchanged, and both constructors pass straight
 * through to it.
 */
package com.ssm.StatisticsServer.model.model_dto.workload;

import com.ssm.StatisticsServer.model.model_dto.task.TaskDeDTO;

/**
 * 工作量明细查询条件
 */
public class WorkLoadDTO extends TaskDeDTO {

    public WorkLoadDTO() {
    }

    public WorkLoadDTO(String userId, String time) {
        super(userId, time);
    }
}
