/*
 * Parses and checks date strings with SimpleDateFormat and works out month and week boundaries
 * with Calendar. getYear_Month_Day and getYear_Month run a strict check through isValidDate first
 * and return null on a bad format. getFirstDayByMonthWeek builds on getYear_Month and the two
 * month-boundary methods to clip a week to its month, and it reports problems under an "error" key
 * instead of throwing. Each call makes its own formatter and Calendar, so no mutable state is
 * shared. The Calendars start from Calendar.getInstance, so the instants they produce carry the
 * current time of day, which the yyyy-MM-dd output hides.
 */
package com.ssm.StatisticsServer.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 时间相关的工具类
 */
public class TimeUtil {

    private static final Logger log = LoggerFactory.getLogger(TimeUtil.class);

    /**
     * 返回上个月
     *
     * @param dateTime
     * @return
     * @throws ParseException
     */
    public static String getLastMonth(String dateTime) throws ParseException {
        //dateTime格式为yyyy-MM-dd HH:mm:ss
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
        // parse throws ParseException when the text does not start with the yyyy-MM-dd HH:mm:ss
        // layout. The formatter is lenient by default, so out-of-range fields roll over instead of
        // failing.
        Date time = sdf.parse(dateTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        // Going back one month also changes the year when needed, e.g. "2024-01-15 10:00:00" gives
        // "2023-12". Calendar clamps the day, but the day is not part of the output.
        calendar.add(Calendar.MONTH, -1);
        Date lastMonthDate = calendar.getTime();
        String lastMonth = monthFormat.format(lastMonthDate);
        return lastMonth;

    }

    /**
     * 判断日期格式是否正确
     *
     * @param dateString 时间日期字符串
     * @param pattern    时间日期格式
     * @return
     */
    public static boolean isValidDate(String dateString, String pattern) {
        //先假设正确
        boolean convertSuccess = true;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            // Strict mode must be set before parsing; otherwise a value such as "2024-13" would
            // roll into the next year and be reported as valid.
            format.setLenient(false);
            // Only a ParseException counts as invalid. parse(String) need not consume the whole
            // string, so text after a matching prefix is not checked.
            format.parse(dateString);
        } catch (ParseException e) {
            //解析失败说明格式不正确
            convertSuccess = false;
        }
        return convertSuccess;
    }

    /**
     * 根据日期获取年、月、日。日期格式为“yyyy-MM-dd”
     */
    public static Map getYear_Month_Day(String dateString) throws ParseException {
        Map map = new HashMap();
        //判断日期格式是否正确
        if (!isValidDate(dateString, "yyyy-MM-dd")) {
            // A bad format gives null rather than an empty map, so callers must check for null
            // before reading keys.
            return null;
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = sf.parse(dateString);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        map.put("year", calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so one is added: "2024-03-05" gives year 2024, month 3,
        // day 5.
        map.put("month", calendar.get(Calendar.MONTH) + 1);
        map.put("day", calendar.get(Calendar.DAY_OF_MONTH));
        return map;
    }

    /**
     * 根据日期获取年和月。日期格式为“yyyy-MM”
     */
    public static Map getYear_Month(String dateString) throws ParseException {
        Map map = new HashMap();
        //判断日期格式是否正确
        if (!isValidDate(dateString, "yyyy-MM")) {
            return null;
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
        Date date = sf.parse(dateString);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        map.put("year", calendar.get(Calendar.YEAR));
        map.put("month", calendar.get(Calendar.MONTH) + 1);
        return map;
    }

    /**
     * week为1-5
     */
    public static Map<String, String> getFirstDayByMonthWeek(String monthDate, int week) {
        // Ends up holding either a single "error" entry or the keys weekFirstDay and weekLastDay
        // as yyyy-MM-dd strings.
        Map<String, String> map = new HashMap<String, String>();
        //判断日期格式是否正确
        Map yearMonthMap = null;
        try {
            yearMonthMap = TimeUtil.getYear_Month(monthDate);
        } catch (ParseException e) {
            map.put("error", "日期格式解析异常");
            return map;
        }
        if (yearMonthMap == null) {
            map.put("error", "日期格式错误");
            return map;
        }
        // The map values are boxed Integers and are read back through their string form.
        int year = Integer.parseInt(yearMonthMap.get("year").toString());
        int month = Integer.parseInt(yearMonthMap.get("month").toString());
        if (year <= 0) {
            map.put("error", "年份要大于0!");
            return map;
        }
        if (month < 1 || month > 12) {
            map.put("error", "月份要[1-12]!");
            return map;
        }
        if (week < 1 || week > 5) {
            map.put("error", "周要[1-5]!");
            return map;
        }

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, year);
        calendar1.set(Calendar.MONTH, month - 1);
        calendar1.set(Calendar.WEEK_OF_MONTH, week);
        // Calendar 中 Sunday = 1, Monday = 2, Tuesday = 3, Wednesday = 4, Thursday = 5, Friday = 6, Saturday = 7
        int firstDayofweek = calendar1.getFirstDayOfWeek() + 1;
        // 结果为月的第一天和最后一天转化为long(毫秒)时间
        long firstDayOfMonthMillis = getFirstDayOfMonthTolong(year, month);
        long lastDayOfMonthMillis = getLastDayOfMonthTolong(year, month);

        // 获取周的最后一天时间

        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.YEAR, year);
        calendar2.set(Calendar.MONTH, month - 1);
        calendar2.set(Calendar.WEEK_OF_MONTH, week + 1);
        // The start day is the locale's first weekday plus one, and the end day is the locale's
        // first weekday in week+1. With a Sunday-first locale this runs from Monday of the given
        // week to the following Sunday.
        int lastDayofweek = calendar2.getFirstDayOfWeek();

        Date weekFirstDay = null, weekLastDay = null;
        // 获取该周（在该月）第一天时间
        Calendar c1 = Calendar.getInstance();
        c1.set(Calendar.YEAR, year);
        c1.set(Calendar.MONTH, month - 1);
        c1.set(Calendar.WEEK_OF_MONTH, week);
        // For example, with a Sunday-first locale, May 2024 and week 1, the week runs Sun Apr 28
        // to Sat May 4. This Monday is therefore Apr 29, which falls before May 1.
        c1.set(Calendar.DAY_OF_WEEK, firstDayofweek);
        long firstDayofweekTimeInMillis = c1.getTimeInMillis();
        // A start before the 1st is replaced by the month's first day, so in the example
        // weekFirstDay becomes 2024-05-01.
        if (firstDayofweekTimeInMillis <= firstDayOfMonthMillis) {
            weekFirstDay = new Date(firstDayOfMonthMillis);
        } else {
            weekFirstDay = new Date(firstDayofweekTimeInMillis);
        }
        map.put("weekFirstDay", df.format(weekFirstDay));

        // 获取该周（在该月）最后一天时间
        Calendar c2 = Calendar.getInstance();
        c2.set(Calendar.YEAR, year);
        c2.set(Calendar.MONTH, month - 1);
        c2.set(Calendar.WEEK_OF_MONTH, week + 1);
        c2.set(Calendar.DAY_OF_WEEK, lastDayofweek);
        long lastDayofweekTimeInMillis = c2.getTimeInMillis();
        // In the example, week+1 = 2 and its Sunday is May 5, which is still in May, so
        // weekLastDay is 2024-05-05. A last week that runs past the month end is clipped to the
        // month's last day.
        if (lastDayofweekTimeInMillis >= lastDayOfMonthMillis) {
            weekLastDay = new Date(lastDayOfMonthMillis);
        } else {
            weekLastDay = new Date(lastDayofweekTimeInMillis);
        }
        map.put("weekLastDay", df.format(weekLastDay));

        return map;

    }

    /**
     * 获得该月的最后一天
     */
    public static long getLastDayOfMonthTolong(int year, int month) {
        // 获取Calendar并设置年月; the day is set to the 1st first, so that today's 29th to 31st
        // can't roll a shorter month over into the next one
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);

        // 获得月最后一天
        int lastDay = cal.getActualMaximum(Calendar.DATE);
        // getActualMaximum gives the real length of the chosen month, e.g. 29 for year 2024, month
        // 2, and 28 for 2023.
        cal.set(Calendar.DATE, lastDay);

        long lastDayOfMonth = cal.getTimeInMillis();

        return lastDayOfMonth;
    }

    /**
     * 获得本月的第一天
     */
    public static long getFirstDayOfMonthTolong(int year, int month) {
        // 获取Calendar并设置年月
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);

        // 获得月第一天
        int firstDay = cal.getActualMinimum(Calendar.DATE);
        // In the Gregorian calendar getActualMinimum(DATE) is 1, so this moves to the 1st of the
        // month.
        cal.set(Calendar.DATE, firstDay);

        long firstDayOfMonth = cal.getTimeInMillis();
        return firstDayOfMonth;
    }
}
