package com.ssm.StatisticsServer.model.model_dto.workload;

import com.ssm.StatisticsServer.model.model_dto.task.TaskDeRequsestDTO;

/**
 * 工作量明细请求类
 */
public class WorkLoadRequestDTO extends TaskDeRequsestDTO {
}
