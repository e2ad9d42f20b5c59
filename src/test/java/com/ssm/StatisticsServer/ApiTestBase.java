package com.ssm.StatisticsServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Starts the service against the local MariaDB, Redis and RabbitMQ, with the user platform
 * stand-in (stubs/UserPlatform.java) answering its queues.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTestBase {

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    protected AmqpTemplate amqpTemplate;

    @Autowired
    protected RedisTemplate<String, Map> redisUserMapTemplate;

    /**
     * Stores a token for a user of stubs/users.json, as the sign-in service does.
     */
    protected String signIn(String id, String username, String realName) {
        Map<String, String> user = new HashMap<>();
        user.put("id", id);
        user.put("username", username);
        user.put("realName", realName);
        user.put("roleName", "业务管理员");
        String token = UUID.randomUUID().toString();
        redisUserMapTemplate.opsForValue().set(token, user);
        return token;
    }

    /**
     * Empties the tables a test uses.
     */
    protected void deleteFrom(String... tables) {
        for (String table : tables) {
            jdbc.update("DELETE FROM " + table);
        }
    }

    /**
     * A request for the first page of 10 rows, with the token and the given key, value pairs.
     */
    protected JSONObject page(String token, Object... pairs) {
        JSONObject body = new JSONObject().fluentPut("token", token).fluentPut("page", 1).fluentPut("pageSize", 10);
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        return body;
    }

    protected JSONObject post(String path, Object body) {
        return JSON.parseObject(rest.postForObject(path, body, String.class));
    }

    protected JSONObject send(String queue, String body) {
        return JSON.parseObject(amqpTemplate.convertSendAndReceive(queue, body).toString());
    }

    /**
     * The first sheet of an .xls download.
     */
    protected HSSFSheet xls(String pathAndQuery) throws Exception {
        byte[] body = rest.getForObject(pathAndQuery, byte[].class);
        return new HSSFWorkbook(new ByteArrayInputStream(body)).getSheetAt(0);
    }
}
