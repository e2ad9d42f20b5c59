/*
 * Accepts a batch of task records and handles each one in turn. It checks the required fields and
 * the status, and fetches the user through a remote getUserInfoByIdList call. It then converts
 * word counts and the picture coefficient into workload figures, which InfoSourceService saves.
 * Each early error return first marks the class-wide transaction rollback-only, and any thrown
 * exception rolls it back through rollbackFor = Exception. Records are processed in list order and
 * the method returns at the first bad one; the one-or-two batch size rule is checked only after
 * the loop.
 */
package com.ssm.StatisticsServer.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.ParameterCalibration;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationToDTO;
import com.ssm.StatisticsServer.model.model_dto.infosource.InfosourceRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.user.UserDTO;
import com.ssm.StatisticsServer.service.infosourceservice.InfoSourceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 积分、绩效、工作量、任务信息源头接口
 */
@Api(value = "积分、绩效、工作量、任务信息源头", description = "积分、绩效、工作量、任务信息源头基本信息操作API", tags = "sourceApi", consumes = "application/json",
        produces = "application/json;charset=UTF-8")
@RestController
@Transactional(rollbackFor = Exception.class) //出现异常时回滚事务
@RequestMapping(value = "/source")
public class InfoSourceController {
    private static final Logger log = LoggerFactory.getLogger(InfoSourceController.class);

    @Autowired
    private Sender sender;
    @Autowired
    private InfoSourceService infoSourceService;

    /**
     * 逐条处理任务信息，换算成工作量明细保存
     *
     * 功能逻辑：
     *      1，入参验证，状态只处理1~11
     *      2，远程调用获取用户信息
     *      3，根据字数、无效数、图片加成系数计算工作量并保存
     *      4，出错时标记事务回滚
     **/
    @ApiOperation(value = "insertInfo1(数组对象)王五提供的信息按照下面4种原则处理（由王五那边做的任务给赵六包装变成工作量明细或者绩效或积分）"
            , notes = "正常接口")
    @RequestMapping(value = "/insertInfo1", method = RequestMethod.POST)
    public WebPageResponse insertInfo1(@RequestBody List<InfosourceRequestDTO> infosourceRequestDTOList) throws Exception {
        log.debug("insertInfo1的参数是：" + JSON.toJSONString(infosourceRequestDTOList));

        for (InfosourceRequestDTO infosourceRequestDTO : infosourceRequestDTOList) {
            // A new formatter is made for every record and handed to the service together with the
            // computed workload values.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // User id, task id and completion time must pass ParameterCalibration.check and status
            // must be positive, so a non-positive status is answered with PARAM_ERROR here rather
            // than STATUS_ERROR below.
            if (!ParameterCalibration.check(infosourceRequestDTO.getUserId(), infosourceRequestDTO.getTaskId(), infosourceRequestDTO.getCompleteTime()) || infosourceRequestDTO.getStatus() <= 0) {//非空验证
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return new WebPageResponse(EnumStatus.PARAM_ERROR.getCode(), EnumStatus.PARAM_ERROR.getMsg());
            }

            // Statuses above 11 get STATUS_ERROR, so only statuses 1 to 11 reach the remote lookup
            // and the workload calculation.
            if (infosourceRequestDTO.getStatus() > 11 || infosourceRequestDTO.getStatus() <= 0)  //只处理状态1~11
            {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return new WebPageResponse(EnumStatus.STATUS_ERROR.getCode(), EnumStatus.STATUS_ERROR.getMsg());
            }

            //通过远程调用获取用户信息
            String result = null;
            // The remote call takes userId as an array, so the single id is wrapped in a
            // one-element array.
            String[] userIdArray = new String[1];
            userIdArray[0] = infosourceRequestDTO.getUserId();
            Map map = new HashMap();
            map.put("userId", userIdArray);
            try {
                // An exception from the send is caught here and answered with PARAM_ERROR after
                // marking the transaction rollback-only.
                result = sender.send(JSON.toJSON(map), "getUserInfoByIdList");
            } catch (Exception e) {
                log.error("调用/business/getUserInfoList接口失败:  " + e);
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return new WebPageResponse(EnumStatus.PARAM_ERROR.getCode(), EnumStatus.PARAM_ERROR.getMsg());
            }
            JSONObject resultObject = JSONObject.parseObject(result);
            // The reply must parse to an object whose code is 0; if the code field is absent,
            // toString throws, and that exception rolls the transaction back instead of reaching
            // this branch.
            if (resultObject == null || (resultObject != null && Integer.parseInt(resultObject.get("code").toString()) != 0)) {
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return new WebPageResponse(EnumStatus.PARAM_ERROR.getCode(), EnumStatus.PARAM_ERROR.getMsg());
            }
            JSONArray dataObject = (JSONArray) resultObject.get("data");
            // data must be a non-empty array, and only its first element is mapped to the user.
            if (dataObject == null || dataObject.isEmpty()) {
                log.error("外部调用接口数据为空");
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return new WebPageResponse(EnumStatus.PARAM_ERROR.getCode(), EnumStatus.PARAM_ERROR.getMsg());
            }
            UserDTO userDTO = JSON.parseObject(JSON.toJSONString(dataObject.get(0)), UserDTO.class);
            if (StringUtils.isBlank(userDTO.getRealName())) {//用户无真实姓名时采用请求中的realName
                userDTO.setRealName(infosourceRequestDTO.getRealName());
            }

            double tableTask = 0;
            double invalidWorkload = 0;
            double effectiveWorkload = 0;
            double pictureWorkload = 0;

            // With wordWorkload 2, wordNum 1000 and invalidNum 100, tableTask is 2000,
            // invalidWorkload is 200 and effectiveWorkload is 1800.
            tableTask = infosourceRequestDTO.getWordWorkload() * infosourceRequestDTO.getWordNum();
            invalidWorkload = infosourceRequestDTO.getWordWorkload() * infosourceRequestDTO.getInvalidNum();
            effectiveWorkload = infosourceRequestDTO.getWordWorkload() * (infosourceRequestDTO.getWordNum() - infosourceRequestDTO.getInvalidNum());
            //图片加成系数大于0且状态不是1和10时计算图片加成工作量
            if (!(infosourceRequestDTO.getPictureAdditionCoefficient() <= 0) && infosourceRequestDTO.getStatus() != 1 && infosourceRequestDTO.getStatus() != 10) {
                // The bonus is the part of tableTask above a coefficient of 1: with tableTask 2000
                // and coefficient 1.5 it is 2000 x 0.5 = 1000, while a coefficient between 0 and 1
                // gives a negative bonus.
                pictureWorkload = tableTask * 1.0 * (infosourceRequestDTO.getPictureAdditionCoefficient() - 1.0);
            } else {
                pictureWorkload = 0;
            }
            // Continuing the example, actualWorkload is 2000 - 200 + 1000 = 2800; with status 1 or
            // 10 the bonus is 0, so it would be 1800, equal to effectiveWorkload.
            double actualWorkload = tableTask - invalidWorkload + pictureWorkload;

            double picDeductPerformance = 0;
            AllocationToDTO allocationToDTO = null;
            double rollbackPerformance = 0;
            double timeoutPoints = 0;

            int count = infosourceRequestDTO.getCount();
            // A count of 0 or below is saved as 1.
            if (infosourceRequestDTO.getCount() < 1) {
                count = 1;
            }
            // Each record is saved as soon as its values are computed, so records before a failing
            // one are written within the same transaction that the failure then marks
            // rollback-only.
            infoSourceService.saveStatisticsData(infosourceRequestDTO, df, userDTO, tableTask, invalidWorkload, effectiveWorkload, actualWorkload, pictureWorkload, count);
        }
        // The size rule runs only after every record has been processed and saved. An empty list
        // skips the loop and fails here, and three or more records are all processed before the
        // transaction is marked rollback-only. The failure reply pairs the OPERATION_FAIL code
        // with the PARAM_ERROR message.
        if (infosourceRequestDTOList.size() > 0 && infosourceRequestDTOList.size() < 3) {
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
        } else {
            log.error("请求参数有误，不能多于2条或者少于1条，错误参数：" + JSON.toJSONString(infosourceRequestDTOList));
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.PARAM_ERROR.getMsg());
        }
    }
}
