/*
 * Paged performance history request for registered users. PerformanceHistoryAdminRequestDTO
 * extends it with a keyword, and the token comes from BaseRequest.
 */
package com.ssm.StatisticsServer.model.model_dto.performance;

import com.ssm.StatisticsServer.common.base.BaseRequest;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 历史绩效请求类——注册用户
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PerformanceHistoryRequestDTO extends BaseRequest {
    //绩效时间范围, 注册用户为 yyyy-MM-dd, 管理员为 yyyy-MM
    private String timeStart;
    private String timeEnd;

    //权限
    private Integer auth;

    //获取范围
    private Integer rangStart;
    private Integer rangEnd;

    /* 页数 */
    private int page;
    /**
     * Primitive, so it is 0 when unset, unlike the boxed fields above.
     */
    private int pageSize;
}
