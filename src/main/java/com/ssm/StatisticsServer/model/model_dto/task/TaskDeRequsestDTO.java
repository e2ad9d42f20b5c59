/*
 * Extends the task request with a user id and a query date. Lombok equality and toString include
 * the inherited fields.
 */
package com.ssm.StatisticsServer.model.model_dto.task;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 明细查询请求类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TaskDeRequsestDTO extends TaskRequsestDTO {
    private String userId;

    // 查询日期
    private String time;
}
