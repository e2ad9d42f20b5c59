/*
 * Produces the previous day's statistics. A daily cron job and a manual GET endpoint both fetch
 * every registered person through MethodUtil using the Sender. Each then computes yesterday's
 * date, the length of its month and its start and end text, and passes everything to
 * PerformanceService.goLiquidationOfDay. The class is @Transactional with rollbackFor Exception,
 * so checked exceptions from the service roll back as well.
 */
package com.ssm.StatisticsServer.web;

import com.ssm.StatisticsServer.common.base.WebResponse;
import com.ssm.StatisticsServer.common.util.ConstantUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.MethodUtil;
import com.ssm.StatisticsServer.common.util.TimeUtil;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.model.model_dto.user.PersonDTO;
import com.ssm.StatisticsServer.service.performanceservice.PerformanceService;

import io.swagger.annotations.ApiOperation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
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
@RequestMapping(value = {"/SchedulerDay"})
@Component
@Transactional(rollbackFor = {Exception.class})
public class SchedulerDay
{
  private final Logger log = LoggerFactory.getLogger(getClass());
  @Autowired
  private PerformanceService performanceService;
  
  // The cron fires at 00:15:00 every day; the same method is also reachable by GET at
  // /SchedulerDay/dayScheduler.
  @Scheduled(cron="0 15 0 * * ?")
  @ApiOperation(value="使用日定时器生成统计表", notes="供定时器接口使用")
  @RequestMapping(value={"/dayScheduler"}, method={RequestMethod.GET})
  public void dayScheduled() throws ParseException {
    this.log.info("每天零点执行一次,依次生成工作量，任务，积分的日统计数据");
    
    // Only a null list stops the run; an empty list still goes through to the service.
    List<PersonDTO> personDTOList = MethodUtil.getPersonDTOS(this.sender);
    if (personDTOList == null) {
      this.log.info("全部注册用户数据为空");
      return;
    }
    
    Calendar calendar = Calendar.getInstance();
    // Moves the calendar to yesterday, keeping the current time of day; the service receives this
    // calendar still set to yesterday.
    calendar.add(Calendar.DATE, -1);
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat df1 = new SimpleDateFormat("yyyy-MM");
    
    String rewardCause2 = ConstantUtil.REWARDCAUSE_CODE_COMPLETETASK;
    String rewardCause3 = ConstantUtil.REWARDCAUSE_CODE_MAXWORKLOAD;
    String rewardCause4 = ConstantUtil.REWARDCAUSE_CODE_MORETASK;
    
    // Length of yesterday's month; if yesterday falls in a 30-day month, days is 30.
    int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    
    Date date = calendar.getTime();
    
    // Start and end cover the whole of yesterday, as the yyyy-MM-dd text followed by " 00:00:00"
    // and " 23:59:59".
    String start = df.format(date) + " 00:00:00";
    String end = df.format(date) + " 23:59:59";
    
    this.performanceService.goLiquidationOfDay(personDTOList, calendar, df, df1, rewardCause2, rewardCause3, rewardCause4, days, date, start, end);
  }
  
  // Field injection does not depend on where the field is declared, so it is set before either
  // method runs.
  @Autowired
  private Sender sender;
  
  // monthDate is optional and names a day; the statistics are built for the day before it. For
  // example, a monthDate on the 10th processes the 9th, and with no monthDate it processes
  // yesterday.
  @ApiOperation(value="自助使用日定时器生成统计表", notes="服务器维护_供自助每日统计数据生成接口使用")
  @RequestMapping(value={"/daySchedulerOfHelp"}, method={RequestMethod.GET})
  public WebResponse dayScheduledOfHelp(HttpServletRequest request) throws ParseException {
    this.log.info("每天零点执行一次,依次生成工作量，任务，积分的日统计数据");
    String monthDate = request.getParameter("monthDate");
    List<PersonDTO> personDTOList = MethodUtil.getPersonDTOS(this.sender);
    if (personDTOList == null) {
      this.log.info("全部注册用户数据为空");
      // Unlike the scheduled run, a null person list is reported to the caller as
      // FOREIGN_INTERFACE_DO_ERROR.
      return new WebResponse(EnumStatus.FOREIGN_INTERFACE_DO_ERROR.getCode(), EnumStatus.FOREIGN_INTERFACE_DO_ERROR.getMsg());
    }
    
    Calendar calendar = Calendar.getInstance();
    if (StringUtils.isNotBlank(monthDate)) {
      // The map holds year, month and day. The second parse call only checks for null; the values
      // are read from the first.
      Map map = TimeUtil.getYear_Month_Day(monthDate);
      if (TimeUtil.getYear_Month_Day(monthDate) != null) {
        calendar.set(Calendar.YEAR, Integer.parseInt(map.get("year") + ""));
        // Calendar months are zero-based, so the parsed month is reduced by 1.
        calendar.set(Calendar.MONTH, Integer.parseInt(map.get("month") + "") - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(map.get("day") + ""));
      } else {
        return new WebResponse(EnumStatus.DATEFORMAT_ERROR1.getCode(), EnumStatus.DATEFORMAT_ERROR1.getMsg() + "");
      }
    }
    // Applied after any override, so the processed day is always one day before the chosen or
    // current date.
    calendar.add(Calendar.DATE, -1);
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat df1 = new SimpleDateFormat("yyyy-MM");
    
    String rewardCause2 = ConstantUtil.REWARDCAUSE_CODE_COMPLETETASK;
    String rewardCause3 = ConstantUtil.REWARDCAUSE_CODE_MAXWORKLOAD;
    String rewardCause4 = ConstantUtil.REWARDCAUSE_CODE_MORETASK;
    
    int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    
    Date date = calendar.getTime();
    
    String start = df.format(date) + " 00:00:00";
    String end = df.format(date) + " 23:59:59";
    this.performanceService.goLiquidationOfDay(personDTOList, calendar, df, df1, rewardCause2, rewardCause3, rewardCause4, days, date, start, end);
    return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
  }
}
