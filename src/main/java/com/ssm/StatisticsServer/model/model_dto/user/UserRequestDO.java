/*
 * Carries a cardholder name and phone number; Lombok @Data generates accessors, equals, hashCode
 * and toString.
 */
package com.ssm.StatisticsServer.model.model_dto.user;

import lombok.Data;

/**
 * @ClassName UserRequestDO
 * @Description 用户请求对象
 */
@Data
public class UserRequestDO {
    // 持卡人姓名
    private String cardUserName;

    // 电话号码
    private String tel;

    public UserRequestDO() {
    }

    /**
     * Stores both values as given; null is kept unchanged.
     */
    public UserRequestDO(String cardUserName, String tel) {
        this.cardUserName = cardUserName;
        this.tel = tel;
    }
}
