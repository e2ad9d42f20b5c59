/*
 * Holds one user's accumulated work-load income, with accessors generated by Lombok.
 */
package com.ssm.StatisticsServer.model.model_do.wages;

import lombok.Data;

//工作量
@Data
public class WorkWageDO {

    private String userId;  //用户id
    private double workSum; //工作量累计收入

}
