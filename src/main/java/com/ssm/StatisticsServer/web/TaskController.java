/*
 * Public task-statistics endpoints under /task. The detail query resolves the caller from a token:
 * the token is the Redis key of a user map, and that user's id and username are passed to
 * TaskService with the request DTO and an empty page response. A blank token, a Redis error and a
 * missing entry all return TOKEN_FAIL. The two counting endpoints take a raw JSON body and return
 * whatever TaskService produces; the claim counter also hands over the message Sender.
 */
package com.ssm.StatisticsServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.base.WebResponse;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.message.Message;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.model.model_do.task.ClaimNum;
import com.ssm.StatisticsServer.model.model_dto.task.TaskDeRequsestDTO;
import com.ssm.StatisticsServer.service.taskservice.TaskService;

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
import org.springframework.data.redis.core.RedisOperations;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:  对外接口
 */
@Api(value = "任务统计",description = "任务统计基本信息操作API",tags = "taskStatisticsApi",consumes = MediaType.APPLICATION_JSON_VALUE,produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
@RestController
@RequestMapping("/task")
public class TaskController {

    private static final Logger log = LoggerFactory.getLogger(TaskController.class);
    /**
     * Spring injects a request-scoped proxy here, so the singleton controller still sees the
     * current request.
     */
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private TaskService taskService;

    public Message message=new Message();
    /**
     * Bound from the message_flag property when the controller is created.
     */
    @Value("${message_flag}")
    private boolean message_flag;

    /**
     * Values are user maps stored under the login token as key.
     */
    @Autowired
    private RedisOperations<String, Map> redisUserMapTemplate;

    /**
     * Injected message sender; it is handed to TaskService for claim counting.
     */
    @Autowired
    private Sender sender;

    @ApiOperation(value = "获取当前用户任务明细信息", notes = "仅供测试")
    @RequestMapping(value = "/getTaskDetail",method = RequestMethod.POST)
    public WebPageResponse  getTaskDetail(@RequestBody TaskDeRequsestDTO taskDeRequsestDTO){
        log.debug("getTaskDetail请求参数：" + JSON.toJSONString(taskDeRequsestDTO) + "请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        WebPageResponse response = new WebPageResponse();
        //通过token获取当前用户信息
        if (StringUtils.isBlank(taskDeRequsestDTO.getToken())){
            log.error("token为空");
            return new WebPageResponse(EnumStatus.TOKEN_FAIL.getCode(),EnumStatus.TOKEN_FAIL.getMsg());
        }
        Map<String, String> map = new HashMap<>();
        // The empty HashMap is replaced by the lookup result, which is null when the key is absent
        // or expired; that case is handled just below.
        try {
            map = redisUserMapTemplate.opsForValue().get(taskDeRequsestDTO.getToken());
        }catch (Exception e){
            // Any store or deserialization failure is reported to the client as TOKEN_FAIL, the
            // same code as a missing token.
            log.error("token获取用户信息异常：  "+e);
            return new WebPageResponse(EnumStatus.TOKEN_FAIL.getCode(),EnumStatus.TOKEN_FAIL.getMsg());
        }
        if (map == null){
            return new WebPageResponse(EnumStatus.TOKEN_FAIL.getCode(),EnumStatus.TOKEN_FAIL.getMsg());
        }else {
            String userId= map.get("id");//当前用户id
            String userName= map.get("username");//当前用户姓名
            String realName= map.get("realName");//当前用户部门
            String roleName=map.get("roleName")+"";
            // Only the id and username from the map reach the service, which fills the page
            // response passed in and returns it.
            return  taskService.getTaskDetailInfo(taskDeRequsestDTO,response,userId,userName);
        }
    }

    /**
     * 任务发布时调用子系统业务，新增对应数据
     * @param PublishNum
     * @return
     */
    @ApiOperation(value = "记录当前日期任务发布数", notes = "任务使用")
    @RequestMapping(value = "/countPublishNum",method = RequestMethod.POST)
    public WebResponse countPublishNum(@RequestBody int PublishNum){
        log.debug("countPublishNum请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        WebResponse response = taskService.getPublishNum(PublishNum);
        return  response;
    }

    /**
     * 任务接单时调用子系统业务，新增对应数据
     * @param claimNum
     * @return
     */
    @ApiOperation(value = "记录当前日期任务认领数", notes = "任务使用")
    @RequestMapping(value = "/countClaimNum",method = RequestMethod.POST)
    public WebResponse countClaimNum(@RequestBody ClaimNum claimNum){
        log.debug("countClaimNum请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // The service result is returned unchanged, and the injected Sender goes along with the
        // claim data.
        WebResponse response = taskService.getClaimNum(sender,claimNum);
        return  response;
    }

}
