/*
 * Request body holding one performance id, plus whatever fields BaseRequest supplies.
 */
package com.ssm.StatisticsServer.model.model_dto.performance;

import com.ssm.StatisticsServer.common.base.BaseRequest;
import lombok.Data;

/**
 * 绩效输出请求
 */
@Data
public class PerformanceDeOutRequestDTO extends BaseRequest {

    private int performanceId;
}
