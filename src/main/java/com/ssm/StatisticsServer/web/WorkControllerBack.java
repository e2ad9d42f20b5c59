/*
 * Spring REST controller under /admin/work serving back-office workload statistics: the week count
 * of a month, a statistics list, one user's detail, and two export downloads. Every endpoint
 * except getWeek takes a token and looks it up in Redis through redisUserMapTemplate to get a map
 * of user info. A blank token, a Redis exception or a null map ends the request before any work
 * reaches WorkService. JSON endpoints answer with a WebPageResponse carrying an EnumStatus code
 * and message. The export endpoints write straight to the HttpServletResponse through the service,
 * and on failure they return without writing anything; before exporting they send a user-log
 * message through SenderClient with the injected Sender.
 */
package com.ssm.StatisticsServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.util.CheckTimeUtil;
import com.ssm.StatisticsServer.common.util.ConstantUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.ParameterCalibration;
import com.ssm.StatisticsServer.common.util.message.Message;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.common.util.message.SenderClient;
import com.ssm.StatisticsServer.model.model_do.workload.TimeDeailDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkLoadDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkLoadRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkRequestDTO;
import com.ssm.StatisticsServer.model.model_vo.work.WorkDateRequest;
import com.ssm.StatisticsServer.service.workservice.WorkService;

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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "工作量后台统计", description = "工作量统计后台基本信息操作API", tags = "workStatisticsBackApi", consumes = "application/json", produces = "application/json;charset=UTF-8")
@RestController
@RequestMapping("/admin/work")
public class WorkControllerBack {
    private static final Logger log = LoggerFactory.getLogger(WorkControllerBack.class);

    /**
     * Injected request; both export methods declare their own request parameter, which shadows
     * this field inside them.
     */
    @Autowired
    private HttpServletRequest request;

    @Autowired
    private WorkService workService;


    public Message message = new Message();
    @Value("${message_flag}")
    private boolean message_flag;

    @Autowired
    private Sender sender;

    /**
     * Each Redis value is stored under the token as its key and read as a map; the code reads the
     * keys "username", "realName" and "roleName" from it.
     */
    @Autowired
    public RedisTemplate<String, java.util.Map> redisUserMapTemplate;

    /**
     * 获取明细查询时当月的周数（周查询时调用）
     */
    @ApiOperation(value = "获取明细查询时当月的周数", notes = "周查询时调用")
    @RequestMapping(value = "/getWeek", method = RequestMethod.POST)
    public WebPageResponse getWeek(@RequestBody WorkDateRequest workDateRequest) {
        //调用时间检查公共类进行时间检查
        if (StringUtils.isNotBlank(workDateRequest.getDate()) && !ParameterCalibration.checkDate(workDateRequest.getDate(), "yyyy-MM")) {
            // The format check runs only when date is non-blank, so a blank or missing date skips
            // it and goes straight to the service; a non-blank date must match the yyyy-MM
            // pattern.
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }
        return workService.getWeekOfMouth(workDateRequest);
    }

    /**
     * 获取用户统计功能工作量统计信息
     */
    @ApiOperation(value = "获取用户统计功能工作量统计信息", notes = "正常接口")
    @RequestMapping(value = "/getlistWorkStatistics", method = RequestMethod.POST)
    public WebPageResponse getWorkStatistics(@RequestBody WorkRequestDTO workRequestDTO) {
        // Serialising the whole DTO to JSON happens on every call, because the string is built
        // before debug is known to be enabled.
        log.debug("getlistWorkStatistics请求参数：" + JSON.toJSONString(workRequestDTO) + "请求结束时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        //开始时间和用户名都为空时直接返回成功
        if (StringUtils.isBlank(workRequestDTO.getTimeStart()) && StringUtils.isBlank(workRequestDTO.getUserName())) {
            // This check comes before the token check, so a request with both timeStart and
            // userName blank gets success with no data even when it has no token.
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
        }
        if (StringUtils.isBlank(workRequestDTO.getToken())) {
            log.error("token参数为空");
            return new WebPageResponse(EnumStatus.PARAM_ERROR.getCode(), EnumStatus.PARAM_ERROR.getMsg());
        }
        Map<String, String> TokenMap = new HashMap<>();
        try {
            // Spring Data Redis returns null for a key that does not exist, which the null check
            // below handles separately from a thrown exception.
            TokenMap = redisUserMapTemplate.opsForValue().get(workRequestDTO.getToken());
        } catch (Exception e) {
            //当前token不查询任何用户信息，数据为空
            log.error("token获取用户信息异常，异常：" + e);
            // A Redis failure maps to DATA_NULL while a missing entry maps to TOKEN_TIMEOUT_ERROR,
            // so callers can tell the two apart.
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }
        if (null == TokenMap) {
            log.error("token获取用户信息为空，或token过期");
            return new WebPageResponse(EnumStatus.TOKEN_TIMEOUT_ERROR.getCode(), EnumStatus.TOKEN_TIMEOUT_ERROR.getMsg());
        }
        String userName = TokenMap.get("username");
        String realName = TokenMap.get("realName");
        // Concatenating with an empty string turns a missing roleName into the text "null" rather
        // than a null reference.
        String roleName = TokenMap.get("roleName") + "";
        //获取用户功能统计信息
        return workService.getWorkStatisInfo(workRequestDTO);
    }

    /**
     * 获取当前用户工作量明细信息-后台
     */
    @ApiOperation(value = "获取当前用户工作量明细信息-后台", notes = "正常接口")
    @RequestMapping(value = "/getListWorkDetailBack", method = RequestMethod.POST)
    public WebPageResponse getListWorkDetailBack(@RequestBody WorkLoadRequestDTO workLoadRequestDTO) {
        log.debug("getListWorkDetailBack请求参数：" + JSON.toJSONString(workLoadRequestDTO) + "请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (StringUtils.isBlank(workLoadRequestDTO.getToken())) {
            // A blank token here yields DATA_NULL, whereas getlistWorkStatistics answers the same
            // case with PARAM_ERROR.
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }
        Map<String, String> TokenMap = new HashMap<>();
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(workLoadRequestDTO.getToken());
        } catch (Exception e) {
            log.error("token获取用户信息异常，异常：" + e);
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }
        if (null == TokenMap) {
            log.error("token获取用户信息为空，或token过期");
            return new WebPageResponse(EnumStatus.TOKEN_TIMEOUT_ERROR.getCode(), EnumStatus.TOKEN_TIMEOUT_ERROR.getMsg());
        }
        // userId is checked only after the token lookup, so an expired token is reported before a
        // missing userId.
        if (StringUtils.isBlank(workLoadRequestDTO.getUserId())) {
            log.error("参数为空，userId");
            return new WebPageResponse(EnumStatus.PARAM_ERROR.getCode(), EnumStatus.PARAM_ERROR.getMsg());
        }
        //封装当前用户基础信息
        WorkLoadDTO workLoadDTO = new WorkLoadDTO(workLoadRequestDTO.getUserId(), workLoadRequestDTO.getTime());
        //根据查询类型、类型、周和时间计算查询时间范围
        TimeDeailDTO timeDeailDTO = CheckTimeUtil.getDetailDateControl(workLoadRequestDTO.getQueryType(), workLoadRequestDTO.getType(), workLoadRequestDTO.getWeek(), workLoadRequestDTO.getTime());
        // The computed range must give either a single time or both a start and an end; for
        // example, a blank time with a start set and a blank end returns DATEFORMAT_ERROR1, as
        // does a null result.
        if (null == timeDeailDTO || (StringUtils.isBlank(timeDeailDTO.getTime()) && StringUtils.isAnyBlank(timeDeailDTO.getTimeStart(), timeDeailDTO.getTimeEnd()))) {
            return new WebPageResponse(EnumStatus.DATEFORMAT_ERROR1.getCode(), EnumStatus.DATEFORMAT_ERROR1.getMsg());
        }
        // The service receives the raw request, the user and time wrapper, and the computed range
        // together.
        return workService.getListWorkDetailInfoBack(workLoadRequestDTO, workLoadDTO, timeDeailDTO);
    }

    /**
     * 获取当前用户工作量明细信息导出-后台
     */
    @ApiOperation(value = "获取当前用户工作量明细信息导出-后台", notes = "正常接口")
    @RequestMapping(value = "/exportWorkDetail", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public void exportWorkDetail(HttpServletRequest request, HttpServletResponse response) {
        log.debug("exportWorkDetail请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // This is a GET download, so the token arrives as a query parameter instead of in a JSON
        // body.
        String token = request.getParameter("token");
        if (StringUtils.isBlank(token)) {
            // Each early return here writes no body and sets no error status, so the client gets
            // an empty response.
            return;
        }
        Map<String, String> TokenMap = new HashMap<>();
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(token);
        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            return;
        }
        if (null == TokenMap) {
            log.error("token获取用户信息为空，或token过期");
            return;
        }
        String account = TokenMap.get("username");// 用户名
        String realName = TokenMap.get("realName");
        String roleName = TokenMap.get("roleName") + "";
        //调用发送消息方法
        SenderClient.sendUserLogClient(sender, token, ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_EXPORTWORKDETAIL_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);
        // The service reads its own filters from the same request and writes the file to the
        // response.
        workService.exportWorkDetailInfo(request, response);
    }

    /**
     * 获取用户工作量统计信息导出-后台
     */
    @ApiOperation(value = "获取用户工作量统计信息导出-后台", notes = "正常接口")
    @RequestMapping(value = "/exportWorkList", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public void exportWorkList(HttpServletRequest request, HttpServletResponse response) {
        log.debug("exportWorkList请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String token = request.getParameter("token");
        if (StringUtils.isBlank(token)) {
            return;
        }
        Map<String, String> TokenMap = new HashMap<>();
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(token);
        } catch (Exception e) {
            log.error("token获取用户信息异常：  " + e);
            return;
        }
        if (null == TokenMap) {
            log.error("token获取用户信息为空，或token过期");
            return;
        }
        String account = TokenMap.get("username");// 用户名
        String realName = TokenMap.get("realName");
        String roleName = TokenMap.get("roleName") + "";
        //调用发送消息方法
        SenderClient.sendUserLogClient(sender, token, ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_EXPORTWORKSTATIS_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);
        // These filters are read only after the token has been checked.
        String userName = request.getParameter("userName");
        String timeStart = request.getParameter("timeStart");
        String timeEnd = request.getParameter("timeEnd");
        // NumberUtils.toInt returns 0 for a missing or non-numeric value, so an absent queryType,
        // type or week, or one like "abc", reaches the service as 0.
        int queryType = NumberUtils.toInt(request.getParameter("queryType"));
        int type = NumberUtils.toInt(request.getParameter("type"));
        int week = NumberUtils.toInt(request.getParameter("week"));
        workService.exportWorkStatis(response, userName, timeStart, timeEnd, queryType, type, week);
    }

    

}
