/*
 * Tests the workload endpoints. User and admin detail lists read workload_detail rows inserted
 * before each test, the week endpoint counts the weeks of a month, and the statistics read the
 * day, week and month tables that settled() fills. Two exports write the same data as xls. In the
 * detail tests, queryType 0 takes a day, 2 a month, and 1 and 4 a week number within the month.
 * Weeks start on Monday.
 */
package com.ssm.StatisticsServer.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.ApiTestBase;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorkJobsTest extends ApiTestBase {

    /**
     * Issued anew in setup and placed into every request by body().
     */
    private String token;

    @BeforeEach
    void clean() {
        // All four tables are emptied, so the only rows are those that detail() and settled()
        // insert.
        deleteFrom("workload_detail", "workload_day", "workload_week", "workload_month");
        token = signIn("u1", "zhangsan", "张三");
        // 2019-09-01 is a Sunday (week 1 of September), 2019-09-02 a Monday (week 2)
        detail("u1", "t1", "0", "2019-09-01 09:00:00", 20, 22);
        detail("u1", "t2", "2", "2019-09-02 10:00:00", 10, 9);
        detail("u1", "t3", "0", "2019-10-05 09:00:00", 5, 5);
        detail("u2", "t4", "1", "2019-09-02 11:00:00", 7, 7);
    }

    /**
     * Effective workload is min(standard, actual) and invalid is standard minus that. Task t2
     * (standard 10, actual 9) gets effective 9 and invalid 1. The stock code is "60000" plus the
     * task id's second character, so t2 gives 600002.
     */
    private void detail(String userId, String taskId, String userType, String completeTime, double standard, double actual) {
        jdbc.update("INSERT INTO workload_detail (user_id, user_name, real_name, task_id, user_type, complete_time, stock_code, notice_time,"
                + " department_name, task_standard_workload, task_actual_workload, effective_workload, invalid_workload)"
                + " VALUES (?, ?, '', ?, ?, ?, ?, '2019-08-30', '主体', ?, ?, ?, ?)",
                userId, userId.equals("u1") ? "zhangsan" : "lisi", taskId, userType, completeTime, "60000" + taskId.charAt(1),
                standard, actual, Math.min(standard, actual), standard - Math.min(standard, actual));
    }

    /**
     * fluentPutAll overwrites, so any key present both in page(token) and in the JSON takes the
     * JSON value.
     */
    private JSONObject body(String json) {
        return page(token).fluentPutAll(JSONObject.parseObject(json));
    }

    @Test
    void userDetailListsOwnRowsOfTheRange() {
        // The range holds u1's first two tasks. The third falls in the next month and u2's row
        // belongs to another user. The later task comes first, and its completeTime is returned as
        // a day without the time.
        JSONObject page = post("/work/getListWorkDetail", body("{timeStart:'2019-09-01', timeEnd:'2019-09-30'}"));
        assertEquals(2, page.getIntValue("record"));
        JSONObject first = page.getJSONArray("data").getJSONObject(0);
        assertEquals("2019-09-02", first.getString("completeTime"));
        assertEquals("600002", first.getString("stockCode"));
        assertEquals(9.0, first.getDoubleValue("taskActualWorkload"));
        assertEquals(1.0, first.getDoubleValue("invalidWorkload"));
    }

    @Test
    void getWeekCountsMondayWeeksAndRefusesABadMonth() {
        // A 30-day month that starts on a Sunday spans six Monday-start weeks: the Sunday alone,
        // four full weeks, then a final Monday. A 31-day month starting on Monday spans five.
        assertEquals(6, post("/admin/work/getWeek", JSONObject.parseObject("{date:'2019-09'}")).getJSONArray("data").size());
        assertEquals(5, post("/admin/work/getWeek", JSONObject.parseObject("{date:'2019-07'}")).getJSONArray("data").size());
        assertEquals("1", post("/admin/work/getWeek", JSONObject.parseObject("{date:'2019-13'}")).getString("code"));
    }

    @Test
    void adminDetailFiltersByDayWeekAndMonth() {
        assertEquals("2019-09-01", backDetail("{queryType:1, week:1, time:'2019-09'}").getJSONObject(0).getString("completeTime"));
        assertEquals("2019-09-02", backDetail("{queryType:4, type:1, week:2, time:'2019-09'}").getJSONObject(0).getString("completeTime"));
        // Only u1's task that day matches, because u2's row on the same day is excluded by userId.
        assertEquals(1, backDetail("{queryType:0, time:'2019-09-02'}").size());
        assertEquals(2, backDetail("{queryType:2, time:'2019-09'}").size());
        // Week 7 lies past the month's six weeks, so the reply carries code "208" instead of data.
        assertEquals("208", post("/admin/work/getListWorkDetailBack", body("{userId:'u1', queryType:1, week:7, time:'2019-09'}")).getString("code"));
    }

    private JSONArray backDetail(String json) {
        JSONObject request = body(json);
        // Set after body(), so it overrides any userId in the JSON.
        request.put("userId", "u1");
        return post("/admin/work/getListWorkDetailBack", request).getJSONArray("data");
    }

    /**
     * The month table's first-month row for u1 sums that user's two days: standard 20+10=30,
     * actual 22+9=31. Week rows are keyed by month plus week number.
     */
    private void settled() {
        String columns = " (user_id, user_name, user_type, complete_time, task_standard_workload, task_actual_workload";
        jdbc.update("INSERT INTO workload_day" + columns + ") VALUES ('u1', 'zhangsan', '0', '2019-09-01', 20, 22),"
                + " ('u1', 'zhangsan', '0', '2019-09-02', 10, 9), ('u2', 'lisi', '1', '2019-09-02', 7, 7)");
        jdbc.update("INSERT INTO workload_week" + columns + ", week) VALUES ('u1', 'zhangsan', '0', '2019-09', 20, 22, 1),"
                + " ('u1', 'zhangsan', '0', '2019-09', 10, 9, 2), ('u2', 'lisi', '1', '2019-09', 7, 7, 2)");
        jdbc.update("INSERT INTO workload_month" + columns + ") VALUES ('u1', 'zhangsan', '0', '2019-09', 30, 31),"
                + " ('u2', 'lisi', '1', '2019-09', 7, 7), ('u1', 'zhangsan', '0', '2019-10', 5, 5)");
    }

    @Test
    void statisticsReadTheDayWeekAndMonthTables() {
        settled();
        String path = "/admin/work/getlistWorkStatistics";
        // Day statistics are not limited to the signed-in user, so u1 and u2 on the same day give
        // record 2.
        assertEquals(2, post(path, body("{queryType:0, timeStart:'2019-09-02', timeEnd:'2019-09-02'}")).getIntValue("record"));
        // userName matches a substring of u1's user name, and week 1 holds only the Sunday row
        // with actual 22.
        JSONArray week = post(path, body("{queryType:4, type:1, week:1, timeStart:'2019-09', userName:'zhang'}")).getJSONArray("data");
        assertEquals(1, week.size());
        assertEquals(22.0, week.getJSONObject(0).getDoubleValue("taskActualWorkload"));
        // The same start and end month leaves out u1's row of the following month. completeTime
        // comes back as the month string.
        JSONArray month = post(path, body("{queryType:2, timeStart:'2019-09', timeEnd:'2019-09'}")).getJSONArray("data");
        assertEquals(2, month.size());
        assertEquals("2019-09", month.getJSONObject(0).getString("completeTime"));
    }

    @Test
    void exportsWriteTheTitlesAndRows() throws Exception {
        settled();
        // Header plus u1's two rows of the month. The user type column holds a text label, not the
        // stored code.
        HSSFSheet detail = xls("/admin/work/exportWorkDetail?token=" + token + "&userId=u1&time=2019-09&queryType=2&type=0&week=0");
        assertEquals(2, detail.getLastRowNum());
        assertEquals("主体名称", detail.getRow(0).getCell(3).getStringCellValue());
        assertEquals("主打", detail.getRow(1).getCell(4).getStringCellValue());
        // The empty userName does not filter, so week 2 yields one row each for u1 and u2, with
        // the week number written as a numeric cell.
        HSSFSheet list = xls("/admin/work/exportWorkList?token=" + token + "&userName=&timeStart=2019-09&timeEnd=2019-09&queryType=1&type=0&week=2");
        assertEquals(2, list.getLastRowNum());
        assertEquals("周", list.getRow(0).getCell(1).getStringCellValue());
        assertEquals(2.0, list.getRow(1).getCell(1).getNumericCellValue());
        assertEquals("从审", list.getRow(1).getCell(3).getStringCellValue());
    }
}
