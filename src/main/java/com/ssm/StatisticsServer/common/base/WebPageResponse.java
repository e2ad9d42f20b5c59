/*
 * Paged variant of WebResponse that carries the same code, message and data plus the current page,
 * the total record count and the page count. Lombok generates the accessors, and its toString and
 * equals/hashCode both leave out the inherited fields.
 */
package com.ssm.StatisticsServer.common.base;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * <p>Description: web 传输页面多条数据实体类 </p>
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class WebPageResponse extends WebResponse {

    /**
     * 页数
     */
    private int page;

    /**
     * 总条数
     */
    private long record;

    /**
     * 总页数
     */
    private int total;

    public WebPageResponse() {
    }

    public WebPageResponse(String code, String msg) {
        super(code, msg);
    }

    public WebPageResponse(String code, String msg, Object data) {
        super(code, msg, data);
    }

    /**
     * Stores the three paging values as given, with no check that page and total agree with
     * record.
     */
    public WebPageResponse(String code, String msg, Object data, int page, long record, int total) {
        super(code, msg, data);
        this.page = page;
        this.record = record;
        this.total = total;
    }
}
