package com.ssm.StatisticsServer.model.model_dto.integra;

import com.ssm.StatisticsServer.model.model_dto.workload.WorkDTO;

/**
 * 积分统计查询条件
 */
public class PointDTO extends WorkDTO {
}
