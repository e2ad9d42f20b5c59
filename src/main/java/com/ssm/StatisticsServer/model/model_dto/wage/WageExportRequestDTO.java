package com.ssm.StatisticsServer.model.model_dto.wage;

import lombok.Getter;
import lombok.Setter;

/**
 * @ClassName WageExportRequestDTO
 */
@Setter
@Getter
public class WageExportRequestDTO {
    // 令牌
    private String token;
    // 电话号码
    private String tel;
    // 账号名称
    private String accountName;
    // 账单月份
    private String billingMonth;
    // 持卡人姓名
    private String cardUserName;
}
