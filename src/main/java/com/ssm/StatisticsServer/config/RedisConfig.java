/*
 * Registers a RedisTemplate bean that maps plain-string keys to Map values stored as JSON.
 */
package com.ssm.StatisticsServer.config;

import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.Jackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * @ClassName: RedisConfig
 * @Description: redis 的定义: 登录令牌 -> 用户信息 (JSON)
 */
@Configuration
public class RedisConfig {

    @Bean
    public RedisTemplate<String, Map> redisUserMapTemplate(RedisConnectionFactory connectionFactory) {
        RedisTemplate<String, Map> template = new RedisTemplate<>();
        template.setConnectionFactory(connectionFactory);
        template.setKeySerializer(new StringRedisSerializer());
        // Reads deserialize into plain Maps, so numbers come back as Integer, Long or Double.
        // Spring calls afterPropertiesSet on the returned bean, so no manual initialisation is
        // needed.
        template.setValueSerializer(new Jackson2JsonRedisSerializer<>(Map.class));
        return template;
    }
}
