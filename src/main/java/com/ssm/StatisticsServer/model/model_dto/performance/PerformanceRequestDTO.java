/*
 * Paged performance ranking request, filtered by month, user name and a rank range.
 */
package com.ssm.StatisticsServer.model.model_dto.performance;

import com.ssm.StatisticsServer.common.base.BaseRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 绩效排名请求类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PerformanceRequestDTO extends BaseRequest {
    // 月份
    private String date;

    private String userName;

    /* 排名范围 */
    private Integer sortStart;
    /**
     * Boxed like sortStart, so an omitted bound stays null, while the page fields default to 0.
     */
    private Integer sortEnd;

    /* 页数 */
    private int page;
    private int pageSize;
}
