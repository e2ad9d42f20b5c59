/*
 * Holds one user's accumulated points income as a Lombok data object with generated accessors.
 */
package com.ssm.StatisticsServer.model.model_do.wages;

import lombok.Data;

//绩效
@Data
public class PointWageDO {

    private String userId;  //用户id
    private double pointsSum;   //积分累计收入

}
