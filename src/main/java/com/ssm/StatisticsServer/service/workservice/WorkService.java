/*
 * Serves workload statistics for a web layer: lists the selectable weeks of a month, runs paged
 * detail and summary queries through WorkDao, streams Excel exports into the servlet response, and
 * rebuilds a month's aggregate rows. Paged queries call PageHelper.startPage right before the
 * single DAO query it must apply to, then wrap the result in a PageBean to fill the page fields of
 * a WebPageResponse. Both export methods reset the response, set Excel headers, query, replace
 * numeric user type codes with display labels, and hand the rows to ExportExcelUtil. The monthly
 * rebuild deletes the month's rows, reads fresh aggregates for the range, then saves them.
 */
package com.ssm.StatisticsServer.service.workservice;

import com.github.pagehelper.PageHelper;
import com.ssm.StatisticsServer.common.base.PageBean;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.util.CheckTimeUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.ExportExcelUtil;
import com.ssm.StatisticsServer.common.util.IsWeekQueryUtil;
import com.ssm.StatisticsServer.domain.workdao.WorkDao;
import com.ssm.StatisticsServer.model.model_do.workload.TimeDeailDTO;
import com.ssm.StatisticsServer.model.model_do.workload.WorkLoadMonthDO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkLoadDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkLoadRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkTimeDTO;
import com.ssm.StatisticsServer.model.model_vo.work.WeekTimeVO;
import com.ssm.StatisticsServer.model.model_vo.work.WorkDateRequest;
import com.ssm.StatisticsServer.model.model_vo.work.WorkLoadBackVO;
import com.ssm.StatisticsServer.model.model_vo.work.WorkLoadVO;
import com.ssm.StatisticsServer.model.model_vo.work.WorkVO;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 工作量服务类
 * */
@Service
public class WorkService {
    //日志记录
    private static final Logger log = Logger.getLogger(WorkService.class);
    /**
     * Single DAO used by every query, export and monthly rebuild in this service.
     */
    @Autowired
    private WorkDao workDao;
    /**
     * Returns the week numbers 1..n for a "yyyy-MM" month; for the current month n stops at the
     * current week, otherwise it is the month's last week number with Monday as the first day of
     * the week.
     */
    public WebPageResponse getWeekOfMouth(WorkDateRequest workDateRequest){
        //设置时间格式
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM");
        Date s=null;
        try {
            // An unparseable month string ends the call with OPERATION_FAIL and no list.
            s=sdf.parse(workDateRequest.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }
        // Week count for the requested month, counted with Monday starting each week.
        Calendar ca=Calendar.getInstance();
        //设置周一作为开始
        ca.setFirstDayOfWeek(Calendar.MONDAY);
        //设置时间
        ca.setTime(s);
        //该月有几周
        int weekOfMonth = ca.getActualMaximum(Calendar.WEEK_OF_MONTH);
        ca.clear();
        //得到当前日历
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //得到当前日期
        Date date=calendar.getTime();
        //设置时间
        calendar.setTime(date);
        //第几周
        final int week = calendar.get(Calendar.WEEK_OF_MONTH);
        List<WeekTimeVO> list = new ArrayList<>();
        // Matching compares the request text with today's month in the same "yyyy-MM" pattern; for
        // example, if today falls in week 3 of the requested month the list is 1, 2, 3, while a
        // past month lists every week.
        if (workDateRequest.getDate().equals(sdf.format(date))){
            for (int i = 1; i <= week; i++) {
                WeekTimeVO weekTimeVO = new WeekTimeVO();
                weekTimeVO.setValue(i);
                weekTimeVO.setLabel(i +"");
                list.add(weekTimeVO);
            }
        }else {
            for (int i = 1; i <= weekOfMonth; i++) {
                WeekTimeVO weekTimeVO = new WeekTimeVO();
                weekTimeVO.setValue(i);
                weekTimeVO.setLabel(i +"");
                list.add(weekTimeVO);
            }
        }
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(),EnumStatus.OPERATION_SUCCESS.getMsg(),list);
    }

    /**
     * Copies the time window and status from timeDeailDTO onto the caller's workLoadDTO, so that
     * object is changed by the call, then runs one paged listWorkLoadBack query.
     */
    public WebPageResponse getListWorkDetailInfoBack(WorkLoadRequestDTO workLoadRequestDTO, WorkLoadDTO workLoadDTO, TimeDeailDTO timeDeailDTO) {
        workLoadDTO.setTime(timeDeailDTO.getTime());
        workLoadDTO.setStatus(timeDeailDTO.getStatus());
        workLoadDTO.setTimeEnd(timeDeailDTO.getTimeEnd());
        workLoadDTO.setTimeStart(timeDeailDTO.getTimeStart());
        PageBean<WorkLoadBackVO> WorkLoadBackVOPageBean = null;
        List<WorkLoadBackVO> WorkLoadBackVOList = null;
        try {
            //采用pagehelper插件进行分页
            PageHelper.startPage(workLoadRequestDTO.getPage(), workLoadRequestDTO.getPageSize());
            WorkLoadBackVOList = workDao.listWorkLoadBack(workLoadDTO);
            WorkLoadBackVOPageBean = new PageBean<>(WorkLoadBackVOList);//PageBean为自定义封装class
        } catch (Exception e) {
            log.error("数据库工作量查询异常  " + e);
            // A DAO failure returns OPERATION_FAIL with no data, so the PageBean is only read when
            // the query succeeded.
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(),
                WorkLoadBackVOList, WorkLoadBackVOPageBean.getPageNum(), WorkLoadBackVOPageBean.getTotal(), WorkLoadBackVOPageBean.getPages());

    }
    /**
     * Streams the workload summary as an .xls download; when the query yields no rows, or
     * isqueryType rejects the parameters, only the headers are set and no workbook is written.
     */
    public void exportWorkStatis(HttpServletResponse response,
                                 String userName,
                                 String timeStart,
                                 String timeEnd, int queryType,
                                 int type,
                                 int week) {
        // reset clears anything already buffered or set on the response before the Excel headers
        // are applied; the second setContentType replaces the first.
        response.reset();
        response.setContentType("application/octet-stream");
        response.setContentType("application/vnd.ms-excel; charset=utf-8");
        String fileName = "WorkloadStatis";
        try {
            // The file name is re-read as ISO-8859-1 for the header; an ASCII name like this one
            // passes through unchanged.
            response.setHeader("Content-Disposition", "attachment;filename=" + new String(fileName.getBytes(), "iso-8859-1")
                    + ".xls");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            log.error("可能会不存在这种字符集，所以异常处理");
        }
        response.setCharacterEncoding("utf-8");
        //定为空
        List<WorkVO> WorkVOList = null;
        // When isqueryType returns true the method exits early, leaving a response with download
        // headers but no body.
        if(IsWeekQueryUtil.isqueryType(queryType,userName,timeStart)){
            return;
        }
        WorkDTO workDTO = new WorkDTO();
        workDTO.setTimeStart(timeStart);
        workDTO.setTimeEnd(timeEnd);
        workDTO.setType(type);
        workDTO.setQueryType(queryType);
        workDTO.setWeek(week);
        workDTO.setUserName(userName);
        try {
            //用于查询工作量统计表
            WorkVOList = workDao.getWorkList(workDTO);
        } catch (Exception e) {
            log.error("查询工作量失败" + e);
            throw new RuntimeException("工作量统计表导出时发生异常");
        }
        if (WorkVOList != null && WorkVOList.size() > 0) {
            for (WorkVO per : WorkVOList) {
                // A missing user type is labelled 从打; that label matches none of the codes below,
                // so it is kept.
                if (per.getUserType() == null) {
                    per.setUserType("从打");
                }
                // 权限转换
                if (per.getUserType().equals("0")) {
                    per.setUserType("主审(审核)");
                } else if (per.getUserType().equals("1")) {
                    per.setUserType("从审");
                } else if (per.getUserType().equals("2")) {
                    per.setUserType("主打(单打)");
                } else if (per.getUserType().equals("3")) {
                    per.setUserType("从打");
                }
            }
            String title = "工作量统计表";
            OutputStream out;
            try {
                // If the stream cannot be obtained, out stays null and is still passed on; any
                // exception raised during export is logged and rethrown as a RuntimeException.
                out = response.getOutputStream();
            } catch (IOException e) {
                out = null;
                log.error("输出流获取失败" + e);
            }
            if (WorkVOList != null && WorkVOList.size() > 0) {
                //判断是否按周查询
                if(IsWeekQueryUtil.getIsWeekQuery(queryType,type)){
                    try {
                        String[] headerTitle = { "完成日期", "周", "用户名", "用户类型", "标准工作量", "实际工作量", "图片加成工作量", "错误或备注无效工作量" };
                        ExportExcelUtil<WorkVO> ex = new ExportExcelUtil<WorkVO>();
                        //放弃userId
                        String[] headers = ex.exportExcelHeaderNoWeekAndId(WorkVO.class,queryType,type,"userId");
                        ex.exportExcel(title, headerTitle, headers, WorkVOList, out);
                    } catch (Exception e) {
                        log.error("工作量统计表导出时发生异常" + e);
                        throw new RuntimeException("工作量统计表导出时发生异常");
                    }
                }else {
                    try {
                        String[] headerTitle = { "完成日期", "用户名", "用户类型", "标准工作量", "实际工作量", "图片加成工作量", "错误或备注无效工作量" };
                        ExportExcelUtil<WorkVO> ex = new ExportExcelUtil<WorkVO>();
                        //放弃userId
                        String[] headers = ex.exportExcelHeaderNoWeekAndId(WorkVO.class,queryType,type,"userId");
                        ex.exportExcel(title, headerTitle, headers, WorkVOList, out);
                    } catch (Exception e) {
                        log.error("工作量统计表导出时发生异常" + e);
                        throw new RuntimeException("工作量统计表导出时发生异常");
                    }
                }


            }
        }
    }
    /**
     * Exports the workload detail rows for one user as an .xls download, with the time window
     * built from the request's queryType, type, week and time parameters.
     */
    public void exportWorkDetailInfo(HttpServletRequest request, HttpServletResponse response) {
        response.reset();
        response.setContentType("application/octet-stream");
        response.setContentType("application/vnd.ms-excel; charset=utf-8");
        String fileName = "WorkloadDetail";
        try {
            response.setHeader("Content-Disposition", "attachment;filename=" + new String(fileName.getBytes(), "iso-8859-1")
                    + ".xls");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            log.error("可能会不存在这种字符集，所以异常处理");
        }
        response.setCharacterEncoding("utf-8");
        String userId = request.getParameter("userId");
        request.getParameter("userName");
        String time = request.getParameter("time");
        request.getParameter("timeStart");
        request.getParameter("timeEnd");
        //查询方式
        int queryType = NumberUtils.toInt(request.getParameter("queryType"));
        //查询类型
        int type = NumberUtils.toInt(request.getParameter("type"));
        //第几周
        int week = NumberUtils.toInt(request.getParameter("week"));
        WorkLoadDTO workLoadDTO = new WorkLoadDTO(userId, time);
        // The export stops with only a log entry when no window is returned, or when time is blank
        // and either bound is blank; one usable form (a time, or both bounds) is enough.
        TimeDeailDTO timeDeailDTO = CheckTimeUtil.getDetailDateControl(queryType, type, week, time);
        if (null == timeDeailDTO || (StringUtils.isBlank(timeDeailDTO.getTime())
                && StringUtils.isAnyBlank(timeDeailDTO.getTimeStart(), timeDeailDTO.getTimeEnd()))) {
            log.error("日期格式错误");
            return;
        }
        // These values replace the time given to the constructor above, so the DAO filters on the
        // window CheckTimeUtil produced.
        workLoadDTO.setTime(timeDeailDTO.getTime());
        workLoadDTO.setStatus(timeDeailDTO.getStatus());
        workLoadDTO.setTimeEnd(timeDeailDTO.getTimeEnd());
        workLoadDTO.setTimeStart(timeDeailDTO.getTimeStart());
        List<WorkLoadVO> WorkLoadVOList = null;
        try {
            WorkLoadVOList = workDao.listWorkLoad(workLoadDTO);
        } catch (Exception e) {
            log.error("查询工作量明细失败" + e);
            throw new RuntimeException("明细表导出时发生异常");
        }
        if (WorkLoadVOList != null && WorkLoadVOList.size() > 0) {
            for (WorkLoadVO per : WorkLoadVOList) {
                if (per.getUserType() == null) {
                    per.setUserType("从打");
                }
                // 权限转换
                if (per.getUserType().equals("0")) {
                    per.setUserType("主审");
                }
                if (per.getUserType().equals("1")) {
                    per.setUserType("从审");
                }
                if (per.getUserType().equals("2")) {
                    per.setUserType("主打");
                }
                if (per.getUserType().equals("3")) {
                    per.setUserType("从打");
                }
            }
            ExportExcelUtil<WorkLoadVO> ex = new ExportExcelUtil<WorkLoadVO>();
            // Field keys come from all of WorkLoadVO, unlike the summary export, which drops
            // userId; headerTitle supplies the ten display labels.
            String[] headers = ex.exportExcelHeader(WorkLoadVO.class);
            String title = "工作量明细表";
            String[] headerTitle = { "用户名", "证券代码", "公告日期", "主体名称", "用户类型", "完成日期", "标准工作量", "实际工作量" ,"图片加成工作量","错误或备注无效工作量" };
            OutputStream out;
            try {
                out = response.getOutputStream();
            } catch (IOException e) {
                out = null;
                log.error("输出流获取失败" + e);
            }
            try {
                ex.exportExcel(title, headerTitle, headers, WorkLoadVOList, out);
            } catch (Exception e) {
                log.error("工作量明细表导出时失败" + e);
                throw new RuntimeException("明细表导出时发生异常");
            }
        }
    }
    /**
     * 查询工作量数据
     *
     * @param workRequestDTO 查询请求参数
     * @return 返回工作量list表
     */
    public WebPageResponse getWorkStatisInfo(WorkRequestDTO workRequestDTO) {
        PageBean<WorkVO> WorkVOPageBean = null;
        List<WorkVO> WorkVOList = null;
        //是否按周查询并判断
        if(IsWeekQueryUtil.isqueryType(workRequestDTO.getQueryType(),workRequestDTO.getUserName(),workRequestDTO.getTimeStart())){
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
        }
        // The constructor takes its arguments in this order: userName, timeStart, timeEnd,
        // queryType, type, week.
        WorkDTO workDTO = new WorkDTO(workRequestDTO.getUserName(), workRequestDTO.getTimeStart(), workRequestDTO.getTimeEnd(),
                workRequestDTO.getQueryType(), workRequestDTO.getType(), workRequestDTO.getWeek());
        try {
            //采用pagehelper插件进行分页
            PageHelper.startPage(workRequestDTO.getPage(), workRequestDTO.getPageSize());
            WorkVOList = workDao.getWorkList(workDTO);
            WorkVOPageBean = new PageBean<>(WorkVOList);//PageBean为自定义封装class
        } catch (Exception e) {
            log.error("数据库工作量统计查询异常  " + e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(),
                WorkVOList, WorkVOPageBean.getPageNum(), WorkVOPageBean.getTotal(), WorkVOPageBean.getPages());

    }





    /**
     * Rebuilds one month's aggregates and returns true only when the aggregate query returned
     * null; an empty list saves nothing and returns false. The old rows are deleted inside
     * getWorkLoadMonthDOS before the read, so a save that then fails leaves the month without
     * rows; the save exception is logged and rethrown.
     */
    public boolean saveWorkloadOfMonth(DateFormat df, DateFormat df1, Calendar calendar, Date date,Date thisLast, Date thisFirst) {
        //然后将数据保存进数据表中
        List<WorkLoadMonthDO> newlist = getWorkLoadMonthDOS(df, df1, calendar, date, thisLast, thisFirst);
        if(newlist == null){
            return true;
        }
        //保存到月度统计表
        if (newlist != null && newlist.size() > 0){
            try {
                workDao.saveMonthWork(newlist);
            } catch (Exception e) {
                log.error("修改本月工作量失败"+e);
                throw e;
            }
        }
        return false;

    }

    /**
     * Deletes the stored rows keyed by thisFirst formatted with df1, then selects fresh aggregates
     * for thisFirst to thisLast formatted with df; this order lets a repeated run replace the
     * month instead of adding to it.
     */
    public  List<WorkLoadMonthDO> getWorkLoadMonthDOS(DateFormat df, DateFormat df1, Calendar calendar, Date date, Date thisLast, Date thisFirst) {
        List<WorkLoadMonthDO> listmonth = null;
        //要先将该月的数据删除
        workDao.deleteWorkMonth(df1.format(thisFirst));
        listmonth = workDao.selectWorkLoadMonth(new WorkTimeDTO(df.format(thisFirst),df.format(thisLast)));
        return listmonth;
    }

    /**
     * Goes back one day, then one month, then sets day 1 on the calendar from
     * CheckTimeUtil.getnowCalendar. From the 15th of month M this gives the 1st of M-1; from the
     * 1st of M the day step lands in M-1, so the result is the 1st of M-2.
     */
    public Date getDate(Calendar calendar) {
        Calendar lastCal = null;
        lastCal = CheckTimeUtil.getnowCalendar(calendar);
        //得到上个月的时间
        lastCal.add(Calendar.DATE, -1);//前一天
        lastCal.add(Calendar.MONTH, -1);//得到上个月
        lastCal.set(Calendar.DATE, lastCal.getActualMinimum(Calendar.DAY_OF_MONTH));//设置为1号,月始
        return lastCal.getTime();
    }
    /**
     * Fills the caller's WebPageResponse in place and returns that same object, with code and
     * message set on both success and failure.
     */
    public WebPageResponse getListWorkDetailInfo(WorkLoadRequestDTO workLoadRequestDTO, WebPageResponse response, String userId, String userName) {
        WorkLoadDTO workLoadDTO = new WorkLoadDTO();
        workLoadDTO.setUserName(userName);
        workLoadDTO.setUserId(userId);
        workLoadDTO.setTimeStart(workLoadRequestDTO.getTimeStart());
        workLoadDTO.setTimeEnd(workLoadRequestDTO.getTimeEnd());
        //组装单月时间
        if(StringUtils.isNotBlank(workLoadRequestDTO.getTimeStart()) && StringUtils.isNotBlank(workLoadRequestDTO.getTimeEnd())){
            workLoadDTO.setTimeStart(workLoadRequestDTO.getTimeStart()+ " 00:00:00");
            workLoadDTO.setTimeEnd(workLoadRequestDTO.getTimeEnd()+ " 23:59:59");
        }
        PageBean<WorkLoadVO> workLoadVOPageBean = null;
        List<WorkLoadVO> workLoadVOList  = null;
        try {
            //采用pagehelper插件进行分页
            PageHelper.startPage(workLoadRequestDTO.getPage(), workLoadRequestDTO.getPageSize());
            workLoadVOList= workDao.listWorkLoad(workLoadDTO);
            workLoadVOPageBean = new PageBean<>(workLoadVOList);//PageBean为自定义封装class
        } catch (Exception e) {
            log.error("数据库任务查询异常  "+e);
            response.setCode(EnumStatus.OPERATION_FAIL.getCode());
            response.setMsg(EnumStatus.OPERATION_FAIL.getMsg());
            return response;
        }
        response.setMsg(EnumStatus.OPERATION_SUCCESS.getMsg());
        response.setCode(EnumStatus.OPERATION_SUCCESS.getCode());
        response.setData(workLoadVOList);
        // Field names shift here: page gets the current page number, record the total row count,
        // and total the number of pages.
        response.setPage(workLoadVOPageBean.getPageNum());
        response.setRecord(workLoadVOPageBean.getTotal());
        response.setTotal(workLoadVOPageBean.getPages());
        return response;

    }
}
