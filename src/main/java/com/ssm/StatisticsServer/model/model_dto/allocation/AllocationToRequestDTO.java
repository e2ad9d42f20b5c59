package com.ssm.StatisticsServer.model.model_dto.allocation;

import com.ssm.StatisticsServer.common.base.BaseRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询单个分配配置的请求
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AllocationToRequestDTO extends BaseRequest {
    // 配置名
    private String name;
}
