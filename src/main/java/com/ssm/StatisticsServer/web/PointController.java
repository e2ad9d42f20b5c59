/*
 * Serves the front-end points-detail endpoint by turning the caller's token into a user map cached
 * in Redis. It passes the request DTO, a new WebPageResponse and the user's id and username to
 * PointService, and returns what the service returns. A blank token, a Redis lookup error or a
 * missing entry each end in TOKEN_FAIL before the service is reached.
 */
package com.ssm.StatisticsServer.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.message.Message;
import com.ssm.StatisticsServer.model.model_dto.integra.IntergraRequestDTO;
import com.ssm.StatisticsServer.service.Integraservice.PointService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisOperations;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "积分统计", description = "积分统计基本信息操作API", tags = { "pointStatisticsApi" }, consumes = "application/json", produces = "application/json;charset=UTF-8")
@RestController
@RequestMapping("/point")
public class PointController {
    private static final Logger log = LoggerFactory.getLogger(PointController.class);

    @Autowired
    private PointService pointService;

    public Message message = new Message();

    @Value("${message_flag}")
    private boolean message_flag;

    // Token-keyed user maps; a null lookup result means the token is unknown or expired.
    @Autowired
    private RedisOperations<String, Map> redisUserMapTemplate;

    @ApiOperation(value = "获取当前用户积分明细信息-前台", notes = "正常接口")
    @RequestMapping(value = "/getIntegraDetail", method = RequestMethod.POST)
    public WebPageResponse getIntegraDetail(@RequestBody IntergraRequestDTO intergraRequestDTO) {
        //日志中不输出token
        SimplePropertyPreFilter tokenFilter = new SimplePropertyPreFilter();
        // Excluding the token property keeps the credential out of the debug log.
        tokenFilter.getExcludes().add("token");
        log.debug("getIntegraDetail请求参数："+ JSON.toJSONString(intergraRequestDTO, tokenFilter)+"请求开始时间"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        // This instance goes to the service together with the DTO, and the method returns whatever
        // the service returns.
        WebPageResponse response = new WebPageResponse();
        //判断token是否为空
        if (StringUtils.isBlank(intergraRequestDTO.getToken())) {
            log.error("token为空");
            return new WebPageResponse(EnumStatus.TOKEN_FAIL.getCode(), EnumStatus.TOKEN_FAIL.getMsg());
        }

        //redis获取用户信息
        Map<String, String> map = new HashMap<>();
        try {
            map = redisUserMapTemplate.opsForValue().get(intergraRequestDTO.getToken());

        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            return new WebPageResponse(EnumStatus.TOKEN_FAIL.getCode(), EnumStatus.TOKEN_FAIL.getMsg());
        }

        // Covers a token absent from Redis, which the lookup reports as null, and gives the same
        // TOKEN_FAIL as a blank token or a lookup error.
        if (null == map) {
            return new WebPageResponse(EnumStatus.TOKEN_FAIL.getCode(), EnumStatus.TOKEN_FAIL.getMsg());
        }

        // The user id comes from the cached map under the id key, so the caller's identity rests
        // on the token, not on fields of the request body.
        String userId = map.get("id");
        String userName = map.get("username");
        String realName = map.get("realName");
        // Concatenating with an empty string turns a missing roleName into the text null rather
        // than a null reference.
        String roleName = map.get("roleName") + "";

        response=pointService.getIntegraDetailInfo(intergraRequestDTO,response,userId,userName);
        return response;
    }
}
