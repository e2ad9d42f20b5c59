package com.ssm.StatisticsServer.model.model_do.performance;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** 绩效扣分明细 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PerformanceDeductionDO {
    private String taskId;          // 任务id
    private int pointsReason;       // 扣分原因 0超时 1退回 2图片备注无效
    private double points;          // 扣分
    private String time;            // 任务完成时间
    private String userId;          // 用户id
    private String userName;        // 用户名
    private String realName;        // 真实姓名
    private String departmentName;  // 主体名称
    private String noticeTime;      // 公告日期
}
