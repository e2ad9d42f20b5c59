package com.ssm.StatisticsServer.model.model_do.workload;

import lombok.Data;

/** 周工作量 */
@Data
public class WorkLoadWeekDO {
    private String userId;
    private String userName;
    private String realName;
    private String userType;
    private String completeTime;            // 月份
    private double taskStandardWorkload;
    private double taskActualWorkload;
    private double effectiveWorkload;
    private double invalidWorkload;
    private int week;                       // 周
}
