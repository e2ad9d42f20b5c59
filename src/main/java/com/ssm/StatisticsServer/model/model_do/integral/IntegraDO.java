/*
 * Holds one user's integral entry with its cause, time and amount. integral is a primitive double,
 * so it reads 0.0 when unset.
 */
package com.ssm.StatisticsServer.model.model_do.integral;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** 积分明细 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class IntegraDO {
    /**
     * Field order sets the seven-argument constructor's parameter order. realName and userName are
     * adjacent Strings, so swapping them still compiles.
     */
    private String userId;      // 用户id
    private String realName;    // 真实姓名
    private String userName;    // 用户名
    private String taskId;      // 任务id，奖励积分时为空
    private String rewardCause; // 奖励原因
    private String rewardTime;  // 奖励时间
    private double integral;    // 积分

    /** 奖励积分，不关联任务 */
    public IntegraDO(String userId, String realName, String userName, String rewardCause, String rewardTime, double integral) {
        this.userId = userId;
        this.realName = realName;
        this.userName = userName;
        this.rewardCause = rewardCause;
        this.rewardTime = rewardTime;
        this.integral = integral;
    }
}
