/*
 * One week option of a month: an ordinal value and its label.
 */
package com.ssm.StatisticsServer.model.model_vo.work;

import lombok.Data;

/** 月内周选项 */
@Data
public class WeekTimeVO {
    private int value;      // 周序号
    private String label;   // 显示文字
}
