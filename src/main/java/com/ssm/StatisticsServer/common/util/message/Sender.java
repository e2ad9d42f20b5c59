package com.ssm.StatisticsServer.common.util.message;

import com.alibaba.fastjson.JSON;
import com.ssm.StatisticsServer.config.CustomerLogRequest;
import com.ssm.StatisticsServer.config.UserTLogRequest;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * common 消息的发送
 */
@Component
public class Sender {

    @Autowired
    private AmqpTemplate amqpTemplate;// 往消息队列中写入消息

    private Logger logger = LoggerFactory.getLogger(Sender.class);


    /**
     * 普适send方法
     *
     * @param obj
     * @param queuesName
     * @return
     */
    public String send(Object obj, String queuesName) {
        // A null obj is sent as an empty string rather than the JSON text "null".
        String json = "";
        if (obj != null) {
            json = JSON.toJSONString(obj);
        }

        // convertSendAndReceive blocks until the reply arrives. The queue name is passed as the
        // routing key, and the reply's string form is returned, or null when no reply came in time.
        String response = Objects.toString(amqpTemplate.convertSendAndReceive(queuesName, json), null);
        return response;
    }

    /**
     * common，向统一用户平台记录日志的队列名UserLog
     * common，user发送消息
     *
     * @param userTLogRequest
     * @return java.lang.String
     */

    public String sendUserLog(UserTLogRequest userTLogRequest) {
        String json = JSON.toJSONString(userTLogRequest);
        String result = Objects.toString(amqpTemplate.convertSendAndReceive(QueuesName.QUEUESNAME_USERLOG, json), null);
        return result;
    }

    /**
     * common，向客户平台记录日志的队列名CustomerLog
     * common，customer发送消息
     *
     * @param customerLogRequest
     * @return java.lang.String
     */
    public String sendCustomerLog(CustomerLogRequest customerLogRequest) {

        String json = JSON.toJSONString(customerLogRequest);

        String result = Objects.toString(amqpTemplate.convertSendAndReceive(QueuesName.QUEUESNAME_CUSTOMERLOG, json), null);
        return result;
    }
}
