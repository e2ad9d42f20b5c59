/*
 * Carries the query parameters for integral statistics, with accessors generated by Lombok's
 * @Data.
 */
package com.ssm.StatisticsServer.model.model_dto.integra;

import lombok.Data;

@Data
public class IntergraStatisticsDTO {
    private int openId;
    private String token;
    private String userName;
    private String timeStart;
    private String timeEnd;
    /**
     * Unset int fields read as 0, because primitives cannot be null.
     */
    private int page;
    private int pageSize;
    private int queryType;
    private int type;
    private int week;
    private int rewardCause;
}
