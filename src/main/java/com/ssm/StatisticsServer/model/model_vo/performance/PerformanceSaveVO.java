/*
 * One monthly performance row to save: the PerformanceVO fields plus real name and user type, all
 * included in equality and toString.
 */
package com.ssm.StatisticsServer.model.model_vo.performance;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/** 月绩效保存行：PerformanceVO 加真实姓名和用户类型 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PerformanceSaveVO extends PerformanceVO {
    private String realName;    // 真实姓名
    private String type;        // 用户类型
}
