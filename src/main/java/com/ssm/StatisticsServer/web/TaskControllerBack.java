/*
 * Admin task-statistics endpoints under /admin/task. The detail query is keyed by an explicit
 * userId, and its time window is checked by CheckTimeUtil before TaskService runs. The list query
 * and the two GET exports first resolve a token through Redis to a user map. The exports then send
 * an operation log through SenderClient and hand the servlet request and response to TaskService,
 * which writes the file output. Token failures end the list call with DATA_NULL, while the exports
 * simply return without writing a body.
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
import com.ssm.StatisticsServer.model.model_dto.task.TaskDeDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskDeRequsestDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskRequsestDTO;
import com.ssm.StatisticsServer.service.taskservice.TaskService;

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
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "任务统计后台",description = "任务统计后台基本信息操作API",tags = "taskStatisticsBackApi",consumes = MediaType.APPLICATION_JSON_VALUE,produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
@RestController
@RequestMapping("/admin/task")
public class TaskControllerBack {

    /**
     * Static logger shared by all requests of this controller.
     */
    private static final Logger log = LoggerFactory.getLogger(TaskControllerBack.class);
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private TaskService taskService;

    private Message message = new Message();
    @Value("${message_flag}")
    private boolean message_flag;
    @Autowired
    private Sender sender;
    /**
     * Values are user maps stored under the login token as key, the same layout the public
     * controller reads.
     */
    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;


    @ApiOperation(value = "获取当前用户任务明细信息", notes = "后台接口")
    @RequestMapping(value = "/getTaskDetailBack",method = RequestMethod.POST)
    public WebPageResponse getTaskDetail(@RequestBody TaskDeRequsestDTO taskDeRequsestDTO){

        log.debug("getTaskDetailBack请求参数：" + JSON.toJSONString(taskDeRequsestDTO) + "请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // userId is required here because this endpoint takes the user from the request body, not
        // from a token.
        if (StringUtils.isBlank(taskDeRequsestDTO.getUserId())){   //判断userid不为空
            log.error("参数为空，userId");
            return  new WebPageResponse(EnumStatus.PARAM_ERROR.getCode(), EnumStatus.PARAM_ERROR.getMsg());
        }

        // The query key pairs the target user with the requested time value.
        TaskDeDTO taskDeDTO = new TaskDeDTO(taskDeRequsestDTO.getUserId(),taskDeRequsestDTO.getTime());
        //详细时间传入处理
        TimeDeailDTO timeDe = CheckTimeUtil.getDetailDateControl(taskDeRequsestDTO.getQueryType(),taskDeRequsestDTO.getType(), taskDeRequsestDTO.getWeek(), taskDeRequsestDTO.getTime());
        if (timeDe == null){//判断时间是否正确
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }
        return taskService.getTaskDetailInfoBack(taskDeRequsestDTO,taskDeDTO,timeDe);
    }

    //获取用户统计功能任务统计
    @ApiOperation(value = "获取用户统计功能任务统计信息", notes = "后台接口")
    @RequestMapping(value = "/getTaskList",method = RequestMethod.POST,produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public WebPageResponse getTaskStatistics(@RequestBody TaskRequsestDTO taskRequsestDTO){
        // Logs the serialized request with the current time on entry.
        log.debug("getTaskList：" + JSON.toJSONString(taskRequsestDTO) + "请求结束时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        // When both timeStart and userName are blank, success is returned with no data before any
        // token check, so an empty query needs no token.
        if (StringUtils.isBlank(taskRequsestDTO.getTimeStart()) && StringUtils.isBlank(taskRequsestDTO.getUserName())) {
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(),EnumStatus.OPERATION_SUCCESS.getMsg());
        }
        //从redis获取当前用户角色
        if (StringUtils.isBlank(taskRequsestDTO.getToken())){
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(),EnumStatus.DATA_NULL.getMsg());
        }
        Map<String, String> TokenMap = new HashMap<>();
        try {
            // Returns null when the token key is absent or expired, and that case is handled
            // below.
            TokenMap = redisUserMapTemplate.opsForValue().get(taskRequsestDTO.getToken());
        }catch (Exception e){
            log.error("token获取用户信息异常：  "+e);
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(),EnumStatus.DATA_NULL.getMsg());
        }
        if (TokenMap == null) {
            log.error("token获取用户信息为空，或token过期");
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(),EnumStatus.DATA_NULL.getMsg());
        }else {
            String userName = TokenMap.get("username");//当前用户姓名
            String realName = TokenMap.get("realName");//当前用户部门
            String roleName = TokenMap.get("roleName")+"";
            // The token only gates access; the whole DTO and the Sender go to the service, which
            // builds the page response.
            return taskService.ListTask(sender,taskRequsestDTO);
        }

    }

    @ApiOperation(value = "获取当前用户任务明细信息导出-后台", notes = "后台接口")
    @RequestMapping(value = "/exportTaskDetail",method = RequestMethod.GET)
    public void  exportTaskDetail(HttpServletRequest request, HttpServletResponse  response){
        log.debug("exportTaskDetail请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // GET exports are opened by a plain link, so the token comes from the query string rather
        // than a JSON body.
        String token = request.getParameter("token");
        if (StringUtils.isBlank(token)){
            // Returning without writing leaves the response empty, which the client sees as an
            // empty download.
            return;
        }
        Map<String, String> TokenMap = new HashMap<>();
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(token);
        }catch (Exception e){
            log.error("token获取用户信息异常：  "+e);
            return;
        }
        if (TokenMap == null) {
            log.error("token获取用户信息为空，或token过期");
            return ;
        }else {
            String account = TokenMap.get("username");//当前用户姓名
            String realName = TokenMap.get("realName");//当前用户部门
            String roleName = TokenMap.get("roleName")+"";
        }
        // The operation log is sent only after the token resolves to a user map, and always before
        // the export is written.
        SenderClient.sendUserLogClient(sender, token, ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_EXPORTTASKDETAIL_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);
        // The service reads its own filters from the request and streams the file into the
        // response.
        taskService.exportTaskDetailInfo(request,response);
    }

    @ApiOperation(value = "获取用户任务统计信息导出-后台", notes = "正常接口")
    @RequestMapping(value = "/exportTaskList",method = RequestMethod.GET)
    public void  exportTaskList(HttpServletRequest request,HttpServletResponse response){
        log.debug("exportTaskList请求开始时间"+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String token = request.getParameter("token");
        if (StringUtils.isBlank(token)){
            return;
        }
        Map<String, String> TokenMap = new HashMap<>();
        try {
            TokenMap = redisUserMapTemplate.opsForValue().get(token);
        }catch (Exception e){
            log.error("token获取用户信息异常：  "+e);
            return;
        }
        if (TokenMap == null) {
            log.error("token获取用户信息为空，或token过期");
            return ;
        }
        // As in the detail export, the log goes out before any export work begins.
        SenderClient.sendUserLogClient(sender, token, ConstantUtil.OPERATIONROLE_BUSINESS_ROLE, ConstantUtil.OPERATION_EXPORTTASKSTATIS_NAME, ConstantUtil.OPERATION_TRAIN_MODULE);
        String account = TokenMap.get("username");//当前用户姓名
        String realName = TokenMap.get("realName");//当前用户部门
        String roleName = TokenMap.get("roleName")+"";

        String userName = request.getParameter("userName");
        String timeStart = request.getParameter("timeStart");
        String timeEnd = request.getParameter("timeEnd");
        // NumberUtils.toInt gives 0 for a missing or non-numeric value, so "2" becomes 2, while an
        // absent or "abc" parameter becomes 0.
        int queryType = NumberUtils.toInt(request.getParameter("queryType")) ;
        int type =NumberUtils.toInt(request.getParameter("type")) ;
        int week = NumberUtils.toInt(request.getParameter("week")) ;

        // Filters are parsed here and passed as arguments, unlike the detail export, which passes
        // the raw request.
        taskService.exportTaskListInfo(response,userName,timeStart,timeEnd,queryType,type,week);

    }

}
