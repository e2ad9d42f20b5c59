/*
 * Paged request for performance ranks in a month, optionally narrowed to a user id or name; the
 * token comes from BaseRequest.
 */
package com.ssm.StatisticsServer.model.model_dto.performance;

import com.ssm.StatisticsServer.common.base.BaseRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 当前绩效排名请求类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PerformanceRankingRequestDTO extends BaseRequest {
    // 月份 yyyy-MM
    private String time;

    private String userId;

    private String userName;

    /* 页数 */
    private int page;
    private int pageSize;
}
