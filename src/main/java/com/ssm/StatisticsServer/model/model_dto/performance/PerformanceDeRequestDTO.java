/*
 * Paged request for one user's deduction details on a given date; the token is inherited from
 * BaseRequest.
 */
package com.ssm.StatisticsServer.model.model_dto.performance;

import com.ssm.StatisticsServer.common.base.BaseRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 绩效扣分明细请求类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PerformanceDeRequestDTO extends BaseRequest {
    private String userId;

    // 查询日期
    private String time;

    /* 页数 */
    private int page;
    /**
     * Primitive, so it is 0 when unset.
     */
    private int pageSize;
}
