/*
 * Declares the RabbitMQ queues this service uses as Spring beans, one bean per queue. Each new
 * Queue(name) builds a durable, non-exclusive queue that is not auto-deleted. When a RabbitAdmin
 * is present in the context, it declares these beans on the broker at startup, so the queues exist
 * before any sender or listener uses them.
 */
package com.ssm.StatisticsServer.config;

import org.springframework.amqp.core.Queue;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * @ClassName: RabbitConfig
 * @Description: rabbit队列的定义
 */
@Configuration
public class RabbitConfig {

    /**
     * @Description: 用户账户日志队列
     */
    @Bean
    public Queue userLogQueue() {
        // The string is the queue's name on the broker, and every sender and listener must use
        // exactly this name; the bean method name is a separate thing.
        return new Queue("userLog");
    }

    /**
     * @Description: 客户操作日志信息
     */
    @Bean
    public Queue customerLogQueue() {
        return new Queue("customerLog");
    }

    /**
     * @Description: ByIdList(用户信息)队列
     */
    @Bean
    public Queue getUserInfoByIdList() {
        return new Queue("getUserInfoByIdList");
    }

    /**
     * @Description: ByList(用户信息)队列
     */
    @Bean
    public Queue getUserInfoList() {
        return new Queue("getUserInfoList");
    }

    /**
     * @Description: listPermission(权限树)队列
     */
    @Bean
    public Queue listPermissionQueue() {
        return new Queue("listPermission");
    }
    /**
     * @Description: 月份绩效排名(绩效排名按照月份)队列
     */
    @Bean
    public Queue getPerformanceRanking() {
        return new Queue("getPerformanceRanking");
    }

    /**
     * @Description: insertInfo(问题保存)队列
     */
    @Bean
    public Queue insertInfo() {
        return new Queue("insertInfo");
    }
    /**
     * @Description: insertInfo1(问题方案保存)队列
     */
    @Bean
    public Queue insertInfo1() {
        return new Queue("insertInfo1");
    }
    /**
     * @Description: 获取历史绩效队列
     */
    @Bean
    public Queue getHistoryGrade() {
        return new Queue("getHistoryGrade");
    }
    /**
     * @Description: 获取所有分配队列
     */
    @Bean
    public Queue getListAllocation() {
        // The bean is named getListAllocation but the queue is listAllocation, and code that talks
        // to the broker uses the string.
        return new Queue("listAllocation");
    }

    /**
     * Renaming either counting queue means renaming it in every sender and listener as well.
     */
    @Bean
    public Queue countPublishNum() {
        return new Queue("countPublishNum");
    }
    @Bean
    public Queue countClaimNum() {
        return new Queue("countClaimNum");
    }
}
