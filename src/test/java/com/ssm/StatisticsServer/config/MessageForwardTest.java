/*
 * Runs two full application instances in one JVM to test request forwarding and the message
 * interceptor. The receiver has the interceptor on and an empty message_ip. The forwarder has
 * message_flag on and a message_ip that points at the receiver's port, so the receiver has to
 * start first. Tests call both servers over plain HTTP, and both contexts are closed after all
 * tests have run.
 */
package com.ssm.StatisticsServer.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.StatisticsServerApplication;
import com.ssm.StatisticsServer.common.util.ConstantUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.message.Receiver;

import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.client.RestTemplate;

/**
 * Two instances: the receiving one with the interceptor on, the forwarding one with message_flag.
 */
class MessageForwardTest {

    static ConfigurableApplicationContext receiver;
    static ConfigurableApplicationContext forwarder;
    /**
     * Shared by all tests. It has no base URL, so each call spells out the host and port.
     */
    static final RestTemplate rest = new RestTemplate();

    @BeforeAll
    static void start() {
        // Port 0 lets the server choose a free port, and port() reads it back to build the
        // forwarder's message_ip.
        receiver = SpringApplication.run(StatisticsServerApplication.class, "--server.port=0", "--message_ip=",
                "--message_interceptor=true");
        forwarder = SpringApplication.run(StatisticsServerApplication.class, "--server.port=0", "--message_flag=true",
                "--message_ip=127.0.0.1:" + port(receiver));
    }

    @AfterAll
    static void stop() {
        forwarder.close();
        receiver.close();
    }

    /**
     * The real port is known only after startup because port 0 was requested. The cast holds
     * because each context runs an embedded web server.
     */
    static int port(ConfigurableApplicationContext context) {
        return ((WebServerApplicationContext) context).getWebServer().getPort();
    }

    @Test
    void forwardedRequestGetsTheReceiversAnswer() {
        JdbcTemplate jdbc = receiver.getBean(JdbcTemplate.class);
        jdbc.update("DELETE FROM performance");
        // The table is cleared first, then this single row is written through the receiver's
        // JdbcTemplate, so the tests expect exactly one record.
        jdbc.update("INSERT INTO performance (user_id, user_name, date, total, ranking) VALUES ('u1', 'zhangsan', '2019-03', 58, 1)");
        JSONObject body = new JSONObject().fluentPut("time", "2019-03").fluentPut("page", 1).fluentPut("pageSize", 10);
        // The request goes to the forwarder, and the assertions expect the receiver's row with a
        // record count of 1.
        JSONObject reply = JSON.parseObject(rest.postForObject("http://127.0.0.1:" + port(forwarder)
                + "/performance/getPerformanceRanking", body, String.class));
        assertEquals("zhangsan", reply.getJSONArray("data").getJSONObject(0).getString("userName"));
        assertEquals(1, reply.getIntValue("record"));

        // The queue listener, called as the broker calls it: on a thread with no HTTP request.
        reply = JSON.parseObject(forwarder.getBean(Receiver.class).getPerformanceRanking(body.toJSONString()));
        assertEquals("zhangsan", reply.getJSONArray("data").getJSONObject(0).getString("userName"));
        assertEquals(1, reply.getIntValue("record"));
    }

    @Test
    void receiverRefusesMissingAndUsedTokens() {
        String url = "http://127.0.0.1:" + port(receiver) + "/performance/getPerformanceRanking";
        Object body = Collections.singletonMap("time", "2019-13");
        // Without the interceptor header, the receiver answers with no body.
        assertNull(rest.postForObject(url, body, String.class));

        // Stores the header value as a Redis key so that the first request passes the interceptor.
        receiver.getBean(StringRedisTemplate.class).opsForValue().set("one-time", "one-time");
        HttpHeaders headers = new HttpHeaders();
        headers.set(ConstantUtil.MESSAGEINTERCEPTORMESSAGE, "one-time");
        JSONObject first = JSON.parseObject(rest.postForObject(url, new HttpEntity<>(body, headers), String.class));
        // Once past the interceptor, the request reaches the controller, which rejects the invalid
        // month with the date format error.
        assertEquals(EnumStatus.DATEFORMAT_ERROR1.getMsg(), first.getString("msg"));
        // Sending the same header value again gets no body, so each stored value lets only one
        // request through.
        assertNull(rest.postForObject(url, new HttpEntity<>(body, headers), String.class));
    }
}
