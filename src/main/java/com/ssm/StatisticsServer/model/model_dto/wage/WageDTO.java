/*
 * Groups a billing month with a list of user records; Lombok @Data supplies accessors, equals,
 * hashCode and toString.
 */
package com.ssm.StatisticsServer.model.model_dto.wage;

import com.ssm.StatisticsServer.model.model_dto.user.UserDTO;
import lombok.Data;

import java.util.List;

/**
 * @ClassName WageDTO
 * @Description 工资传输类 用来实现工资传输
 */

@Data
public class WageDTO {

    // 账单月份
    private String billingMonth;

    // 用户信息列表
    private List<UserDTO> userDTOList;

    public WageDTO() {
    }

    /**
     * Leaves the user list null until a setter or the two-argument constructor assigns it.
     */
    public WageDTO(String billingMonth) {
        this.billingMonth = billingMonth;
    }

    public WageDTO(String billingMonth, List<UserDTO> userDTOList) {
        this.billingMonth = billingMonth;
        this.userDTOList = userDTOList;
    }
}
