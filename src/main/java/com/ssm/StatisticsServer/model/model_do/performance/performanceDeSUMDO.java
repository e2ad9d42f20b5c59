/*
 * Holds one user's summed deduction points for a month.
 */
package com.ssm.StatisticsServer.model.model_do.performance;

import lombok.Data;

/** 月扣分汇总 */
@Data
public class performanceDeSUMDO {
    private String userId;  // 用户id
    private double points;  // 扣分总和
}
