/*
 * Checks that the admin wage encrypt endpoint turns a card number into different text, that the
 * decrypt endpoint turns that text back, and that decryption needs the token of a signed-in user.
 */
package com.ssm.StatisticsServer.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.ApiTestBase;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class WageCryptTest extends ApiTestBase {

    @Test
    void encriptThenDecriptGivesTheText() {
        // The encrypt request carries no token and is still expected to succeed with code "0".
        JSONObject encrypted = post("/admin/wage/encript", Collections.singletonMap("context", "6222020000000001"));
        assertEquals("0", encrypted.getString("code"));
        String cipher = encrypted.getString("data");
        assertNotEquals("6222020000000001", cipher);

        JSONObject decrypted = post("/admin/wage/decript", new JSONObject().fluentPut("context", cipher).fluentPut("token", signIn("u1", "zhangsan", "张三")));
        assertEquals("6222020000000001", decrypted.getString("data"));

        // only a signed-in user may decrypt
        assertEquals("3", post("/admin/wage/decript", Collections.singletonMap("context", cipher)).getString("code"));
        // A missing token and a token that no sign-in issued both give code "3", with no data.
        assertEquals("3", post("/admin/wage/decript", new JSONObject().fluentPut("context", cipher).fluentPut("token", "unknown")).getString("code"));
    }
}
