/*
 * Exercises the performance query and export endpoints over HTTP, and some of them over the queue
 * as well. Each test reloads five monthly rows for three users across two months, plus five
 * deduction rows, four of which belong to the signed-in user u1. Ranks, permission ids and
 * deduction times are set so that each filter selects a distinct subset. The assertions show how
 * role names follow permission ids: 1 is 主审, 2 is 从审, 3 is 主打 and 4 is 从打.
 */
package com.ssm.StatisticsServer.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.ApiTestBase;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PerformanceJobsTest extends ApiTestBase {

    private String token;

    @BeforeEach
    void rows() {
        deleteFrom("performance", "performance_deduction");
        jdbc.update("INSERT INTO performance (user_id, user_name, real_name, type, date, complete_index, quality_index,"
                + " efficiency_index, deduction, total, ranking, permission_id) VALUES"
                + " ('u1', 'zhangsan', '张三', '0', '2019-11', 36, 25, 20, 5, 76, 1, 1),"
                + " ('u2', 'lisi', '李四', '1', '2019-11', 30, 20, 10, 0, 60, 2, 2),"
                + " ('u3', 'wangwu', '王五', '0', '2019-11', 10, 5, 5, 0, 20, 3, 4),"
                + " ('u3', 'wangwu', '王五', '0', '2019-10', 30, 20, 10, 0, 60, 1, 1),"
                + " ('u1', 'zhangsan', '张三', '0', '2019-10', 20, 10, 10, 1, 39, 2, 3)");
        jdbc.update("INSERT INTO performance_deduction (task_id, user_id, user_name, real_name, points_reason, points, time,"
                + " department_name, notice_time) VALUES"
                + " ('t1', 'u1', 'zhangsan', '张三', 1, 3, '2019-11-05 10:00:00', '甲公司', '2019-11-01'),"
                + " ('t2', 'u1', 'zhangsan', '张三', 0, 2, '2019-11-07 10:00:00', '乙公司', '2019-11-02'),"
                + " ('t3', 'u1', 'zhangsan', '张三', 2, 1, '2019-11-20 10:00:00', '丁公司', '2019-11-03'),"
                + " ('t5', 'u1', 'zhangsan', '张三', 0, 2, '2019-10-20 10:00:00', '丙公司', '2019-10-03'),"
                + " ('t4', 'u2', 'lisi', '李四', 0, 2, '2019-11-08 10:00:00', '乙公司', '2019-11-02')");
        token = signIn("u1", "zhangsan", "张三");
    }


    /**
     * Joins one field of every row with spaces, so each assertion checks the rows' order as well
     * as their values.
     */
    private static String column(JSONArray rows, String field) {
        StringBuilder s = new StringBuilder();
        rows.forEach(row -> s.append(((JSONObject) row).getString(field)).append(' '));
        return s.toString().trim();
    }

    @Test
    void signedInUsersDeductionsAllOrOfOneMonth() {
        JSONArray all = post("/performance/getPerformanceDeduction", page(token)).getJSONArray("data");
        // Only the signed-in user's rows appear, sorted by deduction time: the earlier month's row
        // first, then the later month's three.
        assertEquals("丙公司 甲公司 乙公司 丁公司", column(all, "departmentName"));
        JSONArray november = post("/performance/getPerformanceDeduction", page(token, "time", "2019-11")).getJSONArray("data");
        // Reasons 1, 0 and 2 are the later month's three rows, in time order.
        assertEquals("1 0 2", column(november, "pointsReason"));
        assertEquals("2019-11-05 10:00:00", november.getJSONObject(0).getString("time"));
        // page() adds the pairs after the token, so this token key replaces the real one, and the
        // unknown token gives code 5.
        assertEquals("5", post("/performance/getPerformanceDeduction", page(token, "token", "nope")).getString("code"));
    }

    @Test
    void historyGradeOverHttpAndQueue() {
        JSONObject http = post("/performance/getHistoryGrade", page(token));
        // Months come newest first, and permission ids 1 and 3 show as 主审 and 主打.
        assertEquals("2019-11 2019-10", column(http.getJSONArray("data"), "date"));
        assertEquals("主审 主打", column(http.getJSONArray("data"), "taskRoleName"));
        // The getHistoryGrade queue returns exactly the same JSON as the HTTP call for the same
        // body.
        assertEquals(http, send("getHistoryGrade", page(token).toJSONString()));

        // auth 3 selects the earlier month, the one whose permission id is 3.
        assertEquals("2019-10", column(post("/performance/getHistoryGrade", page(token, "auth", 3)).getJSONArray("data"), "date"));
        // A rank range of 1 to 1 selects the later month, where this user ranks first.
        assertEquals("2019-11", column(post("/performance/getHistoryGrade", page(token, "rangStart", 1, "rangEnd", 1)).getJSONArray("data"), "date"));
        JSONObject months = page(token, "timeStart", "2019-10-01", "timeEnd", "2019-10-31");
        assertEquals("2019-10", column(post("/performance/getHistoryGrade", months).getJSONArray("data"), "date"));
    }

    @Test
    void historyGradeErrors() {
        // A start given as a month only, paired with a full-day end, is rejected with the date
        // format message.
        assertEquals("日期格式错误", post("/performance/getHistoryGrade", page(token, "timeStart", "2019-10", "timeEnd", "2019-10-31")).getString("msg"));
        // Over the queue, an unknown token gets the external-call failure message.
        assertEquals("调用外部接口找不到信息或调用失败", send("getHistoryGrade", page(token, "token", "nope").toJSONString()).getString("msg"));
        assertEquals("传入的json有误", send("getHistoryGrade", "[1]").getString("msg"));
    }

    @Test
    void rankingOfAMonthOverHttpAndQueue() {
        JSONObject month = page(token, "time", "2019-11");
        JSONObject http = post("/performance/getPerformanceRanking", month);
        // Lists all three users of the later month in ranking order.
        assertEquals("u1 u2 u3", column(http.getJSONArray("data"), "userId"));
        assertEquals("主审 从审 从打", column(http.getJSONArray("data"), "taskRoleName"));
        assertEquals(http, send("getPerformanceRanking", month.toJSONString()));

        // Filtering by user name keeps that user's row with its rank of 2 unchanged.
        assertEquals("2", column(post("/performance/getPerformanceRanking", page(token, "time", "2019-11", "userName", "lisi")).getJSONArray("data"), "ranking"));
        // Filtering by user id also works within a month: u3 ranks 1 in the earlier month.
        assertEquals("1", column(post("/performance/getPerformanceRanking", page(token, "time", "2019-10", "userId", "u3")).getJSONArray("data"), "ranking"));
        assertEquals("日期格式错误", send("getPerformanceRanking", page(token, "time", "11/2019").toJSONString()).getString("msg"));
    }

    @Test
    void adminDeductionsOfOneUserAndMonth() {
        // The admin endpoint takes any user id with a month and returns that user's single
        // earlier-month deduction.
        JSONObject got = post("/admin/performance/getPerformanceDeductionBack", page(token, "userId", "u1", "time", "2019-10"));
        assertEquals(1, got.getIntValue("record"));
        assertEquals("丙公司", got.getJSONArray("data").getJSONObject(0).getString("departmentName"));
        // A month that is not in numeric form gives code 208.
        assertEquals("208", post("/admin/performance/getPerformanceDeductionBack", page(token, "userId", "u1", "time", "Oct")).getString("code"));
    }

    @Test
    void adminListOfAMonthOrUserWithinARankRange() {
        // sortStart and sortEnd bound the ranking inclusively, keeping ranks 2 and 3.
        JSONArray ranks23 = post("/admin/performance/getListPerformance", page(token, "date", "2019-11", "sortStart", 2, "sortEnd", 3)).getJSONArray("data");
        assertEquals("lisi wangwu", column(ranks23, "userName"));
        // Without a month, a user name filter returns all of that user's rows, newest first.
        assertEquals("2019-11 2019-10", column(post("/admin/performance/getListPerformance", page(token, "userName", "wangwu")).getJSONArray("data"), "date"));
    }

    @Test
    void adminHistoryByKeywordRoleRankAndMonths() {
        assertEquals(5, post("/admin/performance/getHistoryPerformance", page(token)).getIntValue("record"));
        // Here the month bounds are yyyy-MM, unlike the day bounds of getHistoryGrade, and
        // together with the keyword they leave one row.
        JSONArray wang = post("/admin/performance/getHistoryPerformance", page(token, "keyword", "王", "timeStart", "2019-10", "timeEnd", "2019-10")).getJSONArray("data");
        assertEquals("u3 2019-10 主审", column(wang, "userId") + " " + column(wang, "date") + " " + column(wang, "taskRoleName"));
        // auth 1 with a rank range of 1 to 1 leaves the two first-ranked rows, one from each
        // month.
        JSONArray firsts = post("/admin/performance/getHistoryPerformance", page(token, "auth", 1, "rangStart", 1, "rangEnd", 1)).getJSONArray("data");
        assertEquals("u1 u3", column(firsts, "userId"));
    }

    @Test
    void exportsOpenAsXls() throws Exception {
        // Row 0 is the header, so ranks 1 and 2 fill rows 1 and 2, and the last row index is 2.
        HSSFSheet list = xls("/admin/performance/exportPerformance?token=" + token + "&date=2019-11&sortStart=1&sortEnd=2");
        assertEquals("用户名", list.getRow(0).getCell(0).getStringCellValue());
        assertEquals("lisi", list.getRow(2).getCell(0).getStringCellValue());
        assertEquals(2, list.getRow(2).getCell(7).getNumericCellValue());
        assertEquals(2, list.getLastRowNum());

        // The deduction export for one user and month lists the later month's three rows in time
        // order, with reason codes turned into text.
        HSSFSheet de = xls("/admin/performance/exportPerformanceDe?token=" + token + "&userId=u1&time=2019-11");
        assertEquals("扣分项", de.getRow(0).getCell(3).getStringCellValue());
        // Reason 1 reads as an invalid returned task, 0 as a task timeout and 2 as an invalid
        // picture note.
        assertEquals("无效退回任务", de.getRow(1).getCell(3).getStringCellValue());
        assertEquals("任务超时", de.getRow(2).getCell(3).getStringCellValue());
        assertEquals("图片备注无效", de.getRow(3).getCell(3).getStringCellValue());
        // Column 4 holds the points: 2 for the timeout row.
        assertEquals(2, de.getRow(2).getCell(4).getNumericCellValue());
    }
}
