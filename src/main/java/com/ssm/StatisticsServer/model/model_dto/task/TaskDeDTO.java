/*
 * Holds detail query conditions: user, a day or month time, a time range and a status. The
 * two-argument constructor sets only user id and time.
 */
package com.ssm.StatisticsServer.model.model_dto.task;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 明细查询条件（任务明细、绩效扣分明细）
 */
@Data
@NoArgsConstructor
public class TaskDeDTO {
    private String userId;

    private String userName;

    // 查询日期（日或月）
    private String time;

    /* 时间范围 */
    private String timeStart;
    private String timeEnd;

    // 统计状态
    private int status;

    public TaskDeDTO(String userId, String time) {
        this.userId = userId;
        this.time = time;
    }
}
