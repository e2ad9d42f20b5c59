/*
 * Exposes admin performance endpoints that check request input and hand the work to
 * PerformanceService. The service either returns the response or, for exports, writes straight to
 * the servlet response. The list and both export endpoints first turn a token into a user map
 * cached in Redis through redisUserMapTemplate. They stop early when the token is blank, the
 * lookup throws or no entry exists. The detail, detail-export and history endpoints also check
 * month strings against the yyyy-MM pattern before calling the service. When message_flag is set,
 * the history endpoint forwards the request through Message and skips local validation.
 */
package com.ssm.StatisticsServer.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.util.ConstantUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.JsonUtil;
import com.ssm.StatisticsServer.common.util.ParameterCalibration;
import com.ssm.StatisticsServer.common.util.TimeUtil;
import com.ssm.StatisticsServer.common.util.message.Message;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.common.util.message.SenderClient;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceDeRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceHistoryAdminRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceRequestDTO;
import com.ssm.StatisticsServer.service.performanceservice.PerformanceService;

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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "绩效统计后台", description = "绩效统计后台基本信息操作API", tags = { "performanceStatisticsBackApi" }, consumes = "application/json", produces = "application/json;charset=UTF-8")
@RestController
@RequestMapping("/admin/performance")
public class PerformanceControllerBack {
    private static final Logger log = LoggerFactory.getLogger(PerformanceControllerBack.class);

    // Spring injects a proxy that resolves to the current request; getHistoryPerformance is the
    // only method that reads this field, because the export methods take their own request
    // parameter that shadows it.
    @Autowired
    private HttpServletRequest request;

    // A single instance on this singleton controller, so all requests share it; it is used only
    // when message_flag is true.
    public Message message = new Message();

    // Bound from the message_flag property when the bean is created; when true,
    // getHistoryPerformance forwards the request instead of checking and querying it here.
    @Value("${message_flag}")
    private boolean message_flag;

    @Autowired
    private PerformanceService performanceService;
    @Autowired
    private Sender sender;

    // Holds user info maps keyed by token; a null result from a lookup is treated as an unknown or
    // expired token.
    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;

    // Rejects the request with PARAM_ERROR when userId or time is missing. It then rejects it with
    // DATEFORMAT_ERROR1 when TimeUtil.isValidDate refuses time for the yyyy-MM pattern. This
    // endpoint does no token lookup.
    @ApiOperation(value = "绩效明细查询接口（后台接口使用）", notes = "模拟报文+正常接口")
    @RequestMapping(value = "/getPerformanceDeductionBack", method = RequestMethod.POST)
    public WebPageResponse getPerformanceDeduction(@RequestBody PerformanceDeRequestDTO performanceDeRequestDTO) {
        // A new SimpleDateFormat is built on each call, because that class is not thread-safe and
        // this controller serves requests concurrently.
        log.debug("getPerformanceDeductionBack请求参数：" + JSON.toJSONString(performanceDeRequestDTO) + "请求开始时间"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // isAnyBlank treats null, empty and whitespace-only values as blank, so one missing field
        // is enough to fail.
        if (StringUtils.isAnyBlank(performanceDeRequestDTO.getUserId(), performanceDeRequestDTO.getTime())) {
            log.error("参数为空，userId、time");
            return new WebPageResponse(EnumStatus.PARAM_ERROR.getCode(), EnumStatus.PARAM_ERROR.getMsg());
        }
        //判断日期格式是否正确
        if (!TimeUtil.isValidDate(performanceDeRequestDTO.getTime(), "yyyy-MM")) {
            log.error("日期格式错误，正确格式“yyyy-MM”");
            return new WebPageResponse(EnumStatus.DATEFORMAT_ERROR1.getCode(), EnumStatus.DATEFORMAT_ERROR1.getMsg());
        }
        return performanceService.getPerfDeductionBack(performanceDeRequestDTO);
    }

    // Both date and userName blank returns a success code and message without a token check or
    // service call. After that, a blank token, a Redis error or a missing entry each give
    // DATA_NULL, and only a resolved token reaches getListPerf.
    @ApiOperation(value = "绩效查询接口（后台接口使用）", notes = "模拟报文+正常接口")
    @RequestMapping(value = "/getListPerformance", method = RequestMethod.POST)
    public WebPageResponse getListPerformance(@RequestBody PerformanceRequestDTO performanceRequestDTO) {

        //日志中不输出token
        SimplePropertyPreFilter tokenFilter = new SimplePropertyPreFilter();
        // Excluding the token property keeps the credential out of the debug log while the other
        // fields are still serialized.
        tokenFilter.getExcludes().add("token");
        log.debug("getListPerformance请求参数：" + JSON.toJSONString(performanceRequestDTO, tokenFilter) + "请求结束时间"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        WebPageResponse result = new WebPageResponse();

        //判断参数是否为空
        if (StringUtils.isBlank(performanceRequestDTO.getDate()) && StringUtils.isBlank(performanceRequestDTO.getUserName())) {
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
        }

        //判断token是否为空
        if (StringUtils.isBlank(performanceRequestDTO.getToken())) {
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }

        //redis获取用户信息
        Map<String, String> TokenMap = new HashMap<>();
        try {
            // A key that is absent from Redis gives null and is caught by the null check below;
            // connection or deserialization errors land in the catch instead.
            TokenMap = redisUserMapTemplate.opsForValue().get(performanceRequestDTO.getToken());

        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }

        //判断是否过期
        if (null == TokenMap) {
            log.error("token获取用户信息为空，或token过期");
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }

        // Concatenating roleName with an empty string turns a missing entry into the text null
        // rather than a null reference.
        String userName = TokenMap.get("username");
        String realName = TokenMap.get("realName");
        String roleName = TokenMap.get("roleName") + "";

        result = performanceService.getListPerf(performanceRequestDTO);
        return result;
    }


    // Returns void, so every token failure returns with an empty response. On success it sends a
    // user-operation log through SenderClient, then lets the service write the ranking export from
    // the raw request and response.
    @ApiOperation(value = "获取绩效排名信息导出-后台", notes = "正常接口")
    @RequestMapping(value = "/exportPerformance", method = RequestMethod.GET)
    public void exportPerformance(HttpServletRequest request, HttpServletResponse response) {
        log.debug("exportPerformance请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // The token is read as a request parameter because this GET download carries no JSON body.
        String token = request.getParameter("token");
        //判断token是否为空
        if (StringUtils.isBlank(token)) {
            return;
        }
        //redis获取用户信息
        Map<String, String> TokenMap = new HashMap<>();
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(token);

        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            return;
        }

        //判断是否过期
        if (null == TokenMap) {
            log.error("token获取用户信息为空，或token过期");
            return;
        }

        String account = TokenMap.get("username");
        String realName = TokenMap.get("realName");
        String roleName = TokenMap.get("roleName") + "";

        //记录日志
        SenderClient.sendUserLogClient(sender, token, ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_EXPORTPERFRANKING_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);
        // The operation log is sent before the export runs, so an export that later fails has
        // still been logged.
        performanceService.exportPerfRanking(request, response);
    }


    // Uses the same token gate and operation logging as exportPerformance. It then applies the
    // blank and yyyy-MM checks of getPerformanceDeduction to the userId and time request
    // parameters. Each failure only logs and returns.
    @ApiOperation(value = "获取绩效明细信息导出-后台", notes = "正常接口")
    @RequestMapping(value = "/exportPerformanceDe", method = RequestMethod.GET)
    public void exportPerformanceDe(HttpServletRequest request, HttpServletResponse response) {
        log.debug("exportPerformanceDe请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String token = request.getParameter("token");
        //判断token是否为空
        if (StringUtils.isBlank(token)) {
            return;
        }

        //redis获取用户信息
        Map<String, String> TokenMap = new HashMap<>();
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(token);

        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            return;
        }

        //判断是否过期
        if (null == TokenMap) {
            log.error("token获取用户信息为空，或token过期");
            return;
        }

        String account = TokenMap.get("username");
        String realName = TokenMap.get("realName");
        String roleName = TokenMap.get("roleName") + "";

        //记录日志
        SenderClient.sendUserLogClient(sender, token, ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_EXPORTPERF_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);
        // These parameters are read only after the log is sent, so a request that then fails
        // validation still appears in the operation log.
        String userName = request.getParameter("userName");
        String timeStart = request.getParameter("timeStart");
        String timeEnd = request.getParameter("timeEnd");
        String time = request.getParameter("time");
        String userId = request.getParameter("userId");


        if (StringUtils.isAnyBlank(userId, time)) {
            log.error("参数为空，userId、time");
            return;
        }
        //判断日期格式是否正确
        if (!TimeUtil.isValidDate(time, "yyyy-MM")) {
            log.error("日期格式错误，正确格式“yyyy-MM”");
            return;
        }

        // Of the parameters read above, only time and userId reach the service, which writes the
        // detail export into the response.
        performanceService.exportPerfDeduction(response, time, userId);
    }

    @ApiOperation(value = "getHistoryPerformance（获得用户历史绩效记录接口）（系统管理员）", notes = "王明提供 赵丽使用")
    @RequestMapping(value = "/getHistoryPerformance", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
    public WebPageResponse getHistoryPerformance(@RequestBody PerformanceHistoryAdminRequestDTO performanceHistoryAdminRequestDTO) {
        log.debug("getHistoryPerformance请求参数：" + JSON.toJSONString(performanceHistoryAdminRequestDTO) + "请求开始时间"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // Forwarding uses the injected request and parses the JSON reply into a WebPageResponse,
        // skipping every check below.
        if (message_flag) {
            return JsonUtil.parseObject(message.sendMessage(request, performanceHistoryAdminRequestDTO));
        }
        //校验时间参数格式
        if (StringUtils.isNotBlank(performanceHistoryAdminRequestDTO.getTimeStart()) || StringUtils.isNotBlank(performanceHistoryAdminRequestDTO.getTimeEnd())) {
            if (!ParameterCalibration.checkDate(performanceHistoryAdminRequestDTO.getTimeStart(), "yyyy-MM")) {
                log.error("输入的开始时间日期格式不正确，timeStart：" + performanceHistoryAdminRequestDTO.getTimeStart());
                // Pairs the OPERATION_FAIL code with the DATEFORMAT_ERROR1 message, whereas
                // getPerformanceDeduction uses DATEFORMAT_ERROR1 for both.
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.DATEFORMAT_ERROR1.getMsg());
            }
            if (!ParameterCalibration.checkDate(performanceHistoryAdminRequestDTO.getTimeEnd(), "yyyy-MM")) {
                log.error("输入的结束时间日期格式不正确,timeEnd：" + performanceHistoryAdminRequestDTO.getTimeEnd());
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.DATEFORMAT_ERROR1.getMsg());
            }
        }
        WebPageResponse webPageResponse = performanceService.getHistoryPerformanceBack(performanceHistoryAdminRequestDTO);
        return webPageResponse;
    }

}
