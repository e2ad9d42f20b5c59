/*
 * Holds one workload detail row per user and task, from the standard and actual workload through
 * the effective, invalid and picture parts.
 */
package com.ssm.StatisticsServer.model.model_do.workload;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** 工作量明细 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class WorkloadDetailDO {
    private String userId;
    private String userName;
    private String realName;
    private String taskId;
    private String userType;                // 任务角色
    private String completeTime;            // 任务完成时间
    private String stockCode;               // 公司代码
    private String noticeTime;              // 公告日期
    private String departmentName;          // 主体名称
    /**
     * Field order sets the all-arguments constructor's order, and five adjacent doubles mean a
     * swapped argument still compiles.
     */
    private double taskStandardWorkload;    // 标准工作量
    private double taskActualWorkload;      // 实际工作量
    private double effectiveWorkload;       // 有效工作量
    private double invalidWorkload;         // 无效工作量
    private double pictureWorkload;         // 图片工作量
}
