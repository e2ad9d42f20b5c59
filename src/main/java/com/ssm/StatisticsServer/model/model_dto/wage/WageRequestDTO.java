/*
 * Adds page number and page size to the wage export request fields.
 */
package com.ssm.StatisticsServer.model.model_dto.wage;

import lombok.Getter;
import lombok.Setter;

/**
 * 工资查询请求类
 */
@Setter
@Getter
public class WageRequestDTO extends WageExportRequestDTO {
    /* 页数 */
    private int page;
    private int pageSize;
}
