package com.ssm.StatisticsServer.model.model_dto.user;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 用户详细信息（用户服务返回）: id, username, realName 继承自 UserDTO
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
public class PersonDTO extends UserDTO {
    // 用户类型, "1" 取倒数第二个权限
    private String type;

    // 身份证号
    private String idCard;

    // 电话号码
    private String phone;

    // 银行卡号
    private String cardNum;

    // 开户行地址
    private String cardAddress;
}
