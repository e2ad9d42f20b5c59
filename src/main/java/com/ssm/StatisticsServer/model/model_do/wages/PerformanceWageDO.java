/*
 * Pairs a user's performance score with their ranking for wage calculation.
 */
package com.ssm.StatisticsServer.model.model_do.wages;

import lombok.Data;

//绩效劳务费数据
@Data
public class PerformanceWageDO {
    private String userId;  //用户id
    private double points;  //绩效分
    private int ranking;    //绩效排名
}
