package com.ssm.StatisticsServer.model.model_dto.integra;

import com.ssm.StatisticsServer.model.model_dto.task.TaskDeRequsestDTO;

/**
 * 积分明细请求类
 */
public class IntergraRequestDTO extends TaskDeRequsestDTO {
}
