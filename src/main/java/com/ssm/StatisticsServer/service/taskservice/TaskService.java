/*
 * Serves task statistics to a web layer: paged task-detail lists, a per-user task summary with
 * completed, returned and timed-out counts and their percentage shares, Excel exports of both
 * lists, a monthly snapshot rebuild, and per-day counters for published and claimed tasks. Each
 * query method copies request fields into a DTO and calls PageHelper.startPage directly before the
 * one DAO query it should page. It then wraps the result in PageBean to get the page number, row
 * count and page count. Query methods turn database exceptions into EnumStatus failure responses,
 * while the export methods rethrow them as RuntimeException. Week-based views add each user's
 * claim count by matching user ids against a second query over the week's first and last days.
 */
package com.ssm.StatisticsServer.service.taskservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.ssm.StatisticsServer.common.base.PageBean;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.base.WebResponse;
import com.ssm.StatisticsServer.common.util.CheckTimeUtil;
import com.ssm.StatisticsServer.common.util.ConstantUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.ExportExcelUtil;
import com.ssm.StatisticsServer.common.util.IsWeekQueryUtil;
import com.ssm.StatisticsServer.common.util.NumUtil;
import com.ssm.StatisticsServer.common.util.ParameterCalibration;
import com.ssm.StatisticsServer.common.util.TimeUtil;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.domain.taskdao.TaskDao;
import com.ssm.StatisticsServer.model.model_do.task.ClaimNum;
import com.ssm.StatisticsServer.model.model_do.task.PublishNum;
import com.ssm.StatisticsServer.model.model_do.workload.TimeDeailDTO;
import com.ssm.StatisticsServer.model.model_dto.task.ClaimNumDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskDeDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskDeRequsestDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskNumPercentDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskRequsestDTO;
import com.ssm.StatisticsServer.model.model_dto.user.UserDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkTimeDTO;
import com.ssm.StatisticsServer.model.model_vo.task.ClaimNumVO;
import com.ssm.StatisticsServer.model.model_vo.task.TaskDetailVO;
import com.ssm.StatisticsServer.model.model_vo.task.TaskVO;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton whose only state is the logger and the injected DAO, so every request's data
 * lives in method arguments and the database.
 */
@Service
public class TaskService {
    private static final Logger log = Logger.getLogger(TaskService.class);
    @Autowired
    private TaskDao taskDao;

    /**
     * Copies the resolved time window and status from timeDeailDTO onto the caller's taskDeDTO,
     * which is changed in place, then runs one paged detail query; timeDeailDTO must be non-null,
     * as it is read before the try block.
     */
    public WebPageResponse getTaskDetailInfoBack(TaskDeRequsestDTO taskDeRequsestDTO,TaskDeDTO taskDeDTO,TimeDeailDTO timeDeailDTO){
        taskDeDTO.setTime(timeDeailDTO.getTime());
        taskDeDTO.setStatus(timeDeailDTO.getStatus());
        taskDeDTO.setTimeEnd(timeDeailDTO.getTimeEnd());
        taskDeDTO.setTimeStart(timeDeailDTO.getTimeStart());
        PageBean<TaskDetailVO> TaskDetailVOPageBean = null;
        List<TaskDetailVO> TaskDetailVOList = null;
        try{
            // startPage applies only to the next query run on this thread, so nothing may be
            // called between it and getTaskDetail or that other call would be paged instead.
            PageHelper.startPage(taskDeRequsestDTO.getPage(),taskDeRequsestDTO.getPageSize());
            TaskDetailVOList = taskDao.getTaskDetail(taskDeDTO);
            // PageBean takes its page number, total and page count from the list returned by the
            // paged query.
            TaskDetailVOPageBean = new PageBean<>(TaskDetailVOList);
        }catch (Exception e){
            log.error("数据库后台任务明细查询异常  "+e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.OPERATION_FAIL.getMsg());
        }
        // The response arguments are, in order: the rows, the current page, the total row count
        // and the number of pages.
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(),EnumStatus.OPERATION_SUCCESS.getMsg(),TaskDetailVOList,
                TaskDetailVOPageBean.getPageNum(),TaskDetailVOPageBean.getTotal(),TaskDetailVOPageBean.getPages());
    }

    /**
     * Builds the task summary page in a fixed order: resolve the time window, read publish counts,
     * check the query, compute the outcome shares, fetch the paged user list, then add weekly
     * claim counts. Any failure returns at once with a failure response.
     */
    public WebPageResponse ListTask(Sender sender,TaskRequsestDTO taskRequsestDTO) {
        WebPageResponse response = new WebPageResponse();
        //认领任务数据开始
        Long total = 0L;
        // Counters and shares start at zero so the response still carries zeros when the summary
        // query returns no row.
        Long achieveNum = 0L;      //完成
        Long claimNum = 0L;
        Long timeoutNum = 0L;     //超时
        Long backNum = 0L;       //退回
        double achieveNum_pe = 0;
        double timeoutNum_pe = 0;
        double backNum_pe = 0;
        Long claim = 0L;
        //任务统计数据开始
        List<TaskVO> TaskVOList = null;
        //根据不同类型的查询，转化时间
        TimeDeailDTO timeDeailDTO= CheckTimeUtil.getDate(taskRequsestDTO.getQueryType(),taskRequsestDTO.getType(),taskRequsestDTO.getWeek(),taskRequsestDTO.getTimeStart(),taskRequsestDTO.getTimeEnd());
        //转化时间失败
        if(timeDeailDTO == null){
            // A null window means the request's queryType, type, week and date fields could not be
            // turned into a time range.
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.OPERATION_FAIL.getMsg());
        }
        //查询发布任务数
        try {
            // claimNum receives the overall publish total from a call with no filter, while claim
            // is the count inside the resolved window; a null from an empty aggregate becomes 0.
            claimNum = taskDao.getPublishSumNum();
            if(claimNum == null) {
                claimNum = 0L;
            }
            claim = taskDao.selectPublishNum(timeDeailDTO);
            if(claim == null){
                claim = 0L;
            }
        }catch (Exception e){
            log.error("查询发布任务数操作数据库异常：   "+e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.OPERATION_FAIL.getMsg());
        }
        //判断查询条件是否满足查询
        if(IsWeekQueryUtil.isqueryType(taskRequsestDTO.getQueryType(),taskRequsestDTO.getUserName(),taskRequsestDTO.getTimeStart())){
            // When isqueryType reports true the caller gets DATA_NULL, and the publish counts read
            // above are not returned.
            return new WebPageResponse(EnumStatus.DATA_NULL.getCode(),EnumStatus.DATA_NULL.getMsg());
        }
        // The summary and list queries use the raw timeStart and timeEnd from the request; the
        // window from CheckTimeUtil only feeds selectPublishNum above.
        TaskDTO taskDTO = new TaskDTO();
        taskDTO.setTimeStart(taskRequsestDTO.getTimeStart());
        taskDTO.setTimeEnd(taskRequsestDTO.getTimeEnd());
        taskDTO.setType(taskRequsestDTO.getType());
        taskDTO.setQueryType(taskRequsestDTO.getQueryType());
        taskDTO.setWeek(taskRequsestDTO.getWeek());
        taskDTO.setUserName(taskRequsestDTO.getUserName());
        taskDTO.setTaskId(taskRequsestDTO.getTaskId());
        TaskNumPercentDTO taskNumPercentDTO = null;
        //部分计算百分比
        try {
            taskNumPercentDTO = taskDao.getTaskNumPercent(taskDTO);
        }catch (Exception e){
            log.error("查询任务饼状图统计数据，操作数据库异常：   "+e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.OPERATION_FAIL.getMsg());
        }
        if(taskNumPercentDTO != null) {
            achieveNum = taskNumPercentDTO.getAchieveNum();
            backNum = taskNumPercentDTO.getBackNum();
            timeoutNum = taskNumPercentDTO.getTimeoutNum();
            // total counts only the three outcome states, so claims without an outcome do not
            // enter the shares.
            total = timeoutNum+backNum+achieveNum;
            // With total at zero all shares stay 0 rather than becoming NaN from a 0/0 division.
            if(total != 0) {
                // Example: achieve 3, back 1, timeout 2 gives total 6, so achieve is 50.0 and back
                // is 16.66… before NumUtil rounds it. Timeout is then the remainder of
                // HUNDRED_PERCENT, so rounding error lands in that share instead of being computed
                // separately.
                achieveNum_pe = achieveNum*1.0 / total  * 100;
                backNum_pe = backNum*1.0 / total * 100;
                achieveNum_pe = NumUtil.getNumberByRound(achieveNum_pe);
                backNum_pe = NumUtil.getNumberByRound(backNum_pe);
                timeoutNum_pe = ConstantUtil.HUNDRED_PERCENT - achieveNum_pe - backNum_pe;
                timeoutNum_pe = NumUtil.getNumberByRound(timeoutNum_pe);
            }
        }
        List<TaskVO> list = null;
        PageBean<TaskVO> TaskVOPageBean =null;
        //查询分页数据
        try{
            // Only getTaskList is paged; the summary figures above cover every matching row, not
            // just this page.
            PageHelper.startPage(taskRequsestDTO.getPage(),taskRequsestDTO.getPageSize());
            list = taskDao.getTaskList(taskDTO);
            TaskVOPageBean = new PageBean<>(list);
        }catch (Exception e){
            log.error("查询任务统计，操作数据库异常：   "+e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.OPERATION_FAIL.getMsg());
        }
        //根据筛选条件进行查询追加认领次数
        if(taskDTO.getQueryType() == ConstantUtil.QUERY_TYPE1 || (taskDTO.getQueryType() == ConstantUtil.QUERY_TYPE4 && taskDTO.getType() == ConstantUtil.TYPE1)){
            // The map holds weekFirstDay and weekLastDay on success, or an error key with a
            // message that is passed straight to the client.
            Map<String,String> dateMap = TimeUtil.getFirstDayByMonthWeek(taskDTO.getTimeStart(),taskDTO.getWeek());
            if(dateMap == null){
                log.error("发送年月和周数字，转为年月日时间获取数据为空");
                // A null map returns the failure code paired with the DATA_NULL message.
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.DATA_NULL.getMsg());
            }else if(dateMap.get("error") != null){
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),dateMap.get("error"));
            }
            //本周第一天 和 本周最后天
            List<ClaimNumVO> claimNumVOList = null;
            try {
                // Claim counts are fetched for every user in the week, not only for the users on
                // the current page.
                claimNumVOList = taskDao.listClaimNum(new ClaimNumDTO(dateMap.get("weekFirstDay"),dateMap.get("weekLastDay")));
            }catch (Exception e){
                log.error("listClaimNum方法获取认领任务数，操作数据库异常");
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.DATABASE_ERROR.getMsg());
            }
            // Each row on the page takes the count of every entry with an equal userId, so with
            // duplicate ids the last entry wins and rows with no match keep their value from
            // getTaskList. Every row must have a non-null userId, and the cost is rows times
            // entries.
            for(TaskVO taskVO : list) {
                for(ClaimNumVO claimNumVO : claimNumVOList) {
                    if(taskVO.getUserId().equals(claimNumVO.getUserId()))
                    {
                        taskVO.setClaimNum(claimNumVO.getClaimNum());
                    }
                }
            }
        }
        // The summary figures and the page rows travel together in data, while the paging fields
        // are set on the response itself.
        HashMap<String,Object> map = new HashMap<>();
        map.put("achieveNum",achieveNum);
        map.put("backNum",backNum);
        // Under the key claimNum goes the overall publish total, and under claim the count inside
        // the resolved window.
        map.put("claimNum",claimNum);
        map.put("timeoutNum",timeoutNum);
        map.put("achieveNum_pe",achieveNum_pe);
        map.put("backNum_pe",backNum_pe);
        map.put("timeoutNum_pe",timeoutNum_pe);
        map.put("total",total);
        map.put("claim",claim);
        map.put("TaskVOList",list);
        response.setMsg(EnumStatus.OPERATION_SUCCESS.getMsg());
        response.setCode(EnumStatus.OPERATION_SUCCESS.getCode());
        response.setData(map);
        response.setPage(TaskVOPageBean.getPageNum());
        // record takes the total row count and total takes the number of pages.
        response.setRecord(TaskVOPageBean.getTotal());
        response.setTotal(TaskVOPageBean.getPages());
        return response;
    }

    //导出任务明细表
    public void exportTaskDetailInfo(HttpServletRequest request,HttpServletResponse response)
    {
        // reset clears earlier headers and buffered output; the second setContentType replaces the
        // first.
        response.reset();
        response.setContentType("application/octet-stream");
        response.setContentType("application/vnd.ms-excel; charset=utf-8");
        //设置导出文件名
        String fileName = "TaskDetail";
        try {
            // The ASCII file name is re-encoded as ISO-8859-1 for the header; every Java platform
            // must support that charset, so the catch path is not reached in practice.
            response.setHeader("Content-Disposition", "attachment;filename="
                    +new String(fileName.getBytes(),"iso-8859-1")+".xls");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            log.error("可能会不存在这种字符集，所以异常处理");
        }
        response.setCharacterEncoding("utf-8");
        String userName = request.getParameter("userName");
        String time = request.getParameter("time");
        String timeStart = request.getParameter("timeStart");
        String timeEnd =  request.getParameter("timeEnd");
        String userId = request.getParameter("userId");
        // A missing or non-numeric parameter counts as 0, as in the JSON requests.
        int queryType = NumberUtils.toInt(request.getParameter("queryType"));
        int type = NumberUtils.toInt(request.getParameter("type"));
        int week = NumberUtils.toInt(request.getParameter("week"));
        // The detail DTO starts from userId and time, and getDetailDateControl derives the window
        // and status from queryType, type, week and time.
        TaskDeDTO taskDeDTO = new TaskDeDTO(userId,time);
        TimeDeailDTO timeDeailDTO= CheckTimeUtil.getDetailDateControl(queryType,type,week,time);
        //时间格式错误
        if(timeDeailDTO == null){
            log.error("日期格式错误");
            // A bad date ends the method after the attachment headers are set, so the client
            // receives an empty file.
            return ;
        }
        taskDeDTO.setTime(timeDeailDTO.getTime());
        taskDeDTO.setStatus(timeDeailDTO.getStatus());
        taskDeDTO.setTimeEnd(timeDeailDTO.getTimeEnd());
        taskDeDTO.setTimeStart(timeDeailDTO.getTimeStart());
        List<TaskDetailVO> TaskDetailVOList = null;
        try{
            // No paging here, so every matching row is exported.
            TaskDetailVOList = taskDao.getTaskDetail(taskDeDTO);
        }catch (Exception e){
            log.error("查询任务明细表失败"+e);
            // Nothing has been written to the output yet, so the failure goes to the caller as an
            // unchecked exception.
            throw new RuntimeException("明细表导出时发生异常");
        }
        // When the query returned no rows, nothing is written.
        if(TaskDetailVOList != null && TaskDetailVOList.size() >0){
            // The type field holds a status code as text and is swapped for its display name, so
            // TASK_COMPLETED as a string becomes TASK_COMPLETED_NAME. Every row needs a non-null
            // type.
            for(TaskDetailVO per : TaskDetailVOList){
                if(per.getType().equals(ConstantUtil.TASK_COMPLETED+"")){
                    per.setType(ConstantUtil.TASK_COMPLETED_NAME);
                }
                if(per.getType().equals(ConstantUtil.TASK_TIMEOUT+"")){
                    per.setType(ConstantUtil.TASK_TIMEOUT_NAME);
                }
                if(per.getType().equals(ConstantUtil.TASK_BACK+"")){
                    per.setType(ConstantUtil.TASK_BACK_NAME);
                }
            }
            ExportExcelUtil<TaskDetailVO> ex = new ExportExcelUtil<>();
            // Field names come from the TaskDetailVO class and are passed next to the seven
            // display titles below, so both must change together when TaskDetailVO does.
            String[] headers = ex.exportExcelHeader(TaskDetailVO.class);
            String title = "任务明细表";
            String[] headerTitle = {"主体名称","公告日期","认领用户","任务工作量","任务认领时间","任务完成时间","任务状态"};
            OutputStream out = null;		//将excel表格写到响应输出流中
            try {
                // The workbook goes straight into the servlet output stream, which is not closed
                // here.
                out = response.getOutputStream();
                ex.exportExcel(title,headerTitle,headers,TaskDetailVOList,out);
            } catch (Exception e) {
                log.error("导出任务明细表失败"+e);
                throw new RuntimeException("明细表导出时发生异常");
            }
        }
    }

    //导出任务统计表
    public void exportTaskListInfo(HttpServletResponse response,String userName,String timeStart,String timeEnd,
                                   int queryType,int type,int week) {
        //设置导出文件名
        response.reset();
        // Exports the full statistics list with the same filter as ListTask except taskId, and
        // without paging. It sets the same download headers as the detail export, with a different
        // file name.
        response.setContentType("application/octet-stream");
        response.setContentType("application/vnd.ms-excel; charset=utf-8");
        String fileName = "TaskStatis";
        try {
            response.setHeader("Content-Disposition", "attachment;filename="
                    +new String(fileName.getBytes(),"iso-8859-1")+".xls");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            log.error("可能会不存在这种字符集，所以异常处理");
        }
        response.setCharacterEncoding("utf-8");
        List<TaskVO> TaskVOList = null;
        TaskDTO taskDTO = new TaskDTO();
        //判断查询条件是否满足查询
        if(IsWeekQueryUtil.isqueryType(queryType,userName,timeStart)){
            // When isqueryType reports true the method returns with headers set and no body.
            return ;
        }
        taskDTO.setTimeStart(timeStart);
        taskDTO.setTimeEnd(timeEnd);
        taskDTO.setType(type);
        taskDTO.setQueryType(queryType);
        taskDTO.setWeek(week);
        taskDTO.setUserName(userName);
        try {
            // Unpaged, so the export holds every matching user row.
            TaskVOList = taskDao.getTaskList(taskDTO);
        }catch (Exception e){
            log.error("导出任务表失败"+e);
            throw new RuntimeException("任务统计表导出时发生异常");
        }
        if(TaskVOList != null&& TaskVOList.size()>0){
            //根据筛选条件进行查询追加认领次数
            if(taskDTO.getQueryType() == ConstantUtil.QUERY_TYPE1 || (taskDTO.getQueryType() == ConstantUtil.QUERY_TYPE4 && taskDTO.getType() == ConstantUtil.TYPE1)){
                Map<String,String> dateMap = TimeUtil.getFirstDayByMonthWeek(taskDTO.getTimeStart(),taskDTO.getWeek());
                if(dateMap == null){
                    log.error("发送年月和周数字，转为年月日时间获取数据为空");
                    // Unlike ListTask, date and claim lookup failures here end the export silently
                    // after logging, with no message to the client.
                    return ;
                }else if(dateMap.get("error") != null){
                    return ;
                }
                //本周第一天 和 本周最后天
                List<ClaimNumVO> claimNumVOList = null;
                try {
                    claimNumVOList = taskDao.listClaimNum(new ClaimNumDTO(dateMap.get("weekFirstDay"),dateMap.get("weekLastDay")));
                }catch (Exception e){
                    log.error("listClaimNum方法获取认领任务数，操作数据库异常");
                    return ;
                }
                //遍历认领任务数
                for(TaskVO taskVO : TaskVOList) {
                    for(ClaimNumVO claimNumVO : claimNumVOList) {
                        if(taskVO.getUserId().equals(claimNumVO.getUserId()))
                        {
                            taskVO.setClaimNum(claimNumVO.getClaimNum());
                        }
                    }
                }
            }
        }  else{
            // An empty or null result writes nothing, leaving an empty attachment.
            log.error("无数据时无法导出");
            return;
        }
        String title = "任务统计表";
        OutputStream out = null;		//将excel表格写到响应输出流中
        try {
            out = response.getOutputStream();
        } catch (IOException e) {
            log.error("输出流获取失败"+e);
        }
        if (TaskVOList != null || TaskVOList.size()>0) {
                // getIsWeekQuery picks an eight-column title set ending in a week column;
                // otherwise seven columns are used. Both branches get field names from
                // exportExcelHeaderNoWeekAndId, given queryType, type and the userId field name.
                if (IsWeekQueryUtil.getIsWeekQuery(queryType,type)) {
                try {
                    String[] headerTitle = {"排名","用户名","任务完成数","任务认领数","任务超时数","任务退回数","时间","周"};
                    ExportExcelUtil<TaskVO> ex = new ExportExcelUtil<>();
                    String[] headers = ex.exportExcelHeaderNoWeekAndId(TaskVO.class,queryType,type,"userId");
                    ex.exportExcel(title,headerTitle,headers,TaskVOList,out);
                } catch (Exception e) {
                    log.error("任务统计表导出时发生异常"+e);
                    throw new RuntimeException("任务统计表导出时发生异常");
                }
            }else{
                try {
                    String[] headerTitle = {"排名","用户名","任务完成数","任务认领数","任务超时数","任务退回数","时间"};
                    ExportExcelUtil<TaskVO> ex = new ExportExcelUtil<>();
                    String[] headers = ex.exportExcelHeaderNoWeekAndId(TaskVO.class,queryType,type,"userId");
                    ex.exportExcel(title,headerTitle,headers,TaskVOList,out);
                } catch (Exception e) {
                    log.error("任务统计表导出时发生异常"+e);
                    throw new RuntimeException("任务统计表导出时发生异常");
                }
            }
        }
    }


    /**
     * Rebuilds one month's snapshot by deleting rows keyed by df1.format(date), then calling
     * selectTaskMonth over thisFirst to thisLast formatted with df. Deleting first lets a rerun
     * for the same month replace rows instead of adding to them.
     */
    public void saveTaskOfMonth(DateFormat df,DateFormat df1, Date date,Date thisLast, Date thisFirst){
        try {
            taskDao.deleteTaskMonth(df1.format(date));
            taskDao.selectTaskMonth(new WorkTimeDTO(df.format(thisFirst), df.format(thisLast), df1.format(date)));
        }catch (Exception e) {
            log.error("生成月任务表错误" + e);
            // Rethrowing a caught Exception compiles without a throws clause because the try body
            // throws no checked exceptions.
            throw e;
        }
    }


    //默认的明细请求方式
    public WebPageResponse getTaskDetailInfo(TaskDeRequsestDTO taskDeRequsestDTO,WebPageResponse response,String userId,String userName){
        // Default detail query driven by the caller's userId and userName; it fills the
        // caller-supplied response object and returns that same instance.
        TaskDeDTO taskDeDTO = new TaskDeDTO();
        taskDeDTO.setUserName(userName);
        taskDeDTO.setUserId(userId);
        taskDeDTO.setTimeStart(taskDeRequsestDTO.getTimeStart());
        taskDeDTO.setTimeEnd(taskDeRequsestDTO.getTimeEnd());
        // Only when both bounds are present are they widened to whole days, start at 00:00:00 and
        // end at 23:59:59; a single bound is passed as given.
        if(StringUtils.isNotBlank(taskDeRequsestDTO.getTimeStart()) && StringUtils.isNotBlank(taskDeRequsestDTO.getTimeEnd())){
            //添加时间后缀
            taskDeDTO.setTimeStart(taskDeRequsestDTO.getTimeStart()+" 00:00:00");
            taskDeDTO.setTimeEnd(taskDeRequsestDTO.getTimeEnd()+" 23:59:59");
        }
        PageBean<TaskDetailVO> TaskDetailVOPageBean = null;
        List<TaskDetailVO> TaskDetailVOList = null;
        try{
            PageHelper.startPage(taskDeRequsestDTO.getPage(),taskDeRequsestDTO.getPageSize());
            TaskDetailVOList = taskDao.getTaskDetail(taskDeDTO);
            TaskDetailVOPageBean = new PageBean<>(TaskDetailVOList);
        }catch (Exception e){
            log.error("数据库任务查询异常  "+e);
            // On failure only the code and message are set, so any data already on the passed-in
            // response stays there.
            response.setCode(EnumStatus.OPERATION_FAIL.getCode());
            response.setMsg(EnumStatus.OPERATION_FAIL.getMsg());
            return response;
        }
        response.setMsg(EnumStatus.OPERATION_SUCCESS.getMsg());
        response.setCode(EnumStatus.OPERATION_SUCCESS.getCode());
        response.setData(TaskDetailVOList);
        response.setPage(TaskDetailVOPageBean.getPageNum());
        response.setRecord(TaskDetailVOPageBean.getTotal());
        response.setTotal(TaskDetailVOPageBean.getPages());
        return  response;
    }

    /**
     * Adds PublishNum1 to today's counter row, creating it when absent; today is the server's
     * current date formatted as yyyy-MM-dd. Example: a stored 5 plus 3 gives 8.
     */
    public WebResponse getPublishNum(int PublishNum1) {
        Calendar calendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(calendar.getTime());
        // This lookup sits outside the try block, so an exception here reaches the caller instead
        // of becoming a failure response.
        PublishNum p = taskDao.publishNumExist(date);
        try {
            if (p == null) {
                PublishNum Pn = new PublishNum(date, PublishNum1);
                taskDao.insertPublishNum(Pn);
            } else {
                PublishNum Pn = new PublishNum(date, p.getPublishNum() + PublishNum1);
                taskDao.updatePublishNum(Pn);
            }
        }catch (Exception e) {
            log.error("记录当前日期任务发布数操作数据库异常：  "+e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.DATABASE_ERROR.getMsg());
        }
        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(),EnumStatus.OPERATION_SUCCESS.getMsg());
    }

    /**
     * Records a user's claim count for a date. It first looks the user up through the Sender call
     * getUserInfoByIdList to get username and real name, then inserts a row or updates the
     * existing one.
     */
    public WebResponse getClaimNum(Sender sender, ClaimNum claimNum) {

        //调用用户服务，根据用户id获取用户信息
        String result =  null;
        // The remote call takes a list of ids, so the single id is wrapped in a one-element array
        // under the key userId.
        String[] userIdArray = new String[1];
        userIdArray[0] = claimNum.getUserId();
        Map<String,Object> map = new HashMap<>();
        map.put("userId", userIdArray);
        try{
            // The map is turned into a JSON tree and sent; the reply comes back as a JSON string.
            result =  sender.send(JSON.toJSON(map),"getUserInfoByIdList");
        }catch (Exception e){
            log.error("调用/business/getUserInfoList接口失败:  " + e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.OPERATION_FAIL.getMsg());
        }
        JSONObject resultObject = JSONObject.parseObject(result);
        //外部接口调用是否成功
        if(resultObject != null && (resultObject == null || Integer.parseInt(resultObject.get("code").toString()) == 0)){
            //根据用户id得到dataObject
            JSONArray dataObject = (JSONArray) resultObject.get("data");
            //判断用户是否存在
            if(dataObject == null || dataObject.isEmpty()){
                log.error("外部调用接口数据为空");
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.OPERATION_FAIL.getMsg());
            }
            // Only the first entry in data is used.
            UserDTO userDTO = JSON.parseObject(JSON.toJSONString(dataObject.get(0)), UserDTO.class);

            // The date is checked only after the remote lookup, so a badly formatted date still
            // costs one remote call.
            if(!ParameterCalibration.checkDate(claimNum.getDate(), "yyyy-MM-dd")){
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.DATEFORMAT_ERROR1.getMsg());
            }
            // The new record combines the request's userId, date and count with the names from the
            // user service.
            ClaimNum claimNum1 = new ClaimNum(claimNum.getUserId(),userDTO.getUsername(),userDTO.getRealName(),claimNum.getDate(),claimNum.getClaimNum());
            // claimNumExist decides between insert and update; like the publish lookup, it runs
            // outside the try block.
            ClaimNum c = taskDao.claimNumExist(claimNum1);
            try {
                if (c == null) {
                    taskDao.insertClaimNum(claimNum1);
                } else {
                    taskDao.updateClaimNum(c);
                }
            }catch (Exception e) {
                log.error("记录当前日期任务认领数操作数据库异常：  "+e);
                return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.DATABASE_ERROR.getMsg());
            }
            return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(),EnumStatus.OPERATION_SUCCESS.getMsg());
        } else {
            // Reached when the reply was empty or its code was not 0.
            log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.OPERATION_FAIL.getMsg());
        }
    }
}
