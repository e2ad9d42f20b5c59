/*
 * Sends an admin operation log to the user platform through Sender.sendUserLog, which waits for
 * the reply. The request holds the token, role, operation, module and the current time as
 * yyyy-MM-dd HH:mm:ss. A reply of exactly "0" counts as success, and any other outcome is only
 * logged, never thrown.
 */
package com.ssm.StatisticsServer.common.util.message;

import com.ssm.StatisticsServer.config.UserTLogRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * 链接User模块的消息client
 */
public class SenderClient {
    private static final Logger log = Logger.getLogger(SenderClient.class);

    /*********************************
     * 向RabbitMQ发送用户日志记录请求
     *********************************/
    public static void sendUserLogClient(Sender sender, String token, String operationRole, String operation, String
            module) {
        // 留着接收返回结果
        String response = "";
        try {
            response = sender.sendUserLog(new UserTLogRequest(token, operationRole, operation, new
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), module));
        } catch (Exception e) {
            // The exception is logged and the method goes on, so response keeps its empty starting
            // value.
            log.error("业务管理员操作日志，" + operation + "调用外部接口异常： " + e);
        }
        // isBlank covers both an empty response after an exception and a null response when no
        // reply arrived in time.
        if (StringUtils.isBlank(response) || !response.equals("0")) {
            log.error("业务管理员操作日志添加失败");
        }
    }
}
