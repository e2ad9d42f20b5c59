package com.ssm.StatisticsServer.model.model_vo.performance;

import lombok.Data;

/** 历史绩效（管理员查看） */
@Data
public class PerformanceHistoryAdminVO {
    private String userId;          // 用户id
    private String userName;        // 用户名
    private String realName;        // 真实姓名
    private String date;            // 月份
    private double completeIndex;   // 完成指标
    private double qualityIndex;    // 质量指标
    private double efficiencyIndex; // 效率指标
    private double deduction;       // 扣分
    private double total;           // 总分
    private int ranking;            // 排名
    private int permissionId;       // 权限id
    private String taskRoleName;    // 角色名
}
