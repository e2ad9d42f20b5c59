package com.ssm.StatisticsServer.config;

import com.ssm.StatisticsServer.common.util.ConstantUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * Admits a request only when the header token is a Redis key whose stored value equals the token
 * itself. Only the request whose delete removes the key is admitted, so each token admits exactly
 * one request, even when two carry it at once.
 */
public class MessageInterceptor implements HandlerInterceptor {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

        // A missing header, an absent key or a mismatched value all return false. Spring then
        // stops the chain without calling the handler, and nothing is written to the response
        // here.
        Object tokenMessage = request.getHeader(ConstantUtil.MESSAGEINTERCEPTORMESSAGE);
        if (tokenMessage != null) {
            String token = tokenMessage.toString();

            if (redisTemplate.opsForValue().get(token) != null) {
                //判断请求头中的token是否与redis中存储的值相等，相等则放行并删除（一次性使用）
                if (token.equals(redisTemplate.opsForValue().get(token)) && Boolean.TRUE.equals(redisTemplate.delete(token))) {
                    // A replay of the same token, or a second request racing this one, finds no
                    // key to delete and is rejected.
                    return true;
                } else {
                    logger.info("接口没有权限");
                    return false;
                }
            } else {
                logger.info("接口没有权限");
                return false;
            }
        } else {
            logger.info("Token没有获取到");
            return false;
        }
    }

    @Override
    public void postHandle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object o, ModelAndView modelAndView) throws Exception {
    }

    @Override
    public void afterCompletion(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object o, Exception e) throws Exception {

    }
}
