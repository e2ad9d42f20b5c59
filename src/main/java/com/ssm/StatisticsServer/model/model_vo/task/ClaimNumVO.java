/*
 * Pairs a user id with that user's claim count.
 */
package com.ssm.StatisticsServer.model.model_vo.task;

import lombok.Data;

/** 用户认领数汇总 */
@Data
public class ClaimNumVO {
    private String userId;  // 用户id
    private int claimNum;   // 认领数
}
