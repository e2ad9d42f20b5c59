/*
 * Serves a POST endpoint under /wage that returns wage data for the front-end user behind a
 * session token. When message_flag is true, the request goes to a Message helper, and
 * JsonUtil.parseObject turns its output into a WebPageResponse. Otherwise the optional billing
 * month and the token are validated and the token is resolved through Redis to a user map. The
 * map's "id" entry then goes, with the DTO and the injected Sender, to WageService.listWage. Every
 * validation or lookup failure returns the same OPERATION_FAIL response instead of throwing.
 */
package com.ssm.StatisticsServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.JsonUtil;
import com.ssm.StatisticsServer.common.util.ParameterCalibration;
import com.ssm.StatisticsServer.common.util.message.Message;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.model.model_dto.wage.WageRequestDTO;
import com.ssm.StatisticsServer.service.wageservice.WageService;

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
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 前台注册用户工资获取
 */
@Api(value = "前台注册用户工资", description = "前台注册用户工资基本信息操作API", tags = "WageApi", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
@RestController
@RequestMapping("/wage")
public class WageController {

    private static final Logger log = LoggerFactory.getLogger(WageController.class);

    /**
     * Spring injects a proxy that resolves to the current request, so this singleton controller
     * still hands the right request to message.sendMessage.
     */
    @Autowired
    private HttpServletRequest request;

    /**
     * Built with new rather than injected, so one instance serves every request to this
     * controller; only the message_flag branch uses it.
     */
    public Message message = new Message();

    /**
     * Bound to the message_flag property; when true, each call goes to message.sendMessage and
     * skips validation and the Redis lookup entirely.
     */
    @Value("${message_flag}")
    private boolean message_flag;

    @Autowired
    private WageService wageService;

    @Autowired
    Sender sender;

    /**
     * The value type is a raw Map, so whatever is stored under a token key is read back as a map
     * of user attributes; this controller reads only its "id" entry.
     */
    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;


    /**
     * @Description: 工资查询接口（前台注册用户接口使用）
     */
    @ApiOperation(value = "工资查询接口（前台注册用户接口使用）", notes = "模拟报文+正常接口")
    @RequestMapping(value = "/listWageInfo", method = {RequestMethod.POST})
    public WebPageResponse listWageInfo(@RequestBody WageRequestDTO wageRequestDTO) throws Exception {
        log.debug("listWageInfo请求参数：" + JSON.toJSONString(wageRequestDTO) + "请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        if (message_flag) {
            return JsonUtil.parseObject(message.sendMessage(request, wageRequestDTO));
        } else {

            //参数合法性校验
            if (StringUtils.isNotBlank(wageRequestDTO.getBillingMonth()) && !ParameterCalibration.checkDate(wageRequestDTO.getBillingMonth(), "yyyy-MM")) {
                // The billing month is optional: a blank value passes, and only a non-blank value
                // that checkDate rejects for the pattern yyyy-MM ends the request here.
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
            }

            if (StringUtils.isBlank(wageRequestDTO.getToken())) {
                // This runs after the month check and returns the same code, so a caller cannot
                // tell which of the two checks failed.
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
            }

            //redis获取用户信息
            Map<String, String> TokenMap = new HashMap<String, String>();
            try {
                // Any exception from the Redis read is logged and mapped to OPERATION_FAIL; on
                // success the placeholder HashMap created above is simply replaced.
                TokenMap = redisUserMapTemplate.opsForValue().get(wageRequestDTO.getToken());
            } catch (Exception e) {
                log.error("token获取用户信息异常：  " + e);
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
            }
            if (TokenMap == null) {
                // A null result means Redis holds no value under that token, and the request is
                // refused like any other failure.
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
            }
            // If the map has no "id" entry, userId is null and is passed on as is.
            String userId = TokenMap.get("id");

            // The service builds the paged response itself, and this method returns it unchanged.
            return wageService.listWage(sender, wageRequestDTO, userId);
        }
    }


}
