package com.ssm.StatisticsServer.model.model_do.taskdetail;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** 任务明细 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TaskDetailDO {
    private String taskId;              // 任务id
    private String userId;              // 用户id
    private String userName;            // 用户名
    private String realName;            // 真实姓名
    private double taskActualWorkload;  // 任务实际工作量
    private String taskConfigId;        // 任务配置id
    private String issueTime;           // 认领时间
    private String commitTime;          // 提交时间
    private String completeTime;        // 完成时间
    private int type;                   // 任务状态 0完成 1超时 2打回
    private int count;                  // 信息源次数
    private int workTime;               // 耗时
    private String noticeTime;          // 公告日期
    private String departmentName;      // 主体名称
}
