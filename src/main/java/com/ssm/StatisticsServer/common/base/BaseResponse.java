package com.ssm.StatisticsServer.common.base;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * <p>Description: web 传输的基础响应实体类 (状态码和消息) </p>
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseResponse {

    /**
     * 状态码
     */
    private String code;

    /**
     * 消息
     */
    private String msg;
}
