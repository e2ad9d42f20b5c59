/*
 * Extends the code-and-message response with one payload of any type. The two-argument constructor
 * leaves data null for status-only replies.
 */
package com.ssm.StatisticsServer.common.base;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * <p>Description: web 传输单条数据实体类 </p>
 */
@Data
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class WebResponse extends BaseResponse {

    /**
     * 数据
     */
    private Object data;

    public WebResponse() {
    }

    public WebResponse(String code, String msg) {
        super(code, msg);
    }

    /**
     * Sets code and msg through BaseResponse first, then the payload.
     */
    public WebResponse(String code, String msg, Object data) {
        super(code, msg);
        this.data = data;
    }
}
