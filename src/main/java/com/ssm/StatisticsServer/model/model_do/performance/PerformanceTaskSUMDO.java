/*
 * Holds one user's monthly task counts; all three are ints that read 0 when unset.
 */
package com.ssm.StatisticsServer.model.model_do.performance;

import lombok.Data;

/** 月任务汇总 */
@Data
public class PerformanceTaskSUMDO {
    private String userId;  // 用户id
    private int taskSum;    // 任务总数
    private int achieveNum; // 完成数
    private int count;      // 次数
}
