package com.ssm.StatisticsServer.model.model_dto.workload;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 删除周数据的条件
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WorkDelWeekDTO {
    // 月中第几周
    private int week;

    // 月份 yyyy-MM
    private String date;
}
