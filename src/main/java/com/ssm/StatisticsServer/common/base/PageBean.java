package com.ssm.StatisticsServer.common.base;

import com.github.pagehelper.Page;
import lombok.Data;

import java.util.List;

/**
 * <p>Description: 分页信息, read from the list that a PageHelper query returned </p>
 */
@Data
public class PageBean<T> {

    /**
     * 当前页
     */
    private int pageNum;

    /**
     * 总条数
     */
    private long total;

    /**
     * 总页数
     */
    private int pages;

    /**
     * 当前页数据
     */
    private List<T> list;

    public PageBean(List<T> list) {
        this.list = list;
        if (list instanceof Page) {
            Page<T> page = (Page<T>) list;
            this.pageNum = page.getPageNum();
            this.total = page.getTotal();
            this.pages = page.getPages();
        } else if (list != null) {
            // An unpaged list is one page holding every row.
            this.pageNum = 1;
            this.total = list.size();
            this.pages = 1;
        }
    }
}
