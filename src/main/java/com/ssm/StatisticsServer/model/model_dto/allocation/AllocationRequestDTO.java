/*
 * Holds each allocation setting as a String, together with openId and token; Lombok @Data
 * generates the getters, setters, equals, hashCode and toString, and the class itself does no
 * conversion or validation.
 */
package com.ssm.StatisticsServer.model.model_dto.allocation;

import lombok.Data;

/**
 * @program: StatisticsServer
 * @description: 修改分配配置相关接口入参
 */
@Data
public class AllocationRequestDTO {
    /**
     * Like every field here, this arrives as raw text, so a numeric value is not checked by this
     * class.
     */
    private String hourWage;

    private String netWageFormula;

    private String meritIncrease;

    private String timeoutPoints;

    private String rollbackPoints;

    private String rewardPeople;

    private String taskWeight;

    private String qualityWeight;

    private String efficiencyWeight;

    private String dayAward;

    private String tallestAward;

    private String compledTask;

    private String convert;

    private String refereeStart;

    private String auxiliaryStart;

    private String mainStart;

    private String followStart;

    private String picDeductPerformance;

    private String testResult;

    private String resultShowAnswer;

    private String taskTimeOut;

    private String accountTimeOut;

    private String claimTimeOut;

    /**
     * openId and token travel in the same object as the settings, so one request body carries
     * both.
     */
    private String openId;

    private String token;
}
