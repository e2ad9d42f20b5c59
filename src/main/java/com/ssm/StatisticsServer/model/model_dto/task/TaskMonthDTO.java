package com.ssm.StatisticsServer.model.model_dto.task;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 每月任务达标查询条件
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TaskMonthDTO {
    // 当月天数
    private int days;

    // 月份 yyyy-MM
    private String date;
}
