/*
 * Runs the day, week and month settlement jobs over HTTP and checks the rows they write. Before
 * each test, clean empties every table in TABLES, signs u1 in and saves the allocation settings
 * the settlements read. Tests either feed tasks through /source/insertInfo1 with task or write
 * settled day rows directly with dayRows. They then call the scheduler endpoints through run, day
 * and month, and compare table contents with rows. Several tests run the same job twice, showing
 * that a rerun replaces its rows rather than adding to them.
 */
package com.ssm.StatisticsServer.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.ApiTestBase;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The day, week and month settlements over the three users of the stand-in (u2 is of type "1"), in February 2019
 * (the 3rd is a Sunday, the 28th a Thursday).
 */
class SchedulerJobsTest extends ApiTestBase {

    /**
     * Every table a settlement reads or writes; emptying all of them keeps counts such as six week
     * rows exact.
     */
    private static final String[] TABLES = {"allocation", "workload_detail", "workload_note", "workload_day",
            "workload_week", "workload_month", "task_detail", "task_day", "task_week", "task_month", "claim_num",
            "integral_detail", "point_note", "integral_day", "integral_week", "integral_month", "performance",
            "performance_deduction", "performance_note", "wage"};

    /**
     * Token of u1, used by settings and by the decript call.
     */
    private String token;

    @BeforeEach
    void clean() {
        deleteFrom(TABLES);
        token = signIn("u1", "zhangsan", "张三");
        // The asserts are worked from these values: 36 per hour of workload, 200 merit for the top
        // rewardPeople users, points divided by 10 (convert), role bands starting at 10/30/60/100
        // percent, and a net wage taxed 20% above 800.
        settings("hourWage:'36', meritIncrease:'200', timeoutPoints:'2', rollbackPoints:'3', rewardPeople:'1',"
                + " netWageFormula:'[{\"formula\":\"p69<=800\",\"result\":\"p69\"},{\"formula\":\"p69>800\",\"result\":\"p69-(p69-800)*0.2\"}]',"
                + " taskWeight:'40', qualityWeight:'30', efficiencyWeight:'30', dayAward:'50', tallestAward:'20',"
                + " compledTask:'{\"taskNum\":2,\"integral\":10}', convert:'10', refereeStart:'10', auxiliaryStart:'30',"
                + " mainStart:'60', followStart:'100', picDeductPerformance:'1', testResult:'80', resultShowAnswer:'90',"
                + " taskTimeOut:'3600', accountTimeOut:'1800', claimTimeOut:'600'");
    }

    /**
     * Later calls pass only the keys they change, so every other setting from clean stays in
     * effect.
     */
    private void settings(String items) {
        // The braces make the items one object for fastjson; the token is added before saving.
        JSONObject body = JSONObject.parseObject("{" + items + "}").fluentPut("token", token);
        assertEquals("0", post("/admin/allocation/saveAllocation", body).getString("code"));
    }

    /** One task of 2019-02-day, done at 09:30 an hour after its issue, 2 hours allowed: status 3 earns points, 9 is late. */
    private void task(String userId, String taskId, int day, int status, int words, int invalid, double points) {
        // LocalDate prints as yyyy-MM-dd, so day 5 gives "2019-02-05 ".
        String date = LocalDate.of(2019, 2, day) + " ";
        // Issue at 08:30 and completion at 09:30 with workTime 2 give the 60 of 120 minutes used
        // by the efficiency index.
        JSONObject item = new JSONObject().fluentPut("userId", userId).fluentPut("taskId", taskId).fluentPut("status", status)
                .fluentPut("issueTime", date + "08:30:00").fluentPut("commitTime", date + "09:30:00")
                .fluentPut("completeTime", date + "09:30:00").fluentPut("wordWorkload", 1).fluentPut("wordNum", words)
                .fluentPut("invalidNum", invalid).fluentPut("imperativeTaskIntegral", points).fluentPut("workTime", 2);
        // The source endpoint takes a list, so the single task is wrapped in one.
        assertEquals("0", post("/source/insertInfo1", Collections.singletonList(item)).getString("code"));
    }

    private String run(String path, String monthDate) {
        // Sends a GET with monthDate as a query parameter and returns only the code, or null when
        // the reply has no code, as in the rejected role layout.
        return JSON.parseObject(rest.getForObject(path + "?monthDate=" + monthDate, String.class)).getString("code");
    }

    private void day(int day) {
        // The job is given the following date: day(1) passes 2019-02-02 and settles 2019-02-01.
        assertEquals("0", run("/SchedulerDay/daySchedulerOfHelp", LocalDate.of(2019, 2, day).plusDays(1).toString()));
    }

    private void month() {
        // A date of 2019-03-01 settles February.
        assertEquals("0", run("/SchedulerMonth/monthScheduledOfHelp", "2019-03-01"));
    }

    /** Day rows of 2019-02-05 as the day settlement would leave them, and a deduction. */
    private void dayRows(String userId, int achieved, double workload, double points, double deduction) {
        // achieve_num and count get the same value, so quality is count / achieved x 30 = 30
        // whenever any task was achieved.
        jdbc.update("INSERT INTO task_day (user_id, datetime, achieve_num, count) VALUES (?, '2019-02-05', ?, ?)", userId, achieved, achieved);
        jdbc.update("INSERT INTO workload_day (user_id, complete_time, task_actual_workload) VALUES (?, '2019-02-05', ?)", userId, workload);
        jdbc.update("INSERT INTO integral_day (user_id, integral_sum, reward_time) VALUES (?, ?, '2019-02-05')", userId, points);
        jdbc.update("INSERT INTO performance_deduction (user_id, points, time) VALUES (?, ?, '2019-02-05 10:00:00')", userId, deduction);
    }

    /** The rows of a table, each as its columns joined by blanks, in order. */
    private List<String> rows(String columns, String tableAndWhere) {
        // CONCAT_WS joins the columns with blanks, and ORDER BY 1 sorts by that joined text, so
        // rows appear in the order of their first column.
        return jdbc.queryForList("SELECT CONCAT_WS(' ', " + columns + ") FROM " + tableAndWhere + " ORDER BY 1", String.class);
    }

    @Test
    void daySettlementGivesEachUserItsSumsAwardsAndRanksAndARerunReplacesTheDay() {
        task("u1", "a1", 1, 3, 100, 0, 5);
        task("u1", "a2", 1, 3, 100, 0, 5);
        task("u2", "b1", 1, 5, 300, 0, 0);
        day(1);
        // The second run of the same day must replace the first, so each user still has one row
        // per table.
        day(1);
        // u2 (type "1") takes the second lowest role, the others the lowest
        assertEquals(List.of("u1 3 200", "u2 2 300", "u3 3 0"), rows("user_id, user_type, task_actual_workload", "workload_day"));
        // sort follows achieve_num (2, 1, 0); u1's work time is 2 + 2 hours from its two tasks.
        assertEquals(List.of("u1 2 2 4 1", "u2 1 1 2 2", "u3 0 0 0 3"), rows("user_id, achieve_num, count, work_time, sort", "task_day"));
        // u1: 2 x 5 task points and 10 for two tasks; u2: 20 for the top workload; equal sums share a rank
        assertEquals(List.of("u1 20 1", "u2 20 1", "u3 0 3"), rows("user_id, integral_sum, `rank`", "integral_day"));
        // Two cause-1 rows of 5 for u1's tasks, cause 3 of 20 for u2's top workload and cause 4 of
        // 10 for u1's two tasks, each present once despite the rerun.
        assertEquals(List.of("1 u1 5", "1 u1 5", "3 u2 20", "4 u1 10"), rows("reward_cause, user_id, integral", "integral_detail"));
    }

    @Test
    void everyDayOfTheMonthWithTasksEarnsTheMonthAwardOnItsLastDay() {
        for (int d = 1; d < 28; d++) {
            String date = LocalDate.of(2019, 2, d).toString();
            // Days 1 to 27 get task rows directly; u3 achieves nothing on the 5th, so only u1 has
            // tasks on every day.
            jdbc.update("INSERT INTO task_day (user_id, user_name, datetime, achieve_num) VALUES ('u1', 'zhangsan', ?, 1),"
                    + " ('u3', 'wangwu', ?, ?)", date, date, d == 5 ? 0 : 1);
        }
        // The 28th comes from real tasks so that the day job of the month's last day runs.
        task("u1", "a28", 28, 5, 10, 0, 0);
        task("u3", "c28", 28, 5, 10, 0, 0);
        day(28);
        day(28);
        // Only u1 earns cause 2 (dayAward 50), dated at the end of the 28th and present once after
        // two runs.
        assertEquals(List.of("u1 2 50 2019-02-28 23:59:59"), rows("user_id, reward_cause, integral, reward_time", "integral_detail WHERE reward_cause = '2'"));
    }

    @Test
    void weekSettlementSumsTheDayRowsOfTheWeekOnASundayAndAMonthEndOnly() {
        task("u1", "a1", 1, 3, 100, 0, 5);
        task("u1", "a3", 3, 3, 100, 0, 5);
        task("u1", "a28", 28, 3, 100, 0, 5);
        for (int d : new int[]{1, 3, 28}) {
            day(d);
        }
        // The 13th is a Wednesday and settles no week; the 4th follows Sunday the 3rd and settles
        // week 1, twice to show the rerun replaces it; 2019-03-01 settles week 5 at the month's
        // end.
        for (String monthDate : new String[]{"2019-02-13", "2019-02-04", "2019-02-04", "2019-03-01"}) {
            assertEquals("0", run("/SchedulerWeek/weekSchedulerOfHelp", monthDate));
        }
        // week 1 is the 1st to the 3rd, week 5 the 25th to the 28th; each day u1 earns 5 and 20 for the top workload
        assertEquals(List.of("1 u1 200", "5 u1 100"), rows("week, user_id, task_actual_workload", "workload_week WHERE user_id = 'u1'"));
        // u1 achieved two tasks in week 1 (days 1 and 3) and one in week 5.
        assertEquals(List.of("1 u1 2 1", "5 u1 1 1"), rows("week, user_id, achieve_num, sort", "task_week WHERE user_id = 'u1'"));
        // Each task day gives u1 25 points: 5 for the task and 20 for the top workload, so week 1
        // totals 50.
        assertEquals(List.of("1 u1 50 1", "5 u1 25 1"), rows("week, user_id, integral_sum, ranking", "integral_week WHERE user_id = 'u1'"));
        // Three users in each of weeks 1 and 5 give six rows per table: none from the 13th, and no
        // extra rows from the repeated 4th.
        assertEquals(List.of("6 6 6"), rows("(SELECT COUNT(*) FROM workload_week), (SELECT COUNT(*) FROM task_week), COUNT(*)", "integral_week"));
    }

    @Test
    void monthSettlementGivesMonthRowsPerformanceAndWages() {
        task("u1", "a1", 1, 3, 100, 0, 5);
        task("u1", "a2", 1, 3, 100, 0, 5);
        task("u1", "a3", 2, 3, 100, 0, 5);
        task("u1", "a4", 2, 3, 100, 0, 5);
        task("u2", "b1", 1, 5, 300, 0, 0);
        // Status 9 is late, which gives u2 a timeout_num of 1 and a performance deduction of 2
        // (timeoutPoints).
        task("u2", "b2", 2, 9, 0, 0, 0);
        // 50 words less 10 invalid gives u3 a workload of 40.
        task("u3", "c1", 2, 1, 50, 10, 0);
        day(1);
        day(2);
        month();
        // The month is settled twice; the asserts below see only one set of February rows.
        month();
        assertEquals(List.of("u1 400", "u2 300", "u3 40"), rows("user_id, task_actual_workload", "workload_month WHERE complete_time = '2019-02'"));
        assertEquals(List.of("u1 4 0", "u2 1 1", "u3 1 0"), rows("user_id, achieve_num, timeout_num", "task_month WHERE datetime = '2019-02'"));
        // u1: 4 x 5 task points, 10 for two tasks on each of two days, and 20 for the top workload
        // on day 2, giving 60; u2: 20 for day 1's top workload.
        assertEquals(List.of("u1 60 1", "u2 20 2", "u3 0 3"), rows("user_id, integral_sum, ranking", "integral_month WHERE reward_time = '2019-02'"));
        // complete = achieved / tasks x 40, quality = count / achieved x 30, efficiency = (1 - 60 min / 120 min) x 30
        assertEquals(List.of("u1 40 30 15 0 85 2 3", "u2 20 60 15 2 93 1 2", "u3 40 30 15 1 84 3 4"),
                rows("user_id, complete_index, quality_index, efficiency_index, deduction, total, ranking, permission_id", "performance"));
        // workload x 36 / 3600, points / 10, 200 for the first
        assertEquals(List.of("u1 4 6 0 10 10 2", "u2 3 2 200 205 205 1", "u3 0.4 0 0 0.4 0.4 3"),
                rows("user_id, workload_wage, intagral_wage, performance_wage, wage, net_wage, sort", "wage WHERE billing_month = '2019-02'"));
        // The wage row holds the id card in a form that the decript endpoint turns back into the
        // expected text.
        String idCard = jdbc.queryForObject("SELECT id_card FROM wage WHERE user_id = 'u1'", String.class);
        assertEquals("110101199001011234", post("/admin/wage/decript", new JSONObject().fluentPut("context", idCard).fluentPut("token", token)).getString("data"));
    }

    @Test
    void performanceRanksAreDistinctByTotalPointsAndWageRanksShareEqualValues() {
        dayRows("u1", 1, 0, 10, 0);
        dayRows("u2", 0, 0, 30, 3);
        dayRows("u3", 1, 0, 30, 0);
        // From these rows, u1 and u3 each total 70, while u2 has no achieved task and a deduction
        // of 3, so its total is -3.
        month();
        // u1 and u3 both total 70: the first saved ranks first
        assertEquals(List.of("u1 70 1", "u2 -3 3", "u3 70 2"), rows("user_id, total, ranking", "performance"));
        // Month points 10, 30 and 30: u2 and u3 share rank 1, and u1 is ranked 3.
        assertEquals(List.of("u1 3", "u2 1", "u3 1"), rows("user_id, ranking", "integral_month"));
        // u1 ranks first in performance and gets 200 merit plus 10 / 10 = 1 from points; u2 and u3
        // both have 30 / 10 = 3 and share sort 2.
        assertEquals(List.of("u1 201 1", "u2 3 2", "u3 3 2"), rows("user_id, wage, sort", "wage"));
    }

    @Test
    void permissionBandsFollowTheRolePercentagesAndGiveNextMonthsRoles() {
        dayRows("u1", 1, 0, 0, 0);
        dayRows("u2", 1, 0, 0, 2);
        dayRows("u3", 1, 0, 0, 1);
        month();
        // three users: 10/30/60/100 % cut at ranks 0, 1, 2, 3
        assertEquals(List.of("u1 1 2", "u2 3 4", "u3 2 3"), rows("user_id, ranking, permission_id", "performance"));
        // The day job for 2019-03-01 sets each user's type from February's permissions.
        assertEquals("0", run("/SchedulerDay/daySchedulerOfHelp", "2019-03-02"));
        assertEquals(List.of("u1 1", "u2 2", "u3 2"), rows("user_id, user_type", "workload_day WHERE complete_time = '2019-03-01'"));

        // 50/100 %: 1.5 rounds half even to 2
        settings("refereeStart:'50', auxiliaryStart:'100', mainStart:'0', followStart:'0'");
        month();
        // 50% of three users is 1.5, which rounds to 2.
        assertEquals(List.of("u1 1", "u2 2", "u3 1"), rows("user_id, permission_id", "performance"));

        // percentages of no layout stop the run, and it leaves nothing of itself behind
        settings("refereeStart:'10', auxiliaryStart:'30', mainStart:'60', followStart:'90'");
        // The run returns no code, so run yields null.
        assertEquals(null, run("/SchedulerMonth/monthScheduledOfHelp", "2019-03-01"));
        // The permissions from the previous run are still in place.
        assertEquals(List.of("u1 1", "u2 2", "u3 1"), rows("user_id, permission_id", "performance"));
    }

    @Test
    void wageAddsWorkloadPointsAndMeritAndTaxesTheExcessOver800() {
        // With rewardPeople 2, the top two performance ranks can receive merit.
        settings("rewardPeople:'2'");
        dayRows("u1", 1, 80000, 500, 0);
        dayRows("u2", 0, 0, 0, 0);
        dayRows("u3", 0, 20000, 0, 5);
        // u1: 80000 x 36 / 3600 = 800 workload wage, 500 / 10 = 50 points and 200 merit, so 1050,
        // taxed to 1050 - 250 x 0.2 = 1000; u3: 20000 gives 200.
        month();
        // u2 is second but has no performance points, so no merit
        assertEquals(List.of("u1 800 50 200 1050 1000", "u2 0 0 0 0 0", "u3 200 0 0 200 200"),
                rows("user_id, workload_wage, intagral_wage, performance_wage, wage, net_wage", "wage"));
        settings("convert:'0'");
        month();
        // With convert 0, points pay nothing: u1 has 800 + 200 = 1000, taxed to 1000 - 200 x 0.2 =
        // 960.
        assertEquals(List.of("u1 0 1000 960", "u2 0 0 0", "u3 0 200 200"), rows("user_id, intagral_wage, wage, net_wage", "wage"));
        // the first bracket that holds gives the net wage, though a later one doesn't hold
        settings("netWageFormula:'[{\"formula\":\"p69<=800\",\"result\":\"p69*0.9\"},{\"formula\":\"p69>800\",\"result\":\"p69-(p69-800)*0.2\"}]'");
        month();
        // 1000 fails the first bracket and takes the second, giving 960; u3's 200 takes the first,
        // 200 x 0.9 = 180.
        assertEquals(List.of("u1 1000 960", "u2 0 0", "u3 200 180"), rows("user_id, wage, net_wage", "wage"));
    }

    @Test
    void aDayRunThatHearsNothingFromTheUserPlatformSaysSo() {
        RabbitTemplate rabbit = (RabbitTemplate) amqpTemplate;
        // The current timeout is read by reflection so that it can be put back afterwards.
        long replyTimeout = (Long) ReflectionTestUtils.getField(rabbit, "replyTimeout");
        // A reply timeout of 0 leaves the day job with no answer from the user platform.
        rabbit.setReplyTimeout(0);
        try {
            assertEquals("220", run("/SchedulerDay/daySchedulerOfHelp", "2019-02-02"));
        } finally {
            // Restoring the timeout keeps later tests that share this template getting replies.
            rabbit.setReplyTimeout(replyTimeout);
        }
    }

    @Test
    void aBadlyFormedMonthDateIsRefused() {
        // 2019-02-30 has the right shape but is not a real date, so it is refused too.
        assertEquals("208", run("/SchedulerDay/daySchedulerOfHelp", "2019-02-30"));
        assertEquals("208", run("/SchedulerWeek/weekSchedulerOfHelp", "2019/03/01"));
        assertEquals("208", run("/SchedulerMonth/monthScheduledOfHelp", "201903"));
    }
}
