package com.ssm.StatisticsServer.model.model_do.workload;

import lombok.Data;
import lombok.EqualsAndHashCode;

/** 周工作量: the day row's fields, completeTime holding the month */
@Data
@EqualsAndHashCode(callSuper = true)
public class WorkLoadWeekDO extends WorkLoadDayDO {
    private int week;                       // 周
}
