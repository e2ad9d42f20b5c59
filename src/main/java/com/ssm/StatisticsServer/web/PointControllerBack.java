/*
 * Serves the admin point-statistics endpoints: a statistics list, one user's point detail, and two
 * exports. Each request first resolves its token through Redis to a user-info map. A blank token,
 * an absent entry or a failed lookup ends the request early: JSON endpoints return DATA_NULL, and
 * exports return with nothing written. Requests that pass are handed to PointService, which builds
 * the JSON result or writes the export to the HttpServletResponse. The export endpoints send a
 * user-operation log through SenderClient before delegating.
 */
package com.ssm.StatisticsServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.util.CheckTimeUtil;
import com.ssm.StatisticsServer.common.util.ConstantUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.message.Message;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.common.util.message.SenderClient;
import com.ssm.StatisticsServer.model.model_do.workload.TimeDeailDTO;
import com.ssm.StatisticsServer.model.model_dto.integra.IntegraDTO;
import com.ssm.StatisticsServer.model.model_dto.integra.IntergraRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkRequestDTO;
import com.ssm.StatisticsServer.service.Integraservice.PointService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "积分统计后台", description = "积分统计后台基本信息操作API", tags = "pointStatisticsBackApi", consumes = "application/json", produces = "application/json;charset=UTF-8")
@RestController
@Component
@RequestMapping("/admin/point")
public class PointControllerBack {

    private static final Logger log = LoggerFactory.getLogger(PointControllerBack.class);

    @Autowired
    private PointService pointService;
    public Message message = new Message();
    /**
     * Bound from the message_flag property; Spring converts the text to a boolean when the bean is
     * created.
     */
    @Value("${message_flag}")
    private boolean message_flag;
    @Autowired
    private Sender sender;
    /**
     * Maps a login token to that user's info map; the keys read below are username, realName and
     * roleName.
     */
    @Autowired
    public RedisTemplate<String,Map> redisUserMapTemplate;

    /**
     * Checks the query and the token, then passes the untouched request DTO to
     * PointService.getlistPoint, which builds the page result.
     */
    @ApiOperation(value = "获取用户积分统计功能工作量统计信息", notes = "正常接口")
    @RequestMapping(value = "/getlistPointStatistics", method = RequestMethod.POST)
    public WebPageResponse getlistPointStatistics(@RequestBody WorkRequestDTO workRequestDTO) {
        log.debug("getlistPointStatistics请求参数：" + JSON.toJSONString(workRequestDTO) + "请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // Runs before the token check, so a request with both timeStart and userName blank gets an
        // empty OPERATION_SUCCESS, even without a token.
        if (StringUtils.isBlank(workRequestDTO.getTimeStart())&&StringUtils.isBlank(workRequestDTO.getUserName())) {
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
        }
        if(StringUtils.isBlank(workRequestDTO.getToken())){
            //token信息为空
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }
        // The empty map is only a placeholder; the Redis result replaces it, and that result may
        // be null.
        Map<String, String> TokenMap = new HashMap<>();
        // Any lookup exception, such as a Redis connection or deserialization failure, is turned
        // into DATA_NULL instead of propagating.
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(workRequestDTO.getToken());
        } catch (Exception e) {
            log.error("token获取用户信息异常：  "+e);
            //token用户信息为空
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }
        // Null means Redis holds no entry for this token, either because it expired or because it
        // was never stored.
        if (TokenMap == null) {
            log.error("token获取用户信息为空，或token过期");
            //token用户信息为空
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }
        String userName = TokenMap.get("username");
        String realName = TokenMap.get("realName");
        // Appending "" turns a missing role into the text "null" rather than a null reference.
        String roleName = TokenMap.get("roleName")+"";
        //没有操作人员的日志信息存储
        return pointService.getlistPoint(workRequestDTO);
    }

    /**
     * Checks the token, userId and time window in that order, then has PointService return the
     * detail rows and the accumulated points.
     */
    @ApiOperation(value = "获取当前用户积分明细信息-后台", notes = "正常测试")
    @RequestMapping(value = "/getIntegraDetailBack", method = RequestMethod.POST)
    public WebPageResponse intergraDetailBack(@RequestBody IntergraRequestDTO intergraRequestDTO) {
        log.debug("getIntegraDetailBack请求参数：" + JSON.toJSONString(intergraRequestDTO) + "请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if(StringUtils.isBlank(intergraRequestDTO.getToken())){
            //token信息为空
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }
        // This lookup is not wrapped in try/catch the way getlistPointStatistics is, so a Redis
        // exception here propagates to the caller.
        if (redisUserMapTemplate.opsForValue().get(intergraRequestDTO.getToken()) == null) {
            log.error("token获取用户信息为空，或token过期");
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }
        // A blank userId gets PARAM_ERROR, which is different from the DATA_NULL used for token
        // problems.
        if (StringUtils.isBlank(intergraRequestDTO.getUserId())) {
            log.error("参数为空，userId");
            return new WebPageResponse(EnumStatus.PARAM_ERROR.getCode(), EnumStatus.PARAM_ERROR.getMsg());
        }
        //获取每条明细的开始时间和结束时间
        IntegraDTO integraDTO = new IntegraDTO(intergraRequestDTO.getUserId(), intergraRequestDTO.getTime());
        // Derives the query window from queryType, type, week and time; a null result is treated
        // as an unparseable date.
        TimeDeailDTO timeDeailDTO = CheckTimeUtil.getDetailDateControl(intergraRequestDTO.getQueryType(), intergraRequestDTO.getType(), intergraRequestDTO.getWeek(), intergraRequestDTO.getTime());
        if (timeDeailDTO == null) {
            log.error("日期格式错误");
            return new WebPageResponse(EnumStatus.DATEFORMAT_ERROR1.getCode(), EnumStatus.DATEFORMAT_ERROR1.getMsg());
        }
        // The window is accepted when it has either a single time or both bounds. For example, a
        // blank time with timeStart set but timeEnd blank returns DATEFORMAT_ERROR1.
        if (StringUtils.isBlank(timeDeailDTO.getTime())) {
            if (StringUtils.isAnyBlank(timeDeailDTO.getTimeStart(), timeDeailDTO.getTimeEnd())) {
                log.error("日期格式错误");
                return new WebPageResponse(EnumStatus.DATEFORMAT_ERROR1.getCode(), EnumStatus.DATEFORMAT_ERROR1.getMsg());
            }
        }
        //调用后台接口获取明细信息和累计积分
        return pointService.getIntegraDetailInfoBack(intergraRequestDTO, integraDTO, timeDeailDTO);

    }

    /**
     * GET export that reads the token from the query string. When the token fails, the method just
     * returns, so the client gets an empty body and no error code.
     */
    @ApiOperation(value = "获取当前用户积分明细信息导出-后台", notes = "正常接口")
    @RequestMapping(value = "/exportIntegraDetail", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public void exportIntegraDetail(HttpServletRequest request, HttpServletResponse response) {
        log.debug("exportIntegraDetail请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String token = request.getParameter("token");
        if (StringUtils.isBlank(token)) {
            //token为空。后续不进行保存
            return;
        }
        Map<String, String> TokenMap = new HashMap<>();
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(token);
        } catch (Exception e) {
            log.error("token获取用户信息异常：  "+e);
            //token用户信息为空
            return;
        }
        if (TokenMap == null) {
            log.error("token获取用户信息为空，或token过期");
            return;
        }
        String account = TokenMap.get("username");
        String realName = TokenMap.get("realName");
        String roleName = TokenMap.get("roleName")+"";
        //记录用户操作日志
        SenderClient.sendUserLogClient(sender, token, ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_EXPORTPOINTDETAIL_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);
        // The log is sent before the export, so a log record exists even if the export fails.
        // PointService reads its own filter parameters from the request.
        pointService.exportPointDetail(request, response);
    }

    /**
     * Same token handling as exportIntegraDetail; the filters are read here and passed to
     * PointService one by one.
     */
    @ApiOperation(value = "获取用户积分统计信息导出-后台", notes = "正常接口")
    @RequestMapping(value = "/exportIntegraList", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public void exportIntegraList(HttpServletRequest request, HttpServletResponse response) {
        log.debug("exportIntegraList请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String token = request.getParameter("token");
        if (StringUtils.isBlank(token)) {
            //token为空。后续不进行保存
            return;
        }
        Map<String, String> TokenMap = new HashMap<>();
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(token);
        } catch (Exception e) {
            log.error("token获取用户信息异常：  "+e);
            //token用户信息为空
            return;
        }
        if (TokenMap == null) {
            log.error("token获取用户信息为空，或token过期");
            return;
        }
        String account = TokenMap.get("username");
        String realName = TokenMap.get("realName");
        String roleName = TokenMap.get("roleName")+"";
        //记录用户操作日志
        SenderClient.sendUserLogClient(sender, token, ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_EXPORTPOINTSTATIS_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);
        // Text filters are passed as-is and are null when the parameter is absent.
        String userName=request.getParameter("userName");
        String timeStart=request.getParameter("timeStart");
        String timeEnd=request.getParameter("timeEnd");
        // NumberUtils.toInt gives 0 for a missing or non-numeric value, so absent queryType, type
        // or week reach the service as 0 rather than failing.
        Integer queryType = NumberUtils.toInt(request.getParameter("queryType"));
        Integer type = NumberUtils.toInt(request.getParameter("type"));
        Integer week = NumberUtils.toInt(request.getParameter("week"));
        pointService.exportPointStatis(response,userName , timeStart,timeEnd, queryType, type, week);
    }
}
