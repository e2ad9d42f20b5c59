package com.ssm.StatisticsServer.common.base;

import lombok.Data;

/**
 * <p>Description: web 请求的基础实体类, 携带登录令牌 </p>
 */
@Data
public class BaseRequest {

    /**
     * 登录令牌
     */
    private String token;
}
