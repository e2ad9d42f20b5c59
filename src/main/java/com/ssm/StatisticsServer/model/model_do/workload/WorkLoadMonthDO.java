package com.ssm.StatisticsServer.model.model_do.workload;

/** 月工作量: the day row's fields, completeTime holding the month */
public class WorkLoadMonthDO extends WorkLoadDayDO {
}
