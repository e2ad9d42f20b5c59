package com.ssm.StatisticsServer.model.model_do.integral;

import lombok.Data;
import lombok.EqualsAndHashCode;

/** 周积分: the day row's fields, rewardTime holding the month */
@Data
@EqualsAndHashCode(callSuper = true)
public class IntegraWeekDO extends IntegraDayDO {
    private int week;           // 周
}
