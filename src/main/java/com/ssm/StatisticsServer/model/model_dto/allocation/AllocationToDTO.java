package com.ssm.StatisticsServer.model.model_dto.allocation;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 分配配置项（读取用）
 */
@Data
@NoArgsConstructor
// equals/hashCode compare fieldValue only: PerformanceService.getMinPermission refuses two roles with equal percentages
@EqualsAndHashCode(of = "fieldValue")
public class AllocationToDTO {
    // 配置名
    private String name;

    // 配置值
    private String fieldValue;
}
