package com.ssm.StatisticsServer.model.model_do.task;

import lombok.Data;

/** 每日认领数 */
@Data
public class ClaimNum {
    private String userId;
    private String userName;
    private String realName;
    private String date;
    private int claimNum;

    /**
     * Kept explicitly because declaring the five-argument constructor removes Java's default
     * no-argument one, which JSON binding needs.
     */
    public ClaimNum() {

    }

    public ClaimNum(String userId, String userName, String realName, String date, int claimNum) {
        this.userId = userId;
        this.userName = userName;
        this.realName = realName;
        this.date = date;
        this.claimNum = claimNum;
    }
}
