/*
 * Holds three long counts through getters and setters; unset counts stay zero.
 */
package com.ssm.StatisticsServer.model.model_dto.task;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务完成、退回、超时数量
 */
@Setter
@Getter
public class TaskNumPercentDTO {
    private long achieveNum;
    private long backNum;
    private long timeoutNum;
}
