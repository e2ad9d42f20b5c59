package com.ssm.StatisticsServer.model.model_vo.task;

import lombok.Data;

/**
 * 任务明细。Field order is the export column order; add no field before these seven.
 */
@Data
public class TaskDetailVO {
    private String departmentName;      // 主体名称
    private String noticeTime;          // 公告日期
    private String userName;            // 认领用户
    private double taskActualWorkload;  // 任务工作量
    private String issueTime;           // 任务认领时间
    private String completeTime;        // 任务完成时间
    private String type;                // 任务状态
}
