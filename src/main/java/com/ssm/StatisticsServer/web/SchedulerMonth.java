/*
 * Builds monthly statistics for the month that contains yesterday. A cron job on the first of each
 * month and a manual GET endpoint both compute that month's first and last day. They then run four
 * steps in a fixed order: workload, task, point and performance liquidation. If the workload step
 * returns true, the later steps are skipped. Both methods share the date formats and a
 * whole-number DecimalFormat, and the class-level transaction rolls back on any Exception.
 */
package com.ssm.StatisticsServer.web;

import com.ssm.StatisticsServer.common.base.WebResponse;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.TimeUtil;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.service.Integraservice.PointService;
import com.ssm.StatisticsServer.service.performanceservice.PerformanceService;
import com.ssm.StatisticsServer.service.taskservice.TaskService;
import com.ssm.StatisticsServer.service.workservice.WorkService;

import io.swagger.annotations.ApiOperation;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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

@RestController
@RequestMapping(value = {"/SchedulerMonth"})
@Component
@Transactional(rollbackFor = {Exception.class})
public class SchedulerMonth
{
  private final Logger log = LoggerFactory.getLogger(getClass());
  @Autowired
  private Sender sender;
  @Autowired
  private WorkService workService;
  @Autowired
  private PointService pointService;
  @Autowired
  private PerformanceService performanceService;
  @Autowired
  private TaskService taskService;
  
  // The cron fires at 01:00:00 on day 1 of every month, so yesterday is the last day of the
  // previous month.
  @Scheduled(cron="0 0 1 1 * ?")
  @ApiOperation(value="使用月定时器生成统计表", notes="供定时器接口使用")
  @RequestMapping(value={"/monthScheduler"}, method={RequestMethod.GET})
  public void monthScheduled()
    throws Exception
  {
    this.log.info("每月一号凌晨1点执行,依次生成工作量，任务，积分上月统计数据");
    
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat df1 = new SimpleDateFormat("yyyy-MM");
    
    // The pattern "0" prints no fraction digits and uses DecimalFormat's default HALF_EVEN
    // rounding, so 2.5 prints as "2" and 3.5 as "4".
    DecimalFormat df2 = new DecimalFormat("0");
    
    Calendar calendar = Calendar.getInstance();
    
    calendar.add(Calendar.DATE, -1);
    Date date = calendar.getTime();
    
    // Setting MONTH to the value it already holds leaves the calendar on yesterday.
    int month = calendar.get(Calendar.MONTH);
    
    calendar.set(Calendar.MONTH, month);
    // Moves to the month's last day, for example day 31 in a 31-day month; the time of day stays
    // at the run time.
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    Date thisLast = calendar.getTime();
    
    // Moves to day 1 of the same month. The calendar passed to saveWorkloadOfMonth is therefore
    // left on the first day.
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
    Date thisFirst = calendar.getTime();
    
    // A true result from the workload step ends the run, so no task, point or performance data is
    // produced for that month.
    if (this.workService.saveWorkloadOfMonth(df, df1, calendar, date, thisLast, thisFirst)) {
      return;
    }
    
    this.taskService.saveTaskOfMonth(df, df1, date, thisLast, thisFirst);
    
    this.pointService.savePointOfMonth(df, df1, date, thisLast, thisFirst);
    
    this.performanceService.goLiquidationOfMonth(this.sender, df, df1, df2, date, thisLast, thisFirst);
  }
  
  // monthDate is optional; the month processed is the one containing the day before it. For
  // example, a monthDate on the 1st processes the previous month, and one on the 15th processes
  // its own month.
  @ApiOperation(value="自助使用月定时器生成统计表", notes="服务器维护_供自助调用接口使用")
  @RequestMapping(value={"/monthScheduledOfHelp"}, method={RequestMethod.GET})
  public WebResponse monthScheduledOfHelp(HttpServletRequest request) throws Exception {
    String monthDate = request.getParameter("monthDate");
    
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat df1 = new SimpleDateFormat("yyyy-MM");
    
    DecimalFormat df2 = new DecimalFormat("0");
    
    Calendar calendar = Calendar.getInstance();
    

    if (StringUtils.isNotBlank(monthDate)) {
      Map map = TimeUtil.getYear_Month_Day(monthDate);
      // The map holds year, month and day. The second parse call is only the null check; the month
      // is reduced by 1 because Calendar months start at 0.
      if (TimeUtil.getYear_Month_Day(monthDate) != null) {
        calendar.set(Calendar.YEAR, Integer.parseInt(map.get("year") + ""));
        
        calendar.set(Calendar.MONTH, Integer.parseInt(map.get("month") + "") - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(map.get("day") + ""));
      } else {
        return new WebResponse(EnumStatus.DATEFORMAT_ERROR1.getCode(), EnumStatus.DATEFORMAT_ERROR1.getMsg());
      }
    }
    calendar.add(Calendar.DATE, -1);
    Date date = calendar.getTime();
    
    int month = calendar.get(Calendar.MONTH);
    
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    Date thisLast = calendar.getTime();
    
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
    Date thisFirst = calendar.getTime();
    
    // Here a true workload result is reported as OPERATION_FAIL, and the remaining steps are
    // skipped.
    if (this.workService.saveWorkloadOfMonth(df, df1, calendar, date, thisLast, thisFirst)) {
      return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
    }
    
    this.taskService.saveTaskOfMonth(df, df1, date, thisLast, thisFirst);
    
    this.pointService.savePointOfMonth(df, df1, date, thisLast, thisFirst);
    
    this.performanceService.goLiquidationOfMonth(this.sender, df, df1, df2, date, thisLast, thisFirst);
    return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
  }
}
