package com.ssm.StatisticsServer.model.model_dto.integra;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 每月任务达标用户
 */
@Data
@NoArgsConstructor
public class PointMonthTaskDO {
    // 用户id
    private String id;

    // 用户名, 注意小写 n: getUsername()
    private String username;

    private String realName;

    // 为 1 时达标
    private int num;
}
