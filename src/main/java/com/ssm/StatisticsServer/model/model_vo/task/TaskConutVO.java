package com.ssm.StatisticsServer.model.model_vo.task;

/** 统计任务（同 TaskCountSumVO） */
public class TaskConutVO extends TaskCountSumVO {
}
