/*
 * Integral detail query conditions reuse TaskDeDTO; the constructor hands userId and time to it.
 */
package com.ssm.StatisticsServer.model.model_dto.integra;

import com.ssm.StatisticsServer.model.model_dto.task.TaskDeDTO;

/**
 * 积分明细查询条件
 */
public class IntegraDTO extends TaskDeDTO {

    public IntegraDTO() {
    }

    public IntegraDTO(String userId, String time) {
        super(userId, time);
    }
}
