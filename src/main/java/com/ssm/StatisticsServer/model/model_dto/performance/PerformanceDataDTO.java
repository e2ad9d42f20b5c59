package com.ssm.StatisticsServer.model.model_dto.performance;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 绩效权限更新数据
 */
@Data
@NoArgsConstructor
public class PerformanceDataDTO {
    /**
     * 1 to 4; stays 0 when the ranking falls in no band.
     */
    private int permissionId;

    private String userId;

    // 月份
    private String date;

    private String type;
}
