package com.ssm.StatisticsServer.model.model_dto.workload;

import com.ssm.StatisticsServer.model.model_dto.integra.IntergraStatisticsDTO;

/**
 * 统计请求类（工作量、积分统计）
 */
public class WorkRequestDTO extends IntergraStatisticsDTO {
}
