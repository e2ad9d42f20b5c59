/*
 * Exercises the point endpoints against fixed rows: the user's own point detail, the admin detail
 * by week, day and month, ranked statistics, the Excel exports and the refusal codes. Before each
 * test, rows clears the four integral tables, inserts detail, day, week and month rows for u1 and
 * u2, and signs u1 in. The token it keeps is what most requests carry. The helpers column and
 * sheet turn a JSON array or an HSSF sheet into string lists, so a whole result is checked with
 * one assertEquals.
 */
package com.ssm.StatisticsServer.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.ApiTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PointJobsTest extends ApiTestBase {

    /**
     * Token of u1, renewed by rows before each test; requests built with page and the export URLs
     * both carry it.
     */
    private String token;

    @BeforeEach
    void rows() {
        // Clearing first means counts such as record 3 or 5 see only the rows inserted here.
        deleteFrom("integral_detail", "integral_day", "integral_week", "integral_month");
        // March 2024 begins on a Friday: week 1 is 3-1..3-3, week 2 is 3-4..3-10.
        jdbc.update("INSERT INTO integral_detail(user_id,user_name,real_name,task_id,reward_cause,reward_time,integral,task_num) VALUES"
                + " ('u1','zhangsan','张三','t0','1','2024-03-03 09:00:00',1,NULL),"
                + " ('u1','zhangsan','张三','t1','1','2024-03-04 10:00:00',5,NULL),"
                + " ('u1','zhangsan','张三',NULL,'4','2024-03-05 23:59:59',3,2),"
                + " ('u1','zhangsan','张三',NULL,'3','2024-03-10 23:59:59',10,NULL),"
                + " ('u1','zhangsan','张三','t2','1','2024-03-11 09:00:00',7,NULL),"
                + " ('u2','lisi','李四','t3','1','2024-03-04 11:00:00',6,NULL)");
        // u2 is inserted before u1 on 3-4, so the day statistics show rank order rather than
        // insertion order.
        jdbc.update("INSERT INTO integral_day(user_id,user_name,real_name,integral_sum,`rank`,reward_time) VALUES"
                + " ('u2','lisi','李四',6,2,'2024-03-04'),('u1','zhangsan','张三',15,1,'2024-03-04'),('u1','zhangsan','张三',3,1,'2024-03-05')");
        // Week 2 holds both users, u2 first; the single week-1 row must be left out of the week-2
        // query.
        jdbc.update("INSERT INTO integral_week(user_id,user_name,real_name,integral_sum,ranking,reward_time,week) VALUES"
                + " ('u2','lisi','李四',6,2,'2024-03',2),('u1','zhangsan','张三',18,1,'2024-03',2),('u1','zhangsan','张三',1,1,'2024-03',1)");
        // The February row gives the month listing by user name a second, older month.
        jdbc.update("INSERT INTO integral_month(user_id,user_name,real_name,integral_sum,ranking,reward_time) VALUES"
                + " ('u2','lisi','李四',6,2,'2024-03'),('u1','zhangsan','张三',25,1,'2024-03'),('u1','zhangsan','张三',9,1,'2024-02')");
        // Only u1 is signed in, so the user endpoint returns u1's rows and the admin calls run
        // under u1's token.
        token = signIn("u1", "zhangsan", "张三");
    }


    /**
     * Reads one key from each object, in array order, through getString, so numeric values come
     * back as text such as "18.0".
     */
    private static List<String> column(JSONArray rows, String key) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            values.add(rows.getJSONObject(i).getString(key));
        }
        return values;
    }

    /**
     * Each row becomes its cells' toString values, each followed by '|'; numeric cells print as
     * doubles, e.g. "10.0".
     */
    private static List<String> sheet(HSSFSheet sheet) {
        List<String> lines = new ArrayList<>();
        for (Row row : sheet) {
            StringBuilder line = new StringBuilder();
            for (Cell cell : row) {
                line.append(cell.toString()).append('|');
            }
            lines.add(line.toString());
        }
        return lines;
    }

    @Test
    void userSeesOwnPointsOfTheDays() {
        // 3-4 to 3-10 holds three u1 rows, newest first; u2's 3-4 row is absent because only the
        // signed-in user's points are returned.
        JSONObject r = post("/point/getIntegraDetail", page(token, "timeStart", "2024-03-04", "timeEnd", "2024-03-10"));
        assertEquals("0", r.getString("code"));
        assertEquals(3, r.getLongValue("record"));
        JSONArray rows = r.getJSONArray("data");
        assertEquals(Arrays.asList("2024-03-10 23:59:59", "2024-03-05 23:59:59", "2024-03-04 10:00:00"), column(rows, "rewardTime"));
        // Causes 3 and 4 show as 奖励 and cause 1 as 公告.
        assertEquals(Arrays.asList("奖励", "奖励", "公告"), column(rows, "content"));
        // Index 1 is the 3-5 row, the only one with a taskNum.
        assertEquals("2", rows.getJSONObject(1).getString("taskNum"));
    }

    @Test
    void adminDetailByWeekDayAndMonth() {
        // The week bounds arrive unpadded (2024-3-4, 2024-3-10) and must be compared as dates.
        JSONObject week = post("/admin/point/getIntegraDetailBack", page(token, "userId", "u1", "queryType", 1, "week", 2, "time", "2024-03"));
        // Week 2 gives the three u1 rows newest first, with causes 3, 4 and 1.
        assertEquals(Arrays.asList("3", "4", "1"), column(week.getJSONArray("data"), "rewardCause"));
        assertEquals(Arrays.asList("奖励", "奖励", "公告"), column(week.getJSONArray("data"), "content"));
        // queryType 4 with type 0 and a full date selects one day: only u1's 3-4 row.
        JSONObject day = post("/admin/point/getIntegraDetailBack", page(token, "userId", "u1", "queryType", 4, "type", 0, "time", "2024-03-04"));
        assertEquals(Arrays.asList("2024-03-04 10:00:00"), column(day.getJSONArray("data"), "rewardTime"));
        // All five March rows of u1 match, so record is 5; with pageSize 2 the total is the page
        // count, 5 / 2 rounded up = 3.
        JSONObject month = post("/admin/point/getIntegraDetailBack", page(token, "userId", "u1", "queryType", 2, "time", "2024-03", "pageSize", 2));
        assertEquals(5, month.getLongValue("record"));
        assertEquals(3, month.getIntValue("total"));
    }

    @Test
    void statisticsByDayWeekAndMonthInRankOrder() {
        // Only 3-4 rows come back, u1 (rank 1) before u2 (rank 2).
        JSONArray day = post("/admin/point/getlistPointStatistics", page(token, "queryType", 0, "timeStart", "2024-03-04", "timeEnd", "2024-03-04")).getJSONArray("data");
        assertEquals(Arrays.asList("zhangsan", "lisi"), column(day, "userName"));
        // Week 2 of 2024-03 gives the sums 18 and 6; the week-1 row is not included.
        JSONArray week = post("/admin/point/getlistPointStatistics", page(token, "queryType", 1, "week", 2, "timeStart", "2024-03")).getJSONArray("data");
        assertEquals(Arrays.asList("18.0", "6.0"), column(week, "integralSum"));
        assertEquals(Arrays.asList("2", "2"), column(week, "week"));
        // With no time bounds, this call returns every month row of the named user, newest first.
        JSONArray month = post("/admin/point/getlistPointStatistics", page(token, "queryType", 4, "type", 2, "userName", "zhangsan")).getJSONArray("data");
        assertEquals(Arrays.asList("2024-03", "2024-02"), column(month, "rewardTime"));
    }

    @Test
    void exportsOpenWithTheirTitles() throws Exception {
        // Header, then the three week-2 rows of u1 newest first, with the cause shown as words and
        // the points as doubles.
        List<String> detail = sheet(xls("/admin/point/exportIntegraDetail?token=" + token + "&userId=u1&queryType=1&type=0&week=2&time=2024-03"));
        assertEquals(Arrays.asList("积分项|内容|奖励时间|奖励积分|", "每个自然日工作量最高|奖励|2024-03-10 23:59:59|10.0|",
                "完成2个以上任务|奖励|2024-03-05 23:59:59|3.0|", "完成一个紧急任务|公告|2024-03-04 10:00:00|5.0|"), detail);
        // Rows follow rank, and week and points print as doubles.
        List<String> list = sheet(xls("/admin/point/exportIntegraList?token=" + token + "&queryType=1&type=0&week=2&timeStart=2024-03"));
        assertEquals(Arrays.asList("用户名|奖励时间|周|奖励积分|", "zhangsan|2024-03|2.0|18.0|", "lisi|2024-03|2.0|6.0|"), list);
    }

    @Test
    void missingTokenUserOrDateIsRefused() {
        // The user endpoint answers 5 for an empty or unknown token.
        assertEquals("5", post("/point/getIntegraDetail", page(token, "token", "")).getString("code"));
        assertEquals("5", post("/point/getIntegraDetail", page(token, "token", "unknown")).getString("code"));
        // The admin endpoints answer 3 when the token is empty or unknown.
        assertEquals("3", post("/admin/point/getlistPointStatistics", page(token, "token", "", "timeStart", "2024-03")).getString("code"));
        assertEquals("3", post("/admin/point/getIntegraDetailBack", page("unknown", "userId", "u1", "queryType", 2, "time", "2024-03")).getString("code"));
        // Code 2 when userId is missing.
        assertEquals("2", post("/admin/point/getIntegraDetailBack", page(token, "queryType", 2, "time", "2024-03")).getString("code"));
        // Code 208 when the month time is not a valid yyyy-MM value.
        assertEquals("208", post("/admin/point/getIntegraDetailBack", page(token, "userId", "u1", "queryType", 0, "time", "2024-3x")).getString("code"));
    }
}
