/*
 * A request body that holds only the month whose weeks are listed.
 */
package com.ssm.StatisticsServer.model.model_vo.work;

import lombok.Data;

/** 月内周查询请求 */
@Data
public class WorkDateRequest {
    private String date;    // yyyy-MM
}
