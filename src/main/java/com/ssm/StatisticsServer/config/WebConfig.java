/*
 * Wires message forwarding at startup. It hands the StringRedisTemplate to Message, may override
 * the forwarding address, and registers MessageInterceptor only when message_interceptor is true,
 * which it is not by default.
 */
package com.ssm.StatisticsServer.config;

import com.ssm.StatisticsServer.common.util.ConstantUtil;
import com.ssm.StatisticsServer.common.util.message.Message;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * @ClassName: WebConfig
 * @Description: 消息转发: the address Message forwards to, and MessageInterceptor on the receiving instance
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

    @Value("${message_interceptor:false}")
    private boolean messageInterceptor;

    /**
     * Message.sendMessage depends on the static template set here. An empty message_ip, the
     * default, leaves ConstantUtil.IP unchanged.
     */
    public WebConfig(StringRedisTemplate redisTemplate, @Value("${message_ip:}") String messageIp) {
        Message.setRedisTemplate(redisTemplate);
        if (!messageIp.isEmpty()) {
            ConstantUtil.IP = messageIp;
        }
    }

    @Bean
    public MessageInterceptor messageInterceptor() {
        return new MessageInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        if (messageInterceptor) {
            // Called through the configuration proxy, this returns the container's singleton
            // rather than a new instance.
            registry.addInterceptor(messageInterceptor());
        }
    }
}
