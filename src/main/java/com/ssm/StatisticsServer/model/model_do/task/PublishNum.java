/*
 * Pairs a date string with a publish count; Lombok's @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.ssm.StatisticsServer.model.model_do.task;

import lombok.Data;

@Data
public class PublishNum {
    private String date;
    private long publishNum;

    public PublishNum(){

    }

    public PublishNum(String date, long publishNum)
    {
        this.date = date;
        this.publishNum = publishNum;
    }
}
