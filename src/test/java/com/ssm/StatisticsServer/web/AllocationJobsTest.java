/*
 * Drives the configuration endpoints over HTTP and the queue against the real database. Each test
 * starts from an empty allocation table and a fresh token for a user with the business
 * administrator role. The first save has to carry every item. Later saves change only the items
 * whose sent value is not blank. The role list is built from the four start percentages.
 */
package com.ssm.StatisticsServer.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.ApiTestBase;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AllocationJobsTest extends ApiTestBase {

    private static final String[] NAMES = {"hourWage", "netWageFormula", "meritIncrease", "timeoutPoints",
            "rollbackPoints", "rewardPeople", "taskWeight", "qualityWeight", "efficiencyWeight", "dayAward",
            "tallestAward", "compledTask", "convert", "refereeStart", "auxiliaryStart", "mainStart", "followStart",
            "picDeductPerformance", "testResult", "resultShowAnswer", "taskTimeOut", "accountTimeOut", "claimTimeOut"};
    /**
     * Matches NAMES by index, so all(n) pairs the first n names with their values. Both arrays
     * must keep 23 entries in the same order.
     */
    private static final String[] VALUES = {"30", "[{\"formula\":\"p69>800\",\"result\":\"p69*0.8\"}]", "200", "2",
            "3", "2", "40", "30", "30", "50", "20", "{\"taskNum\":2,\"integral\":10}", "10", "10", "30", "60", "100",
            "1", "80", "90", "3600", "1800", "600"};

    private String token;

    @BeforeEach
    void clean() {
        jdbc.update("DELETE FROM allocation");
        token = signIn("u1", "zhangsan", "张三");
    }

    /**
     * all(23) is the complete set, and all(22) leaves out the last item, claimTimeOut.
     */
    private JSONObject all(int upTo) {
        JSONObject body = new JSONObject();
        body.put("token", token);
        for (int i = 0; i < upTo; i++) {
            body.put(NAMES[i], VALUES[i]);
        }
        return body;
    }

    private JSONObject save(JSONObject body) {
        return post("/admin/allocation/saveAllocation", body);
    }

    /**
     * Reads one item through getAllocation and returns the fieldValue of its data object.
     */
    private String value(String name) {
        JSONObject got = post("/admin/allocation/getAllocation", new JSONObject().fluentPut("token", token).fluentPut("name", name));
        return got.getJSONObject("data").getString("fieldValue");
    }

    @Test
    void firstSaveInsertsEveryItemLaterSavesChangeOnlyTheItemsSent() {
        assertEquals("0", save(all(23)).getString("code"));
        // The single-space dayAward counts as blank, so the stored 50 stays unchanged.
        JSONObject second = new JSONObject().fluentPut("token", token)
                .fluentPut("hourWage", "35").fluentPut("convert", "20").fluentPut("dayAward", " ");
        assertEquals("0", save(second).getString("code"));

        // Updates never add rows, so the count stays at the 23 written by the first save.
        assertEquals(23, jdbc.queryForObject("SELECT COUNT(*) FROM allocation", Integer.class));
        assertEquals("35", value("hourWage"));
        assertEquals("20", value("convert"));
        assertEquals("50", value("dayAward"));
        // open_id holds the roleName that signIn put in Redis.
        assertEquals("业务管理员", jdbc.queryForObject("SELECT open_id FROM allocation WHERE name = 'convert'", String.class));
        // nothing with a value to change
        assertEquals("添加/修改失败", save(new JSONObject().fluentPut("token", token).fluentPut("hourWage", "")).getString("msg"));
    }

    @Test
    void saveRefusesAMissingItemOnAnEmptyTableAndABlankToken() {
        // On an empty table, a save that lacks one item is refused with code 1 and nothing is
        // stored.
        JSONObject missing = save(all(22));
        assertEquals("1", missing.getString("code"));
        assertEquals("数据为空", missing.getString("msg"));
        // A blank token gives code 3, even with all 23 items present.
        assertEquals("3", save(all(23).fluentPut("token", "")).getString("code"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM allocation", Integer.class));
    }

    @Test
    void listAllocationOverHttpAndQueue() {
        save(all(23));
        JSONArray items = post("/admin/allocation/listAllocation", new JSONObject()).getJSONArray("data");
        assertEquals(23, items.size());
        // The item at index 11 is compledTask, and its JSON text comes back exactly as it was
        // saved.
        assertEquals(NAMES[11], items.getJSONObject(11).getString("name"));
        assertEquals(VALUES[11], items.getJSONObject(11).getString("fieldValue"));
        // With an empty message body, the listAllocation queue returns the same data array as the
        // HTTP call.
        assertEquals(items, send("listAllocation", "").getJSONArray("data"));
    }

    @Test
    void getAllocationByNameAndUnknownName() {
        save(all(23));
        assertEquals(VALUES[1], value("netWageFormula"));
        // An unknown name gets the message asking for the configuration to be added.
        JSONObject unknown = post("/admin/allocation/getAllocation", new JSONObject().fluentPut("token", token).fluentPut("name", "nope"));
        assertEquals("查询配置信息为空，请联系管理员添加配置信息", unknown.getString("msg"));
    }

    @Test
    void listPermissionEndsWithTheRoleWhosePercentageIs100() {
        save(all(23));
        // Sets the four start percentages to 20, 50, 100 and 0 and leaves the other items as first
        // saved.
        save(new JSONObject().fluentPut("token", token).fluentPut("refereeStart", "20")
                .fluentPut("auxiliaryStart", "50").fluentPut("mainStart", "100").fluentPut("followStart", "0"));
        JSONArray roles = post("/performance/listPermission", new JSONObject()).getJSONArray("data");
        // Each of the four percentages yields one role. The first is 主审, and the last is 主打 with
        // taskRole 2.
        assertEquals(4, roles.size());
        assertEquals("主审", roles.getJSONObject(0).getString("taskRoleName"));
        assertEquals("主打", roles.getJSONObject(3).getString("taskRoleName"));
        assertEquals(2, roles.getJSONObject(3).getIntValue("taskRole"));
        assertEquals(roles, send("listPermission", "").getJSONArray("data"));

        // two roles with one percentage
        save(new JSONObject().fluentPut("token", token).fluentPut("auxiliaryStart", "20"));
        // auxiliaryStart now equals refereeStart at 20, and the list reports empty data.
        assertEquals("数据为空", post("/performance/listPermission", new JSONObject()).getString("msg"));
    }
}
