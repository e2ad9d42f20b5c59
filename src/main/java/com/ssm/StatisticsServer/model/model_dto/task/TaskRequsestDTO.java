/*
 * Task query request adding an id, user name, time range, paging and type selectors to
 * BaseRequest's fields.
 */
package com.ssm.StatisticsServer.model.model_dto.task;

import com.ssm.StatisticsServer.common.base.BaseRequest;
import lombok.Data;

/**
 * 任务请求类
 */
@Data
public class TaskRequsestDTO extends BaseRequest {
    private int taskId;
    private String userName;

    /* 搜索的时间范围 */
    private String timeStart;
    private String timeEnd;

    /* 页数 */
    private int page;
    /**
     * Primitive ints default to zero when never set.
     */
    private int pageSize;

    /* 查询细分的类型 */
    private int queryType;

    /* 时间单位类型 */
    private int type;
    private int week;

}
