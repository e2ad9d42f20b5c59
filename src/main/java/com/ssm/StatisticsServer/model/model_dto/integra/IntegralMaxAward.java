/*
 * Holds one award record. Lombok adds the accessors, an empty constructor and an all-field
 * constructor whose arguments follow field order.
 */
package com.ssm.StatisticsServer.model.model_dto.integra;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class IntegralMaxAward {
    private String reward;
    private String rewardCause;
    private double integral;
    private String datetime;
}
