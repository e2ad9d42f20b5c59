/*
 * Runs the weekly statistics pass, either on a cron schedule or on demand over HTTP. Both paths
 * build a fresh pair of date formats ("yyyy-MM-dd" and "yyyy-MM") and a Calendar, move the
 * Calendar back one day, and hand all three to PerformanceService.goLiquidationOfWeek, which does
 * the actual generation. The manual path can first pin the Calendar to a supplied date, and then
 * also passes the parsed date map. Because the class-level @Transactional uses rollbackFor
 * Exception, a checked exception such as ParseException rolls the transaction back too.
 */
package com.ssm.StatisticsServer.web;

import com.ssm.StatisticsServer.common.base.WebResponse;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.TimeUtil;
import com.ssm.StatisticsServer.service.performanceservice.PerformanceService;

import io.swagger.annotations.ApiOperation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 周定时器，生成上周统计数据
 */

@RestController
@RequestMapping(value = "/SchedulerWeek")
@Component
@Transactional(rollbackFor = Exception.class)
public class SchedulerWeek {
    /**
     * Logger bound to the runtime class, so output is tagged with the concrete bean type.
     */
    private final Logger log = LoggerFactory.getLogger(this.getClass());

    /**
     * Does all the statistics work; this class only prepares the base date and the formats it is
     * given.
     */
    @Autowired
    private PerformanceService performanceService;

    /**
     * 每天0点30分执行，以前一天为基准生成周统计数据
     */
    @Scheduled(cron = "0 30 0 * * ?")
    @ApiOperation(value = "使用周定时器生成统计表", notes = "供定时器接口使用")
    @RequestMapping(value = "/weekScheduler",method = RequestMethod.GET)
    public void weekScheduled(){
        log.info("每天凌晨一点执行,当天为星期一或者每月第一天时，依次生成工作量，任务，积分上周统计数据");
        // New SimpleDateFormat instances are built on each call because the class is not
        // thread-safe, so scheduled and HTTP runs never share one.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat df1 = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();//当前日期
        // Steps back one day so the base is yesterday; a run just after midnight therefore counts
        // the day that has just ended.
        calendar.add(Calendar.DATE,-1);
        performanceService.goLiquidationOfWeek(df,df1,calendar);

    }

    /**
     * 服务器手动维护添加周数据接口
     * @param request
     * @return
     * @throws ParseException
     */
    @ApiOperation(value = "自助使用周定时器生成统计表", notes = "服务器维护_供自助使用每周生成数据接口使用")
    @RequestMapping(value = "/weekSchedulerOfHelp", method = RequestMethod.GET)
    public WebResponse weekScheduledOfHelp(HttpServletRequest request) throws ParseException{
        // Optional base date; when blank the current time is used, just as in the scheduled run.
        String monthDate = request.getParameter("monthDate");
        log.info("每天凌晨一点执行,当天为星期一或者每月第一天时，依次生成工作量，任务，积分上周统计数据");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat df1 = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();//当前日期
        // Stays null unless monthDate is given, and is passed to the service either way.
        Map map = null;//用于存取计算周对象有需要改变天数的天数
        if (StringUtils.isNotBlank(monthDate)){
            map = TimeUtil.getYear_Month_Day(monthDate);
            // A null result from the parser means the date text was rejected, so the request ends
            // with DATEFORMAT_ERROR1 before the Calendar is touched.
            if (TimeUtil.getYear_Month_Day(monthDate) == null){
                return new WebResponse(EnumStatus.DATEFORMAT_ERROR1.getCode() + "",EnumStatus.DATEFORMAT_ERROR1.getMsg());
            }
            calendar.set(Calendar.YEAR,Integer.parseInt(map.get("year") + ""));
            // Calendar months are zero-based, so a parsed month of 3 is stored as index 2, which
            // Calendar treats as March.
            calendar.set(Calendar.MONTH, Integer.parseInt(map.get("month") + "") - 1);
            calendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(map.get("day") + ""));
        }
        // The same one-day step as the scheduled run; with a supplied day of 1 the Calendar rolls
        // back to the last day of the previous month.
        calendar.add(Calendar.DATE,-1);
        performanceService.goLiquidationOfWeek(df,df1,calendar,map);
        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(),EnumStatus.OPERATION_SUCCESS.getMsg());
    }


}
