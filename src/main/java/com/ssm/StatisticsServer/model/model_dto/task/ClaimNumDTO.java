package com.ssm.StatisticsServer.model.model_dto.task;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 周认领数查询条件
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ClaimNumDTO {
    // 周第一天 yyyy-MM-dd
    private String weekFirstDay;

    // 周最后一天 yyyy-MM-dd
    private String weekLastDay;
}
