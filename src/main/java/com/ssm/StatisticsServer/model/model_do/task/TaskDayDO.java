/*
 * Holds one user's task statistics for a day, with Lombok-generated accessors, and orders
 * instances by their rank field so collections of them can be sorted.
 */
package com.ssm.StatisticsServer.model.model_do.task;

import lombok.Data;

@Data
public class TaskDayDO implements Comparable<TaskDayDO>{
    private String userId;
    private String realName;
    private String userName;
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

    @Override
    public int compareTo(TaskDayDO o) {
        if(this.sort>o.sort){
            return 1;
        }else if(this.sort<o.sort){
            return -1;
        }else{
            return 0;
        }
    }
}
