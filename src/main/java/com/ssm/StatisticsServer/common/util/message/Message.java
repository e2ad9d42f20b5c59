package com.ssm.StatisticsServer.common.util.message;

import com.alibaba.fastjson.JSON;
import com.ssm.StatisticsServer.common.util.ConstantUtil;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * 开启消息开关时转发请求: POSTs the body to the same path on the server at ConstantUtil.IP, with a
 * one-time token that MessageInterceptor admits there.
 */
public class Message {

    private static final Logger logger = LoggerFactory.getLogger(Message.class);

    /**
     * Set by WebConfig, because controllers create Message with new.
     */
    private static StringRedisTemplate redisTemplate;

    private static final HttpClient client = HttpClient.newHttpClient();

    public static void setRedisTemplate(StringRedisTemplate redisTemplate) {
        Message.redisTemplate = redisTemplate;
    }

    /**
     * 转发请求
     *
     * @param request 当前请求
     * @param body    请求体
     * @return 接收端的响应
     */
    public String sendMessage(HttpServletRequest request, Object body) {
        return sendMessage(request.getRequestURI(), body);
    }

    /**
     * 转发请求到给定路径, for callers with no HTTP request, such as the queue listeners
     *
     * @param path 接收端的路径
     * @param body 请求体
     * @return 接收端的响应
     */
    public String sendMessage(String path, Object body) {
        String token = UUID.randomUUID().toString();
        redisTemplate.opsForValue().set(token, token, 1, TimeUnit.MINUTES);
        HttpRequest httpRequest = HttpRequest.newBuilder(URI.create("http://" + ConstantUtil.IP + path))
                .header("Content-Type", "application/json;charset=UTF-8")
                .header(ConstantUtil.MESSAGEINTERCEPTORMESSAGE, token)
                .POST(HttpRequest.BodyPublishers.ofString(JSON.toJSONString(body)))
                .build();
        try {
            return client.send(httpRequest, HttpResponse.BodyHandlers.ofString()).body();
        } catch (Exception e) {
            logger.error("转发请求失败" + e);
            throw new IllegalStateException("转发请求失败", e);
        }
    }
}
