/*
 * Pairs a row's primary key with the rank to write back.
 */
package com.ssm.StatisticsServer.model.model_do.performance;

import lombok.Data;

/** 排名更新行（绩效、日积分、日任务表共用） */
@Data
public class PerformanceSortDO {
    private long id;        // 行主键
    private int ranking;    // 新排名
}
