/*
 * Bean for one task reward record, built empty or through the five-argument constructor.
 */
package com.ssm.StatisticsServer.model.model_dto.task;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 任务积分
 */
@Data
@NoArgsConstructor
public class TaskIntegralDTO {
    private int taskCount;        // 完成任务数
    private String time;          // 完成时间
    private String rewardCause;   // 奖励原因
    private double integral;      // 获得积分
    private String datetime;      // 获得积分的日期

    // 参数顺序与字段声明顺序不同
    public TaskIntegralDTO(int taskCount, String datetime, String time, String rewardCause, double integral) {
        // Callers must pass datetime second and time third; swapping the two String arguments
        // still compiles but stores each in the other's field.
        this.taskCount = taskCount;
        this.datetime = datetime;
        this.time = time;
        this.rewardCause = rewardCause;
        this.integral = integral;
    }
}
