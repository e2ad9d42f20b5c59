package com.ssm.StatisticsServer.model.model_dto.performance;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 历史绩效请求类——管理员: 注册用户请求加关键字
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PerformanceHistoryAdminRequestDTO extends PerformanceHistoryRequestDTO {
    //关键字
    private String keyword;
}
