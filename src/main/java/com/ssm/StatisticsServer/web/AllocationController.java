/*
 * Serves admin endpoints that save or update allocation settings, list them all, and fetch one by
 * name. Saving is the guarded path. It requires a token and looks it up through the Redis user-map
 * template to get the caller's role. It then sends a user-operation log through the injected
 * Sender. Finally it either forwards the request through the shared Message object when
 * message_flag is on, or passes it with the role to AllocationService. Listing goes straight to
 * the service, and the single lookup does so only after checking that name and token are present.
 */
package com.ssm.StatisticsServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.base.WebResponse;
import com.ssm.StatisticsServer.common.util.ConstantUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.JsonUtil;
import com.ssm.StatisticsServer.common.util.ParameterCalibration;
import com.ssm.StatisticsServer.common.util.message.Message;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.common.util.message.SenderClient;
import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationToRequestDTO;
import com.ssm.StatisticsServer.service.allocationservice.AllocationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 综合配置接口（后台使用）：添加/修改、查询全部、单个查询
 */
@Api(value = "综合配置项", description = "综合配置统计基本信息操作API", tags = "allocationApi", consumes = "application/json",
        produces = "application/json;charset=UTF-8")
@RestController
@RequestMapping(value = "/admin/allocation")
public class AllocationController {
    private static final Logger log = LoggerFactory.getLogger(AllocationController.class);

    @Autowired
    private HttpServletRequest request;
    /**
     * One Message instance is created with the controller and reused by every save request that is
     * forwarded while message_flag is on.
     */
    public Message message = new Message();

    /**
     * Read from the message_flag property; on each save call it decides whether the request is
     * forwarded or handled by the local service.
     */
    @Value("${message_flag}")
    private boolean message_flag;

    @Autowired
    private AllocationService allocationService;

    @Autowired
    private Sender sender;

    /**
     * Keys are login tokens and values are maps of user attributes; saveAllocation reads the
     * roleName entry from the map it gets back.
     */
    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;  //redis用户信息缓存

    /**
     * 添加、修改综合配置（后台接口使用）
     *
     * 功能逻辑：
     *      1，token非空验证，用token从redis获取用户信息
     *      2，记录用户操作日志
     *      3，开启消息开关时转发请求，否则直接保存或修改
     */
    @ApiOperation(value = "综合配置添加/修改接口（后台接口使用）"
            , notes = "模拟报文+正常接口")
    @RequestMapping(value = "/saveAllocation", method = RequestMethod.POST)
    public WebPageResponse saveAllocation(@RequestBody AllocationRequestDTO allocationRequestDTO) {
        // The timestamp marks when the request started; the message, including the JSON of the
        // whole DTO, is built by concatenation even when debug logging is off.
        log.debug("saveAllocation请求参数：" + JSON.toJSONString(allocationRequestDTO) + "请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (StringUtils.isBlank(allocationRequestDTO.getToken())) {//token为空直接返回
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }

        //验证token 获取用户信息
        Map<String, String> TokenMap = new HashMap<String, String>();
        // A Redis failure and an unknown or expired token end in the same DATA_NULL response as a
        // blank token, so the caller cannot tell these three cases apart.
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(allocationRequestDTO.getToken());
        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }
        if (TokenMap == null) {//判斷Token是否過期
            log.error("token获取用户信息为空，或token过期");
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }
        // Concatenating with an empty string turns a missing roleName entry into the text "null"
        // rather than a null reference, so the service always receives a non-null role string.
        String roleName = TokenMap.get("roleName") + "";  //获取用户的role

        //添加用户操作日志
        SenderClient.sendUserLogClient(sender, allocationRequestDTO.getToken(),
                ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_SAVEALLOCATION_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);

        //开启消息开关时转发请求
        if(message_flag) {
            // The operation log has already been sent at this point, so it is recorded whether the
            // save is forwarded or done locally; the forwarded reply string is converted into a
            // WebPageResponse by JsonUtil.parseObject.
            return JsonUtil.parseObject(message.sendMessage(request, allocationRequestDTO));
        }else{
            // Only the local path uses the role taken from the token map.
            return allocationService.saveOrUpdateAllocation(allocationRequestDTO,roleName);
        }
    }

    /**
     * 综合配置查询接口（后台接口使用）
     */
    @ApiOperation(value = "综合配置查询接口（后台接口使用）"
            , notes = "模拟报文+正常接口")
    @RequestMapping(value = "/listAllocation", method = RequestMethod.POST)
    public WebResponse listAllocation() {
        //查询所有的综合配置进行回显（后台使用）
       return allocationService.listAllocationByAdmin();
    }

    /**
     * 综合配置单个查询接口（后台接口使用）
     *
     * 功能逻辑：
     *      1，name和token非空验证
     *      2，返回单个综合配置
     */
    @ApiOperation(value = "综合配置单个查询接口（后台接口使用）"
            , notes = "模拟报文+正常接口")
    @RequestMapping(value = "/getAllocation", method = RequestMethod.POST)
    public WebResponse getAllocation(@RequestBody AllocationToRequestDTO allocationToRequestDTO) {
        // Both name and token must pass ParameterCalibration.check; here the token is only checked
        // for presence and is not looked up in Redis as saveAllocation does.
        if (!ParameterCalibration.check(allocationToRequestDTO.getName(),allocationToRequestDTO.getToken())) {
            return new WebResponse(ConstantUtil.CODE_ERROR, ConstantUtil.MSG_DATA_NULL);
        }
        return allocationService.getSingleAllocation(allocationToRequestDTO);
    }
}
