package com.ssm.StatisticsServer.model.model_dto.infosource;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 积分过程记录
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class PointNote {
    // userName comes first here, unlike IntegraDO, whose constructor starts with userId.
    private String userName;

    private String realName;

    private String userId;

    private String taskId;

    // 奖励原因
    private String rewardCause;

    // 奖励时间
    private String rewardTime;

    // 积分
    private double integral;
}
