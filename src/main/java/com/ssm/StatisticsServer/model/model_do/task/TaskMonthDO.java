/*
 * Holds one user's monthly task statistics (claimed, completed, timed-out, returned and
 * transferred counts, work time), with a date and rank, through Lombok-generated accessors.
 */
package com.ssm.StatisticsServer.model.model_do.task;

import lombok.Data;

@Data
public class TaskMonthDO {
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
    //转单数
    private int count;
    //工时
    private int workTime;
}
