/*
 * Feeds task reports into insertInfo1, over HTTP and over the queue, and checks what lands in
 * seven detail and note tables. Each test empties those tables and seeds three deduction settings.
 * Every report comes from one template with fixed workloads and varies only in task id and status,
 * so each status path leaves a different set of rows.
 */
package com.ssm.StatisticsServer.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.ApiTestBase;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class InfoSourceJobsTest extends ApiTestBase {

    /**
     * Order matters: counts() writes one digit for each table, in this order.
     */
    private static final String[] TABLES = {"workload_detail", "workload_note", "task_detail", "integral_detail", "point_note",
            "performance_deduction", "performance_note"};

    @BeforeEach
    void clean() {
        deleteFrom(TABLES);
        deleteFrom("allocation");
        // These are the points later written to performance_deduction: 1 for a picture deduction,
        // 3 for a rollback and 2 for a timeout.
        jdbc.update("INSERT INTO allocation (name, field_value) VALUES ('picDeductPerformance', '1'), ('rollbackPoints', '3'), ('timeoutPoints', '2')");
    }

    /** 100 words of 0.5, 10 invalid, picture coefficient 1.5: standard 50, invalid 5, effective 45, picture 25. */
    private JSONObject report(String taskId, int status) {
        return JSONObject.parseObject("{userId:'u1', userName:'zhangsan', completeTime:'2019-09-02 10:20:30', commitTime:'2019-09-02 10:00:00',"
                + " taskConfigId:'c1', departmentName:'甲公司', noticeTime:'2019-08-30', stockCode:'600001', pictureAdditionCoefficient:1.5,"
                + " wordWorkload:0.5, wordNum:100, invalidNum:10, imperativeTaskIntegral:5, taskRole:2, workTime:30}")
                .fluentPut("taskId", taskId).fluentPut("status", status);
    }

    private JSONObject insert(JSONObject... reports) {
        // Posts all reports as one JSON array, so the batch is accepted or refused as a whole.
        return post("/source/insertInfo1", new JSONArray().fluentAddAll(Arrays.asList(reports)));
    }

    private String rows(String sql) {
        // Joins a single-column result with semicolons so that several rows compare as one string.
        // Row order comes from each query's ORDER BY.
        return String.join(";", jdbc.queryForList(sql, String.class));
    }

    /**
     * Appends each table's row count as one digit, so 2222211 means two rows in each of the first
     * five tables and one in each of the last two.
     */
    private String counts() {
        StringBuilder counts = new StringBuilder();
        for (String table : TABLES) {
            counts.append(jdbc.queryForObject("SELECT COUNT(*) FROM " + table, Integer.class));
        }
        return counts.toString();
    }

    @Test
    void pointsPathStoresPointsWorkloadAndTaskAndPictureDeductionFor10() {
        // For status 3, the actual workload is effective 45 plus picture 25, which gives 70.
        assertEquals("0", insert(report("t1", 3), report("t2", 10)).getString("code"));

        // status 10 takes no picture workload: actual = 50 - 5
        assertEquals("t1,2,50,70,45,5,25,张三;t2,2,50,45,45,5,0,张三", rows("SELECT CONCAT_WS(',', task_id, user_type, task_standard_workload,"
                + " task_actual_workload, effective_workload, invalid_workload, picture_workload, real_name) FROM workload_detail ORDER BY task_id"));
        // Each task_detail row starts with type 0 and count 1.
        assertEquals("t1,70,0,1;t2,45,0,1", rows("SELECT CONCAT_WS(',', task_id, task_actual_workload, type, count) FROM task_detail ORDER BY task_id"));
        // Each report's imperativeTaskIntegral of 5 is stored as integral, stamped with the
        // completion time.
        assertEquals("t1,1,5,2019-09-02 10:20:30;t2,1,5,2019-09-02 10:20:30", rows("SELECT CONCAT_WS(',', task_id, reward_cause, integral,"
                + " reward_time) FROM integral_detail ORDER BY task_id"));
        // Only the status 10 report is deducted: reason 2, at the picture setting's 1 point.
        assertEquals("t2,2,1", rows("SELECT CONCAT_WS(',', task_id, points_reason, points) FROM performance_deduction"));
        assertEquals("2222211", counts());
    }

    @Test
    void deductionPathsOverTheQueueAndHttp() {
        JSONArray timeout = new JSONArray().fluentAdd(report("t3", 9));
        // The timeout report goes through the insertInfo1 queue instead of HTTP and also gets code
        // 0.
        assertEquals("0", send("insertInfo1", timeout.toJSONString()).getString("code"));
        assertEquals("0", insert(report("t4", 2), report("t5", 8)).getString("code"));

        // 9: timeout deduction and a timeout task with the computed actual workload; 2: deduction only; 8: sent-back task only
        assertEquals("t3,0,2,u1,张三;t4,1,3,u1,张三", rows("SELECT CONCAT_WS(',', task_id, points_reason, points, user_id, real_name)"
                + " FROM performance_deduction ORDER BY task_id"));
        assertEquals("t3,1,70;t5,2,70", rows("SELECT CONCAT_WS(',', task_id, type, task_actual_workload) FROM task_detail ORDER BY task_id"));
        // Deductions and their notes are written for t3 and t4, and task rows for t3 and t5. No
        // workload, integral or point rows are written.
        assertEquals("0020022", counts());
    }

    @Test
    void repeatReportAddsWorkloadsAndUpdatesEachDetailAppendingNotes() {
        insert(report("t2", 10));
        // The second report for the same task raises the integral to 8 and carries count 3.
        assertEquals("0", insert(report("t2", 10).fluentPut("imperativeTaskIntegral", 8).fluentPut("count", 3)).getString("code"));

        // invalid and effective add up; actual = stored standard 50 - invalid 10
        assertEquals("50,40,90,10", rows("SELECT CONCAT_WS(',', task_standard_workload, task_actual_workload, effective_workload,"
                + " invalid_workload) FROM workload_detail"));
        // There is one note per report. The first holds the first report's figures, and the second
        // holds the accumulated ones.
        assertEquals("45,45,5;40,90,10", rows("SELECT CONCAT_WS(',', task_actual_workload, effective_workload, invalid_workload)"
                + " FROM workload_note ORDER BY id"));
        assertEquals("40,3", rows("SELECT CONCAT_WS(',', task_actual_workload, count) FROM task_detail"));
        // The integral is replaced by the second report's 8, not added to the earlier 5.
        assertEquals("8", rows("SELECT integral FROM integral_detail"));
        // Detail tables stay at one row each, while each note table gains a row for every report.
        assertEquals("1211212", counts());
    }

    @Test
    void refusedReportsAndFailuresStoreNothing() {
        // One report with status 12 refuses the whole batch with code 215.
        assertEquals("215", insert(report("t1", 3), report("t2", 12)).getString("code"));
        assertEquals("2", insert(report("t1", 3), report(null, 3)).getString("code"));
        assertEquals("2", insert(report("t1", 0)).getString("code"));
        // Status 4 is answered with code 0 but writes nothing to any of these tables.
        assertEquals("0", insert(report("t1", 4)).getString("code"));
        // more than two reports are refused, and none of them stays
        assertEquals("1", insert(report("t1", 3), report("t2", 3), report("t3", 3)).getString("code"));
        assertEquals("0000000", counts());
        // a missing deduction setting fails the second report and rolls the first one back
        jdbc.update("DELETE FROM allocation");
        insert(report("t1", 3), report("t2", 1));
        // The zero counts show that the whole batch runs as one transaction.
        assertEquals("0000000", counts());
    }
}
