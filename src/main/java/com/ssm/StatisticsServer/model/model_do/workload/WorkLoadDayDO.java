/*
 * Adds user id and real name to the day workload fields from WorkLoadDayDTO; equals, hashCode and
 * toString include those inherited fields.
 */
package com.ssm.StatisticsServer.model.model_do.workload;

import com.ssm.StatisticsServer.model.model_dto.workload.WorkLoadDayDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/** 日工作量 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class WorkLoadDayDO extends WorkLoadDayDTO {
    private String userId;      // 用户id
    private String realName;    // 真实姓名
}
