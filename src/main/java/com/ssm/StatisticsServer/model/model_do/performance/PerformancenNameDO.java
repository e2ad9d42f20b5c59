/*
 * Holds one configuration entry as raw text for callers to parse.
 */
package com.ssm.StatisticsServer.model.model_do.performance;

import lombok.Data;

/** 综合配置项（名称、值） */
@Data
public class PerformancenNameDO {
    private String name;    // 配置名
    private String value;   // 配置值
}
