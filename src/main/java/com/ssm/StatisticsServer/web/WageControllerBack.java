/*
 * Admin endpoints under /admin/wage: a paged wage query, a wage-detail export written directly to
 * the servlet response, and two helpers that encrypt or decrypt a string with the key from the
 * aes_key property. The query and decrypt endpoints require a non-blank token. Decrypt and export
 * also require that the token maps to a value in Redis, while the query passes the whole DTO to
 * WageService.listWageInfoBack without resolving it. Export records a user-log entry through
 * SenderClient before it hands request and response to WageService.exportWage. Failures return
 * DATA_NULL or OPERATION_FAIL responses, or, for export, a bare return that writes nothing.
 */
package com.ssm.StatisticsServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.base.WebResponse;
import com.ssm.StatisticsServer.common.util.AESUtil;
import com.ssm.StatisticsServer.common.util.ConstantUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.JsonUtil;
import com.ssm.StatisticsServer.common.util.ParameterCalibration;
import com.ssm.StatisticsServer.common.util.message.Message;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.common.util.message.SenderClient;
import com.ssm.StatisticsServer.model.model_do.encrypt.DecryptDO;
import com.ssm.StatisticsServer.model.model_do.encrypt.EncryptDO;
import com.ssm.StatisticsServer.model.model_dto.wage.WageRequestDTO;
import com.ssm.StatisticsServer.service.wageservice.WageService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
 * @Description: 工资获取
 */
@Api(value = "工资后台", description = "工资后台基本信息操作API", tags = "WageBackApi", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
@RestController
@RequestMapping("/admin/wage")
public class WageControllerBack {

    private static final Logger log = LoggerFactory.getLogger(WageControllerBack.class);

    @Autowired
    private HttpServletRequest request;

    /**
     * Created with new, so one shared instance serves every request; only the message_flag branch
     * of listWageInfo uses it.
     */
    public Message message = new Message();

    @Autowired
    Sender sender;

    /**
     * When true, listWageInfo skips month validation and the service call and returns whatever
     * message.sendMessage produces.
     */
    @Value("${message_flag}")
    private boolean message_flag;

    /**
     * The same key serves encriptUtil and decriptUtil, so output from one endpoint can be fed back
     * to the other while the property stays unchanged.
     */
    @Value("${aes_key}")
    private String AES_KEY;

    @Autowired
    private WageService wageService;

    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;

    /**
     * @Description: 工资查询接口（后台接口使用）
     */
    @ApiOperation(value = "工资查询接口（后台接口使用）", notes = "模拟报文+正常接口")
    @RequestMapping(value = "/listWageInfo", method = {RequestMethod.POST})
    public WebPageResponse listWageInfo(@RequestBody WageRequestDTO wageRequestDTO) throws Exception {
        log.debug("listWageInfo后台请求参数：" + JSON.toJSONString(wageRequestDTO) + "请求结束时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        //token为空
        if (StringUtils.isBlank(wageRequestDTO.getToken())) {
            // This token check runs before the message_flag branch, so a blank token yields
            // DATA_NULL even in message mode.
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }

        if (message_flag) {
            return JsonUtil.parseObject(message.sendMessage(request, wageRequestDTO));
        } else {
            //参数合法性校验
            if (StringUtils.isNotBlank(wageRequestDTO.getBillingMonth()) && !ParameterCalibration.checkDate(wageRequestDTO.getBillingMonth(), "yyyy-MM")) {
                // A blank billing month passes; a non-blank one must satisfy checkDate with the
                // pattern yyyy-MM, or the call ends with OPERATION_FAIL.
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
            }

            // The token is not looked up in Redis on this path; the whole DTO, token included,
            // goes to the service.
            return wageService.listWageInfoBack(sender, wageRequestDTO);
        }
    }

    @ApiOperation(value = "获取工资明细信息导出-后台", notes = "正常接口")
    @RequestMapping(value = "/exportWageDetail", method = RequestMethod.GET)
    public void exportWageDetail(HttpServletRequest request, HttpServletResponse response) throws Exception {
        log.debug("exportWageDetail请求开始" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // The token comes from the query string because this is a GET download with no JSON body.
        String token = request.getParameter("token");

        //token为空
        if (StringUtils.isBlank(token)) {
            // Each early return in this method writes nothing to the response, so the client gets
            // neither a file nor an error body.
            return;
        }

        //redis获取用户信息
        Map<String, String> TokenMap = new HashMap<String, String>();
        try {
            // Exceptions from Redis are logged and end the export quietly, the same as a missing
            // entry below.
            TokenMap = redisUserMapTemplate.opsForValue().get(token);
        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            return;
        }
        if (TokenMap == null) {
            log.error("token获取用户信息为空，或token过期");
            return;
        }

        //用户日志记录
        SenderClient.sendUserLogClient(sender, token, ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_EXPORTWAGEDETAIL_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);

        // The user log is sent before this call, so the action is recorded even if the export
        // itself fails later; the raw request and response go to the service, which produces the
        // output.
        wageService.exportWage(sender, request, response);
    }

    //服务器加密
    @ApiOperation(value = "服务器加密--后台", notes = "服务器维护_仅供服务器调试密码使用")
    @RequestMapping(value = "/encript", method = {RequestMethod.POST})
    public WebResponse encriptUtil(@RequestBody EncryptDO encript) {
        String encriptStr = null;
        try {
            // Any exception from AESUtil.encrypt becomes OPERATION_FAIL; on success, trim() strips
            // surrounding whitespace from the string form of the result.
            encriptStr = AESUtil.encrypt(encript.getContext(), AES_KEY).toString().trim();
        } catch (Exception e) {
            log.error("服务器加密" + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }

        // The result string travels in the data slot of WebResponse, next to the success code and
        // message.
        return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, encriptStr);
    }

    //服务器解密
    @ApiOperation(value = "服务器解密--后台", notes = "服务器维护_仅供服务器调试密码使用")
    @RequestMapping(value = "/decript", method = {RequestMethod.POST})
    public WebResponse decriptUtil(@RequestBody DecryptDO decript) {
        //token为空或token过期
        if (StringUtils.isBlank(decript.getToken()) || redisUserMapTemplate.opsForValue().get(decript.getToken()) == null) {
            // The || short-circuits, so Redis is queried only for a non-blank token; an exception
            // from this lookup is not caught and leaves the method.
            return new WebResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }
        String decriptStr = null;
        try {
            // As with encryption, any exception from decrypt is logged and reported as
            // OPERATION_FAIL, not rethrown.
            decriptStr = AESUtil.decrypt(decript.getContext(), AES_KEY).toString().trim();
        } catch (Exception e) {
            log.error("服务器解密" + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }

        // The plaintext goes back in the data slot of the success response.
        return new WebResponse(ConstantUtil.CODE_SUCCESS, ConstantUtil.MSG_SUCCESS, decriptStr);
    }


}
