/*
 * Holds one user's daily integral rank; the constructor takes userId, rewardTime and rank in that
 * order.
 */
package com.ssm.StatisticsServer.model.model_dto.integra;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 日积分排名
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class IntegralSortDTO {
    private String userId;

    // 积分日期
    private String rewardTime;

    // 排名
    private int rank;
}
