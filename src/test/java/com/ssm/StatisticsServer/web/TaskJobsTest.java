/*
 * Exercises the task endpoints: the publish and claim counters (fed over HTTP and by message), the
 * per-user and admin task detail, the settled task list with its publish and claim figures, and
 * the Excel exports. clean empties the task tables and inserts three task_detail rows in March
 * 2019. ingestBack adds rows through /source/insertInfo1, and settled writes day, week and month
 * rows plus claim and publish counts directly. The rows and list helpers assert code 0 before
 * returning the data.
 */
package com.ssm.StatisticsServer.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.ApiTestBase;

import java.time.LocalDate;
import java.util.Collections;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Task jobs. Week 2 of 2019-03 runs from 2019-3-4 to 2019-3-10.
 */
class TaskJobsTest extends ApiTestBase {

    @BeforeEach
    void clean() {
        deleteFrom("task_detail", "task_day", "task_week", "task_month", "publish_num", "claim_num");
        String detail = "INSERT INTO task_detail (task_id, user_id, user_name, type, complete_time, department_name) VALUES (?, ?, ?, ?, ?, ?)";
        // Of these three rows, only T4 (u2) falls in week 2; u1's rows lie on 3-1 and 3-20.
        jdbc.update(detail, "T2", "u1", "zhangsan", 0, "2019-03-01 09:00:00", "乙");
        jdbc.update(detail, "T3", "u1", "zhangsan", 1, "2019-03-20 09:00:00", "丙");
        jdbc.update(detail, "T4", "u2", "lisi", 0, "2019-03-05 11:00:00", "丁");
    }

    private JSONArray rows(JSONObject response) {
        // The whole response is the failure message, so a failing test shows the server's code and
        // msg.
        assertEquals("0", response.getString("code"), response.toJSONString());
        return response.getJSONArray("data");
    }

    private String ingestBack(String taskId, String completeTime) {
        // wordWorkload 2 and wordNum 10 give the actual workload of 20.0 that the detail test
        // expects.
        return post("/source/insertInfo1", JSON.parseArray("[{\"userId\":\"u1\",\"taskId\":\"" + taskId + "\",\"status\":8,"
                + "\"completeTime\":\"" + completeTime + "\",\"departmentName\":\"甲\",\"wordWorkload\":2,\"wordNum\":10}]")).getString("code");
    }

    @Test
    void publishCountsOfOneDayAddUp() {
        // The posted 3 and the messaged "2" add up to 5 for today's date.
        assertEquals("0", post("/task/countPublishNum", 3).getString("code"));
        assertEquals("0", send("countPublishNum", "2").getString("code"));
        assertEquals(5L, jdbc.queryForObject("SELECT publish_num FROM publish_num WHERE date = ?", Long.class, LocalDate.now().toString()));
        // Text that is not a number is refused with code 1.
        assertEquals("1", send("countPublishNum", "three").getString("code"));
    }

    @Test
    void claimsOfOneUserOnOneDayAddUp() {
        String claim = "{\"userId\":\"u2\",\"date\":\"2019-03-05\",\"claimNum\":1}";
        assertEquals("0", post("/task/countClaimNum", JSON.parseObject(claim)).getString("code"));
        // Sent twice, the same claim adds up to 2, and the user name and real name are filled in
        // for u2.
        assertEquals("0", send("countClaimNum", claim).getString("code"));
        assertEquals("2|lisi|李四", jdbc.queryForObject("SELECT CONCAT_WS('|', claim_num, user_name, real_name) FROM claim_num", String.class));
        JSONObject badDate = post("/task/countClaimNum", JSON.parseObject(claim.replace("2019-03-05", "2019/03/05")));
        // A slashed date is refused with this message.
        assertEquals("日期格式错误", badDate.getString("msg"));
        // a user the user platform doesn't know
        assertEquals("1", post("/task/countClaimNum", JSON.parseObject(claim.replace("u2", "u9"))).getString("code"));
    }

    @Test
    void userDetailGivesTheIngestedRowsOfTheSignedInUser() {
        assertEquals("0", ingestBack("T1", "2019-03-05 10:00:00"));
        // Ingesting T1 again replaces its row, so one row remains, with the later time.
        assertEquals("0", ingestBack("T1", "2019-03-06 10:00:00"));
        // Rows outside 3-4 to 3-10 and other users' rows are left out.
        JSONArray data = rows(post("/task/getTaskDetail", page(signIn("u1", "zhangsan", "张三"), "timeStart", "2019-03-04", "timeEnd", "2019-03-10")));
        assertEquals(1, data.size());
        assertEquals("甲|2019-03-06 10:00:00|2|20.0", data.getJSONObject(0).getString("departmentName") + "|"
                + data.getJSONObject(0).getString("completeTime") + "|" + data.getJSONObject(0).getString("type")
                + "|" + data.getJSONObject(0).getString("taskActualWorkload"));
        // An empty token gives code 5.
        assertEquals("5", post("/task/getTaskDetail", Collections.singletonMap("token", "")).getString("code"));
    }

    @Test
    void adminDetailFiltersByDayWeekAndMonth() {
        assertEquals("0", ingestBack("T1", "2019-03-05 10:00:00"));
        JSONObject request = JSON.parseObject("{\"userId\":\"u1\",\"page\":1,\"pageSize\":10,\"week\":2,\"time\":\"2019-03\"}");
        request.put("queryType", 1);
        // Week 2 of 2019-03 holds only T1 for u1; T4 belongs to u2.
        JSONArray week = rows(post("/admin/task/getTaskDetailBack", request));
        assertEquals("1|甲", week.size() + "|" + week.getJSONObject(0).getString("departmentName"));
        request.put("queryType", 2);
        // The month gives T1, T2 and T3.
        assertEquals(3, rows(post("/admin/task/getTaskDetailBack", request)).size());
        request.put("queryType", 0);
        request.put("time", "2019-03-01");
        // Day 2019-03-01 gives T2.
        assertEquals("乙", rows(post("/admin/task/getTaskDetailBack", request)).getJSONObject(0).getString("departmentName"));
        request.put("userId", "");
        // An empty userId gives code 2.
        assertEquals("2", post("/admin/task/getTaskDetailBack", request).getString("code"));
    }

    private void settled() {
        // Only the 3-5 day rows fall in the day query; the 3-12 row lies outside it.
        jdbc.update("INSERT INTO task_day (user_id, user_name, datetime, achieve_num, timeout_num, sort) VALUES "
                + "('u1', 'zhangsan', '2019-03-05', 3, 1, 1), ('u2', 'lisi', '2019-03-05', 1, 0, 2), ('u1', 'zhangsan', '2019-03-12', 9, 0, 1)");
        jdbc.update("INSERT INTO task_week (user_id, user_name, datetime, week, achieve_num, back_num, claim_num, sort) VALUES "
                + "('u1', 'zhangsan', '2019-03', 2, 4, 1, 0, 1), ('u1', 'zhangsan', '2019-03', 3, 9, 0, 0, 1)");
        jdbc.update("INSERT INTO task_month (user_id, user_name, datetime, achieve_num, back_num, claim_num, sort) VALUES "
                + "('u1', 'zhangsan', '2019-03', 13, 1, 6, 1), ('u1', 'zhangsan', '2019-02', 2, 0, 0, 1)");
        // The claim on 3-5 falls in week 2, while the one on 3-11 does not.
        jdbc.update("INSERT INTO claim_num (user_id, date, claim_num) VALUES ('u1', '2019-03-05', 2), ('u1', '2019-03-11', 4)");
        // The publish counts are 5 and 6 inside week 2 and 7 on 3-11, so March totals 18.
        jdbc.update("INSERT INTO publish_num (date, publish_num) VALUES ('2019-03-04', 5), ('2019-03-10', 6), ('2019-03-11', 7)");
    }

    private JSONObject list(int queryType, String timeStart, String timeEnd) {
        JSONObject request = JSON.parseObject("{\"page\":1,\"pageSize\":10,\"week\":2}");
        // Signed in as u2 while the rows asked for belong to u1, so the list is not limited to the
        // caller.
        request.put("token", signIn("u2", "lisi", "李四"));
        request.put("queryType", queryType);
        request.put("timeStart", timeStart);
        request.put("timeEnd", timeEnd);
        JSONObject response = post("/admin/task/getTaskList", request);
        assertEquals("0", response.getString("code"), response.toJSONString());
        return response.getJSONObject("data");
    }

    @Test
    void taskListGivesTheSettledRowsWithPublishAndClaimFigures() {
        settled();
        JSONObject day = list(0, "2019-03-04", "2019-03-05");
        // achieveNum 3 + 1 = 4 and timeoutNum 1 come from the two 3-5 day rows; total 5 is the
        // publish count of 3-4.
        assertEquals("[u1, u2]|4|1|5|5|18", day.getJSONArray("TaskVOList").stream().map(r -> ((JSONObject) r).getString("userId")).toList()
                + "|" + day.get("achieveNum") + "|" + day.get("timeoutNum") + "|" + day.get("total") + "|" + day.get("claim") + "|" + day.get("claimNum"));
        // u1's claimNum 2 is its claim on 3-5.
        assertEquals(2, day.getJSONArray("TaskVOList").getJSONObject(0).getIntValue("claimNum"));
        JSONObject week = list(1, "2019-03", "2019-03");
        // Week 2 gives u1's single row; claim is the publish count inside the week, 5 + 6 = 11.
        assertEquals("1|2|4|2|11", week.getJSONArray("TaskVOList").size() + "|" + week.getJSONArray("TaskVOList").getJSONObject(0).get("week")
                + "|" + week.get("achieveNum") + "|" + week.getJSONArray("TaskVOList").getJSONObject(0).get("claimNum") + "|" + week.get("claim"));
        JSONObject month = list(2, "2019-03", "2019-03");
        // The month claim is all three publish counts, 5 + 6 + 7 = 18.
        assertEquals("1|6|13|18", month.getJSONArray("TaskVOList").size() + "|" + month.getJSONArray("TaskVOList").getJSONObject(0).get("claimNum")
                + "|" + month.get("achieveNum") + "|" + month.get("claim"));
    }

    private String row(HSSFSheet sheet, int i) {
        StringBuilder text = new StringBuilder();
        // Cells are appended through their toString, so numbers appear as doubles.
        sheet.getRow(i).forEach(cell -> text.append(cell).append('|'));
        return text.toString();
    }

    @Test
    void exportsGiveTheRowsUnderTheirTitlesWithStatusNames() throws Exception {
        settled();
        assertEquals("0", ingestBack("T1", "2019-03-05 10:00:00"));
        String token = signIn("u2", "lisi", "李四");
        HSSFSheet detail = xls("/admin/task/exportTaskDetail?token=" + token + "&userId=u1&queryType=2&type=0&week=0&time=2019-03");
        assertEquals("主体名称|公告日期|认领用户|任务工作量|任务认领时间|任务完成时间|任务状态|", row(detail, 0));
        // getLastRowNum is zero-based, so 3 means a header row plus three task rows (T1, T2 and
        // T3).
        assertEquals(3, detail.getLastRowNum());
        // Column 6 gives each task's status as a name.
        assertEquals("超时任务|回退任务|已完成任务", detail.getRow(1).getCell(6) + "|" + detail.getRow(2).getCell(6) + "|" + detail.getRow(3).getCell(6));
        HSSFSheet weekList = xls("/admin/task/exportTaskList?token=" + token + "&userName=&timeStart=2019-03&timeEnd=2019-03&queryType=1&type=0&week=2");
        assertEquals("排名|用户名|任务完成数|任务认领数|任务超时数|任务退回数|时间|周|", row(weekList, 0));
        // u1's week-2 row: 4 achieved, 2 claims from claim_num on 3-5, 1 sent back, all printed as
        // doubles.
        assertEquals("1.0|zhangsan|4.0|2.0|0.0|1.0|2019-03|2.0|", row(weekList, 1));
        assertEquals(1, weekList.getLastRowNum());
    }
}
