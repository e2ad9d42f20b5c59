/*
 * Holds one user's weekly task statistics in the same shape as the monthly record, but with a week
 * number in place of the transfer count.
 */
package com.ssm.StatisticsServer.model.model_do.task;

import lombok.Data;

@Data
public class TaskWeekDO {
    private String userId;
    private String realName;
    private String userName;
    //领取数
    private int claimNum;
    //完成数
    private int achieveNum;
    //超时数
    private int timeoutNum;
    //打回数
    private int backNum;
    //日期
    private String datetime;
    //排名
    private int sort;
    //周
    private int week;
    //工时
    private int workTime;
}
