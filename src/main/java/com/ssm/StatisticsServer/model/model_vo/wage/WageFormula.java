package com.ssm.StatisticsServer.model.model_vo.wage;

import lombok.Data;

/** 税后劳务费计算公式（p69 为实发劳务费） */
@Data
public class WageFormula {
    private String formula; // 条件表达式
    private String result;  // 结果表达式
}
