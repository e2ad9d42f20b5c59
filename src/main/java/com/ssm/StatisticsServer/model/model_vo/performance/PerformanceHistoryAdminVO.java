package com.ssm.StatisticsServer.model.model_vo.performance;

/** 历史绩效（管理员查看）, the same row as the user's own view */
public class PerformanceHistoryAdminVO extends PerformanceHistoryVO {
}
