/*
 * Listens on RabbitMQ queues named in QueuesName and answers each message with a JSON string,
 * which Spring AMQP sends back as the reply to request-reply callers. Each handler first converts
 * the message text into a DTO, list or number with fastjson, then calls a method on one of the
 * injected controllers. Exceptions from either step are caught, logged and answered with a
 * WebPageResponse that carries the OPERATION_FAIL code. On success the controller's response is
 * serialized with WriteMapNullValue, so null fields appear as explicit nulls. listPermission and
 * listAllocation take no parameter and do not read the message content.
 */
package com.ssm.StatisticsServer.common.util.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.base.WebResponse;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.model.model_do.task.ClaimNum;
import com.ssm.StatisticsServer.model.model_dto.infosource.InfosourceRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceHistoryRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceRankingRequestDTO;
import com.ssm.StatisticsServer.web.AllocationController;
import com.ssm.StatisticsServer.web.InfoSourceController;
import com.ssm.StatisticsServer.web.PerformanceController;
import com.ssm.StatisticsServer.web.TaskController;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Receiver {
    private static final Logger log = Logger.getLogger(Receiver.class);
    /**
     * The handlers call these controllers as plain Java methods, without going through HTTP.
     */
    @Autowired
    PerformanceController performanceController;
    @Autowired
    InfoSourceController infoSourceController;
    @Autowired
    AllocationController allocationController;
    @Autowired
    TaskController taskController;


    /**
     * description：rabbitMQ接收绩效查询
     *
     * @param message
     * @return java.lang.String
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_PERFORMANCERANK)
    @RabbitHandler
    public String getPerformanceRanking(String message) {
        WebPageResponse webPageResponse = new WebPageResponse();
        PerformanceRankingRequestDTO performanceRankingRequestDTO = null;
        try {

            // The message must be a JSON object; malformed text or a top-level array makes the
            // conversion throw.
            performanceRankingRequestDTO = JSON.toJavaObject(JSON.parseObject(message), PerformanceRankingRequestDTO
                    .class);
        } catch (Exception e) {
            log.error("转换异常： " + e);
            // A conversion failure is reported with the FORMAT_JSON_ERROR message, while the code
            // stays OPERATION_FAIL.
            return JSON.toJSONString(new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.FORMAT_JSON_ERROR.getMsg()));
        }
        try {
            webPageResponse = performanceController.getPerformanceRanking(performanceRankingRequestDTO);
        } catch (Exception e) {
            log.error("getPerformanceRanking (绩效排名查询) 操作接口异常 ： " + e);
            return JSON.toJSONString(new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.FOREIGN_INTERFACE_ERROR.getMsg()));
        }
        // WriteMapNullValue keeps null fields in the reply, so the caller always sees the full set
        // of keys.
        return JSON.toJSONString(webPageResponse, SerializerFeature.WriteMapNullValue);
    }

    /**
     * description：rabbitMQ接收绩效历史查询
     *
     * @param message
     * @return java.lang.String
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_HISTORYGRADE)
    @RabbitHandler
    public String getHistoryGrade(String message) {
        WebPageResponse webPageResponse = new WebPageResponse();
        PerformanceHistoryRequestDTO performanceHistoryRequestDTO = null;
        try {

            // This uses the same object-to-DTO conversion as the ranking handler, and a failure
            // gives the same FORMAT_JSON_ERROR reply.
            performanceHistoryRequestDTO = JSON.toJavaObject(JSON.parseObject(message),
                    PerformanceHistoryRequestDTO.class);
        } catch (Exception e) {
            log.error("转换异常： " + e);
            return JSON.toJSONString(new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus
                    .FORMAT_JSON_ERROR.getMsg()));
        }
        try {
            webPageResponse = performanceController.getHistoryGrade(performanceHistoryRequestDTO);
        } catch (Exception e) {
            log.error("getHistoryGrade (绩效历史查询) 操作接口异常 ： " + e);
            return JSON.toJSONString(new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus
                    .FOREIGN_INTERFACE_ERROR.getMsg()));
        }
        return JSON.toJSONString(webPageResponse, SerializerFeature.WriteMapNullValue);
    }

    /**
     * description:最高权限和最低权限对外接口
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_LISTPERMISSION)
    @RabbitHandler
    public String listPermission() {
        //留着接收返回结果
        WebResponse webResponse = new WebPageResponse();

        try {

            // A WebPageResponse is assigned to a WebResponse variable, so both types can be
            // returned from here.
            webResponse = performanceController.listPermission();
        } catch (Exception e) {

            log.error("listPermission (最高权限和最低权限查询) 操作接口异常 ： " + e);
            return JSON.toJSONString(new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus
                    .FOREIGN_INTERFACE_ERROR.getMsg()));
        }
        return JSON.toJSONString(webResponse, SerializerFeature.WriteMapNullValue);
    }


    /**
     * description：rabbitMQ接收任务包
     *
     * @param message
     * @return java.lang.String
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_INSERTINFO1)
    @RabbitHandler
    public String insertInfo1(String message) {
        WebPageResponse webPageResponse = new WebPageResponse();
        List<InfosourceRequestDTO> infosourceRequestDTOList = null;
        try {

            // Expects a JSON array of objects, such as "[{...},{...}]". Each element becomes one
            // InfosourceRequestDTO.
            infosourceRequestDTOList = JSON.parseArray(message, InfosourceRequestDTO.class);
        } catch (Exception e) {
            log.error("转换异常： " + e);
            // Unlike the two performance handlers, a conversion failure here is reported with the
            // FOREIGN_INTERFACE_ERROR message.
            return JSON.toJSONString(new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.FOREIGN_INTERFACE_ERROR.getMsg()));
        }
        try {
            webPageResponse = infoSourceController.insertInfo1(infosourceRequestDTOList);
        } catch (Exception e) {
            log.error("insertInfo (任务包装变成工作量明细或者绩效或积分) 操作接口异常 ： " + e);
            return JSON.toJSONString(new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.FOREIGN_INTERFACE_ERROR.getMsg()));
        }
        return JSON.toJSONString(webPageResponse, SerializerFeature.WriteMapNullValue);
    }

    /**
     * description:综合配置查询接口
     *
     * @return
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_LISTALLOCATION)
    @RabbitHandler
    public String listAllocation() {
        WebResponse webResponse = new WebResponse();
        try {

            // Any exception from the controller is logged and answered with the common
            // FOREIGN_INTERFACE_ERROR reply.
            webResponse = allocationController.listAllocation();
        } catch (Exception e) {

            log.error("查询综合配置全部 操作接口异常 ： " + e);
            return JSON.toJSONString(new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.FOREIGN_INTERFACE_ERROR.getMsg()));
        }
        return JSON.toJSONString(webResponse, SerializerFeature.WriteMapNullValue);
    }

    /**
     * description：rabbitMQ接收发布统计
     *
     * @param message
     * @return java.lang.String
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_COUNTPUBLISHNUM)
    @RabbitHandler
    public String countPublishNum(String message) {

        // 发布任务
        log.error(message);
        WebResponse webResponse = new WebResponse();
        int PublishNum = 0;
        try {
            // The message body must be a plain decimal integer such as "3". Text like "3.0" or "
            // 3" throws NumberFormatException, which leads to the failure reply.
            PublishNum = Integer.valueOf(message);
        } catch (Exception e) {
            log.error("转换异常： " + e);
            return JSON.toJSONString(new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus
                    .FOREIGN_INTERFACE_ERROR.getMsg()));
        }

        try {
            // The parsed count goes straight to the controller; this handler does not check its
            // range or sign.
            webResponse = taskController.countPublishNum(PublishNum);
        } catch (Exception e) {
            log.error("记录发布任务操作接口异常 ： " + e);
            return JSON.toJSONString(new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus
                    .FOREIGN_INTERFACE_ERROR.getMsg()));
        }
        return JSON.toJSONString(webResponse, SerializerFeature.WriteMapNullValue);
    }

    /**
     * description：rabbitMQ接收认领统计
     *
     * @param message
     * @return java.lang.String
     */
    @RabbitListener(queues = QueuesName.QUEUESNAME_COUNTCLAIMNUM)
    @RabbitHandler
    public String countClaimNum(String message) {

        // 认领任务
        WebResponse webResponse = new WebResponse();
        ClaimNum claimNum = null;

        try {
            // The message must be a JSON object that maps onto ClaimNum; any other text ends in
            // the FOREIGN_INTERFACE_ERROR reply.
            claimNum = JSON.toJavaObject(JSON.parseObject(message), ClaimNum.class);
        } catch (Exception e) {
            log.error("转换异常： " + e);
            return JSON.toJSONString(new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.FOREIGN_INTERFACE_ERROR.getMsg()));
        }
        try {
            // The controller's WebResponse is serialized as it is. An exception from the
            // controller gives the same failure shape that the other handlers use.
            webResponse = taskController.countClaimNum(claimNum);
        } catch (Exception e) {
            log.error("记录认领任务操作接口异常 ： " + e);
            return JSON.toJSONString(new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus
                    .FOREIGN_INTERFACE_ERROR.getMsg()));
        }
        return JSON.toJSONString(webResponse, SerializerFeature.WriteMapNullValue);


    }
}
