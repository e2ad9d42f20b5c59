/*
 * Validates date-string query parameters and turns a query type plus a day, month or week selector
 * into start and end strings for workload statistics. getDetailDate, getDate and
 * getDetailDateControl branch on queryType and isdetail using ConstantUtil codes, and each of
 * their week branches delegates to getWeekDate. getWeekDate splits a month into Monday-to-Sunday
 * weeks clipped at the month's ends. getWeek converts Calendar weekdays to a Monday=1 scale that
 * getMondayPlus and getWeekDOS build on, and all methods are static with no shared state.
 */
package com.ssm.StatisticsServer.common.util;

import com.ssm.StatisticsServer.model.model_do.workload.TimeDeailDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkTimeDTO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Description:日期校验工具类
 * </p>
 */
public class CheckTimeUtil {

    /**
     * 日期校验工具-月
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return false 校验失败 true 校验通过
     */
    public static boolean checkTimeToMonth(String start, String end) {
        // Both blank passes; once either bound is given, both are checked against yyyy-MM, so a
        // blank partner is left to ParameterCalibration.checkDate to judge.
        if (StringUtils.isNotBlank(start) || StringUtils.isNotBlank(end)) {
            if (!ParameterCalibration.checkDate(start, "yyyy-MM")) {
                return false;
            }
            if (!ParameterCalibration.checkDate(end, "yyyy-MM")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 日期校验工具-天
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return false 校验失败 true 校验通过
     */
    public static boolean checkTimeToDay(String start, String end) {
        // Same rule as checkTimeToMonth, applied to the yyyy-MM-dd pattern.
        if (StringUtils.isNotBlank(start) || StringUtils.isNotBlank(end)) {
            if (!ParameterCalibration.checkDate(start, "yyyy-MM-dd")) {
                return false;
            }
            if (!ParameterCalibration.checkDate(end, "yyyy-MM-dd")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取本周星期一距离现在差几天
     *
     * @return 天数
     */
    public static int getMondayPlus(int i) {
        // i is a Monday=1 to Sunday=7 weekday as produced by getWeek, and the result is the day
        // offset back to that week's Monday: Thursday (4) gives -3 and Sunday (7) gives -6; the
        // Monday case also equals 1 - i.
        if (i == 1) {
            return 0;
        } else {
            return 1 - i;
        }
    }


    /**
     * 获取日期是周几
     *
     * @return 周几（标准）
     */
    public static int getWeek(Date date) {
        // Calendar numbers Sunday as 1 through Saturday as 7, and this table remaps that index so
        // Monday becomes 1 and Sunday 7: Sunday (1) gives 7 and Tuesday (3) gives 2, while slot 0
        // is never indexed.
        int[] weeks = {0, 7, 1, 2, 3, 4, 5, 6};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int week_index = cal.get(Calendar.DAY_OF_WEEK);
        return weeks[week_index];
    }
    /**
     * 日期工具-表达式
     */
    public static Calendar getnowCalendar(Calendar cal) {
        return getnowCalendar(cal,null);
    }

    /**
     * Returns a new Calendar at the current instant, or, when map is given, moved to its 1-based
     * year, month and day while keeping the current time of day. cal is cleared but is not the
     * object returned. Map values are read through their string form, so a missing key parses
     * "null" and throws NumberFormatException.
     */
    public static Calendar getnowCalendar(Calendar cal,Map map) {
        cal.clear();
        Calendar calendar = Calendar.getInstance();
        if(map!=null){
            calendar.set(Calendar.YEAR, Integer.parseInt(map.get("year")+""));  //年，从map中取出来
            calendar.set(Calendar.MONTH, Integer.parseInt(map.get("month")+"")-1);  //月，-1是因为0=一月
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(map.get("day")+""));  //日
        }
        return calendar;
    }

    /**
     * 获取第几周时间
     */
    public static WorkTimeDTO getWeekDOS(DateFormat df1, DateFormat df, Calendar cal, Date date,
                                         int i, Date thisLast, Date thisFirst, boolean flag, Map map) {
        int plus = 0;
        // A week row is produced only when date is a Sunday or flag is set, otherwise the result
        // is null; the first week always runs from thisFirst to date.
        if (getWeek(date) == 7 || flag) {
            if (i == 1) {
                return new WorkTimeDTO(df.format(thisFirst), df.format(date), df1.format(date), i);
            } else if (flag) {
                // With flag set, the start is the map date moved by
                // getMondayPlus(getWeek(thisLast)) - 1 days: if thisLast is a Wednesday (3), plus
                // is -2 and the date steps back 3 days.
                plus = getMondayPlus(getWeek(thisLast));
                Calendar c = CheckTimeUtil.getnowCalendar(cal, map);
                c.add(Calendar.DAY_OF_MONTH, plus - 1);
                Date thisWeekFrist = c.getTime();
                return new WorkTimeDTO(df.format(thisWeekFrist), df.format(date), df1.format(date), i);
            } else {
                // A regular Sunday row starts seven days before the map date, or before now when
                // map is null.
                Calendar c = CheckTimeUtil.getnowCalendar(cal, map);//获取当前日期
                c.add(Calendar.DAY_OF_MONTH, -7);
                Date thisWeekFrist = c.getTime();
                return new WorkTimeDTO(df.format(thisWeekFrist), df.format(date), df1.format(date), i);
            }
        }
        return null;
    }

    /**
     * 时间是否符合规范
     * @param timestart
     * @param timeend
     * @return
     */
    public static boolean isTimeCompliance(String timestart,String timeend){
        // Unlike checkTimeToDay, one valid yyyy-MM-dd bound is enough for true, and both blank
        // gives false.
        if(StringUtils.isNotBlank(timestart) || StringUtils.isNotBlank(timeend) ){
            if(ParameterCalibration.checkDate(timestart, "yyyy-MM-dd")){
                return true;
            }
            if(ParameterCalibration.checkDate(timeend, "yyyy-MM-dd")){
                return true;
            }
        }
        return false;
    }
    /**
     * 工作量分析详细时间段
     *
     * @param queryType 查询类型
     * @param isdetail  统计类型
     */
    public static TimeDeailDTO getDetailDate(int queryType, int isdetail, int week, String timestart, String timeend) {
        // The three ifs are independent, and each also requires both timestart and timeend to be
        // non-blank; when none matches, the DTO comes back with its range unset.
        TimeDeailDTO td = new TimeDeailDTO();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        if ((queryType == ConstantUtil.QUERY_TYPE0 || queryType == ConstantUtil.QUERY_TYPE3
                || (queryType == ConstantUtil.QUERY_TYPE4 && isdetail == ConstantUtil.TYPE0))
                && StringUtils.isNotBlank(timestart) && StringUtils.isNotBlank(timeend)) {
            // Day-type queries keep the given dates and widen them to whole days.
            td.setTimeStart(timestart + " 00:00:00");
            td.setTimeEnd(timeend + " 23:59:59");
        }
        // Month-type queries read only the year and month at characters 0-3 and 5-6 of timestart
        // and span that whole month; timeend is only checked for blankness. For month 02 of a leap
        // year the range runs from day 01 to day 29.
        if ((queryType == ConstantUtil.QUERY_TYPE2 || (queryType == ConstantUtil.QUERY_TYPE4 && isdetail == ConstantUtil.TYPE2)) && StringUtils.isNotBlank(timestart) && StringUtils.isNotBlank(timeend)) {
            Calendar calendar = Calendar.getInstance();
            //先设为1号，避免设置月份时日期溢出到下个月
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            //设置年
            calendar.set(Calendar.YEAR, Integer.parseInt(timestart.substring(0, 4)));
            //设置月
            calendar.set(Calendar.MONTH, Integer.parseInt(timestart.substring(5, 7)) - 1);
            //3、设置成最后一天
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date thisLast = calendar.getTime();
            //4、设置本月第一天
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            Date thisFirst = calendar.getTime();
            // Calendar.getInstance keeps the current time of day, but only the date part is
            // formatted, so the fixed suffixes set the bounds.
            td.setTimeStart(df.format(thisFirst) + " 00:00:00");
            td.setTimeEnd(df.format(thisLast) + " 23:59:59");
        }
        if ((queryType == ConstantUtil.QUERY_TYPE1 || (queryType == ConstantUtil.QUERY_TYPE4 && isdetail == ConstantUtil.TYPE1)) && StringUtils.isNotBlank(timestart) && StringUtils.isNotBlank(timeend)) {
            // Week-type queries take the first and last strings from getWeekDate as the bounds;
            // these are not zero-padded, unlike the month branch's output.
            int year = Integer.parseInt(timestart.substring(0, 4));
            int month = Integer.parseInt(timestart.substring(5, 7));
            List<String> date = getWeekDate(year, month, week);
            // A week number out of range (null) or past the month's last week (empty list) makes
            // the whole call return null.
            if (date != null && date.size() > 0) {
                String thisFirst = date.get(0);
                String thisLast = date.get(date.size() - 1);
                td.setTimeStart(thisFirst + " 00:00:00");
                td.setTimeEnd(thisLast + " 23:59:59");
            } else {
                //查询出错数据
                return null;
            }

        }
        return td;
    }

    /**
     * 工作量分析详细时间段
     *
     * @param queryType 查询类型
     * @param isdetail  统计类型
     */
    public static TimeDeailDTO getDetailDateControl(int queryType, int isdetail, int week, String time) {
        // Works from a single time value and records in status which granularity matched: STATUS1
        // for a valid yyyy-MM-dd day, STATUS2 for a valid yyyy-MM month and STATUS3 for a resolved
        // week. A time that fails TimeUtil.isValidDate leaves the DTO without time or status.
        TimeDeailDTO td = new TimeDeailDTO();
        String patternDay = "yyyy-MM-dd", patternMouth = "yyyy-MM";
        boolean flag;
        if ((queryType == ConstantUtil.QUERY_TYPE0 || queryType == ConstantUtil.QUERY_TYPE3
                || (queryType == ConstantUtil.QUERY_TYPE4 && isdetail == ConstantUtil.TYPE0))
                && StringUtils.isNotBlank(time)) {
            flag = TimeUtil.isValidDate(time, patternDay);
            if (flag) {
                td.setTime(time);
                td.setStatus(ConstantUtil.STATUS1);
            }
        }
        if ((queryType == ConstantUtil.QUERY_TYPE2
                || (queryType == ConstantUtil.QUERY_TYPE4 && isdetail == ConstantUtil.TYPE2))
                && StringUtils.isNotBlank(time)) {
            flag = TimeUtil.isValidDate(time, patternMouth);
            if (flag) {
                td.setTime(time);
                td.setStatus(ConstantUtil.STATUS2);
            }
        }
        if ((queryType == ConstantUtil.QUERY_TYPE1 || (queryType == ConstantUtil.QUERY_TYPE4 && isdetail == ConstantUtil.TYPE1)) && StringUtils.isNotBlank(time)) {
            // The week branch does no format check: a time shorter than seven characters throws
            // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
            int year = Integer.parseInt(time.substring(0, 4));
            int month = Integer.parseInt(time.substring(5, 7));
            List<String> date = getWeekDate(year, month, week);
            if (date != null && date.size() > 0) {
                String thisFirst = date.get(0);
                String thisLast = date.get(date.size() - 1);
                td.setTimeStart(thisFirst);
                td.setTimeEnd(thisLast);
                td.setStatus(ConstantUtil.STATUS3);
            } else {
                //查询出错数据
                return null;
            }

        }
        return td;
    }


    /**
     * 工作量分析详细时间段
     *
     * @param queryType 查询类型
     * @param isdetail  统计类型
     */
    public static TimeDeailDTO getDate(int queryType, int isdetail, int week, String timestart, String timeend) {
        // Same branching as getDetailDate, but it returns bare dates without the 00:00:00 and
        // 23:59:59 suffixes.
        TimeDeailDTO td = new TimeDeailDTO();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        if ((queryType == ConstantUtil.QUERY_TYPE0 || queryType == ConstantUtil.QUERY_TYPE3
                || (queryType == ConstantUtil.QUERY_TYPE4 && isdetail == ConstantUtil.TYPE0))
                && StringUtils.isNotBlank(timestart) && StringUtils.isNotBlank(timeend)) {
            td.setTimeStart(timestart);
            td.setTimeEnd(timeend);
        }
        if ((queryType == ConstantUtil.QUERY_TYPE2 || (queryType == ConstantUtil.QUERY_TYPE4 && isdetail == ConstantUtil.TYPE2)) && StringUtils.isNotBlank(timestart) && StringUtils.isNotBlank(timeend)) {
            Calendar calendar = Calendar.getInstance();
            //先设为1号，避免设置月份时日期溢出到下个月
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            //设置年
            calendar.set(Calendar.YEAR, Integer.parseInt(timestart.substring(0, 4)));
            //设置月
            calendar.set(Calendar.MONTH, Integer.parseInt(timestart.substring(5, 7)) - 1);
            //3、设置成最后一天
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date thisLast = calendar.getTime();
            //4、设置本月第一天
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            Date thisFirst = calendar.getTime();
            td.setTimeStart(df.format(thisFirst));
            td.setTimeEnd(df.format(thisLast));
        }
        if ((queryType == ConstantUtil.QUERY_TYPE1 || (queryType == ConstantUtil.QUERY_TYPE4 && isdetail == ConstantUtil.TYPE1)) && StringUtils.isNotBlank(timestart) && StringUtils.isNotBlank(timeend)) {
            int year = Integer.parseInt(timestart.substring(0, 4));
            int month = Integer.parseInt(timestart.substring(5, 7));
            List<String> date = getWeekDate(year, month, week);
            if (date != null && date.size() > 0) {
                String thisFirst = date.get(0);
                String thisLast = date.get(date.size() - 1);
                td.setTimeStart(thisFirst);
                td.setTimeEnd(thisLast);
            } else {
                //查询出错数据
                return null;
            }

        }
        return td;
    }


    /**
     * 周统计第几周
     */
    public static List<String> getWeekDate(int year, int month, int week) {
        // Week numbers outside ConstantUtil.WEEK1 to WEEK6 give null, which callers treat like an
        // empty list.
        if (week < ConstantUtil.WEEK1 || week > ConstantUtil.WEEK6) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);  //获取月的天数
        //获取月1号是周几
        int dayinweek = calendar.get(calendar.DAY_OF_WEEK);
        // Converts the weekday of the 1st to Monday=1 through Sunday=7, so (i - 1 + dayinweek) % 7
        // is 1 on Mondays and 0 on Sundays for day i.
        dayinweek = dayinweek == 1 ? 7 : dayinweek - 1;
        int weekcount = 1;
        List<String> stringList = new ArrayList<String>();
        String start = "";
        String end = "";
        // Weeks run Monday to Sunday, with week 1 starting on the 1st and the last week ending on
        // the month's last day. If the 1st is a Wednesday (dayinweek 3), day 5 gives (4 + 3) % 7 =
        // 0, so week 1 covers days 1 to 5 and week 2 starts on day 6.
        for (int i = 1; i <= days; i++) {
            if (i == 1 || (i - 1 + dayinweek) % 7 == 1) {
                start = year + "-" + month + "-" + i;
            }
            if (weekcount == week) {
                // The current start is added once per day of the selected week, so the list holds
                // repeated starts followed by one end; callers read only its first and last
                // entries.
                stringList.add(start);
            }
            if (i == days || (i - 1 + dayinweek) % 7 == 0) {
                // Strings are year-month-day without zero padding, so month 3 day 5 gives "-3-5"
                // after the year.
                end = year + "-" + month + "-" + i;
                if (weekcount == week) {
                    stringList.add(end);
                }
                weekcount += 1;
            }
        }
        // A week number past the month's last week leaves the list empty.
        return stringList;
    }
}
