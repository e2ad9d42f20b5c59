/*
 * A settlement period: the inherited time range and month, plus a week number. The constructors
 * chain, each adding one field. Any field left unset stays null or 0.
 */
package com.ssm.StatisticsServer.model.model_dto.workload;

import com.ssm.StatisticsServer.model.model_dto.performance.TimeDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 结算时间段: timeStart, timeEnd, date（月份 yyyy-MM）继承自 TimeDTO, 另加周
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
public class WorkTimeDTO extends TimeDTO {
    // 月中第几周
    private int week;

    public WorkTimeDTO(String timeStart, String timeEnd) {
        super(timeStart, timeEnd);
    }

    public WorkTimeDTO(String timeStart, String timeEnd, String date) {
        super(timeStart, timeEnd);
        // The month goes through the inherited setter because TimeDTO has no constructor that
        // takes a range and a month together.
        setDate(date);
    }

    public WorkTimeDTO(String timeStart, String timeEnd, String date, int week) {
        this(timeStart, timeEnd, date);
        this.week = week;
    }
}
