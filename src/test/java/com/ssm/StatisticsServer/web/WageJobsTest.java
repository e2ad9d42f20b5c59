/*
 * Exercises the user and admin wage list endpoints and the xls export against wage rows that each
 * test rebuilds. Setup stores ID card, phone and card number AES-encrypted with the configured
 * key, so the assertions show how each endpoint treats them. The user list blanks those fields,
 * the admin list decrypts and then masks them, and the export writes them decrypted. Rows of other
 * months, and for the user list rows of other users, must stay out of a month's results.
 */
package com.ssm.StatisticsServer.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.ApiTestBase;
import com.ssm.StatisticsServer.common.util.AESUtil;

import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;

class WageJobsTest extends ApiTestBase {

    /**
     * Must equal the key the server decrypts with, or the admin list and export could not show the
     * plain numbers the tests expect.
     */
    @Value("${aes_key}")
    private String aesKey;

    /** Wage rows as the month settlement stores them: u2 ranked first in 2030-05, u1 second, and u1 in 2030-04. */
    @BeforeEach
    void wageRows() {
        // Clearing the table first makes the counts below rest on exactly these three rows,
        // whatever earlier tests left behind.
        jdbc.update("DELETE FROM wage");
        insert(1, "u2", "lisi", "李四", "110101199202022345", "13800000002", "6222020000000002", "2030-05", 200);
        insert(2, "u1", "zhangsan", "张三", "110101199001011234", "13800000001", "6222020000000001", "2030-05", 185);
        insert(1, "u1", "zhangsan", "张三", "110101199001011234", "13800000001", "6222020000000001", "2030-04", 10);
    }

    /**
     * Workload, integral and performance wage are fixed at 60, 25 and 100, and net wage is wage
     * minus 5, so wage 185 gives net 180. The intagral_wage value 25 comes back as integralWage in
     * the user list.
     */
    private void insert(int sort, String userId, String userName, String realName, String idCard, String phone, String cardNum, String month, double wage) {
        jdbc.update("INSERT INTO wage (sort, user_id, user_name, real_name, id_card, card_phone, card_num, card_address, billing_month,"
                        + " workload_wage, intagral_wage, performance_wage, wage, net_wage) VALUES (?, ?, ?, ?, ?, ?, ?, '北京分行', ?, 60, 25, 100, ?, ?)",
                sort, userId, userName, realName, AESUtil.encrypt(idCard, aesKey), AESUtil.encrypt(phone, aesKey), AESUtil.encrypt(cardNum, aesKey),
                month, wage, wage - 5);
    }

    @Test
    void userListShowsOnlyOwnRowsOfTheMonthWithSensitiveFieldsEmpty() {
        // u1 has two rows, but the month filter keeps only the one with wage 185, and u2's row of
        // the same month is left out.
        JSONObject reply = post("/wage/listWageInfo", page(signIn("u1", "zhangsan", "张三"), "billingMonth", "2030-05"));

        assertEquals("0", reply.getString("code"));
        JSONArray rows = reply.getJSONArray("data");
        assertEquals(1, rows.size());
        JSONObject row = rows.getJSONObject(0);
        assertEquals("张三", row.getString("realName"));
        assertEquals(185.0, row.getDoubleValue("wage"));
        assertEquals(25.0, row.getDoubleValue("integralWage"));
        // Passes only if all three are empty strings: a null from getString would concatenate as
        // "null" and fail.
        assertEquals("", row.getString("idCard") + row.getString("bankCard") + row.getString("tel"));
    }

    @Test
    void adminListFiltersByAccountNameAndMasksDecryptedCards() {
        // Signed in as u2, the admin list still returns u1's row, because accountName filters on
        // the user name.
        Map<String, Object> body = page(signIn("u2", "lisi", "李四"), "billingMonth", "2030-05");
        body.put("accountName", "zhangsan");
        JSONArray rows = post("/admin/wage/listWageInfo", body).getJSONArray("data");

        assertEquals(1, rows.size());
        JSONObject row = rows.getJSONObject(0);
        assertEquals("zhangsan", row.getString("userName"));
        // Expected masks: the ID card keeps its first six and last four characters around four
        // asterisks, the bank card its first three and last five around seven, and the phone its
        // first three and last four around four.
        assertEquals("110101****1234", row.getString("idCard"));
        assertEquals("622*******00001", row.getString("bankCard"));
        assertEquals("138****0001", row.getString("tel"));

        // without a filter every user's row of the month, one page of pageSize at a time, best rank first
        body.remove("accountName");
        // With pageSize 1, data holds a single row while record still counts both matching rows.
        // The row with sort 1 (u2) comes first.
        body.put("pageSize", 1);
        JSONObject page = post("/admin/wage/listWageInfo", body);
        assertEquals(2, page.getIntValue("record"));
        assertEquals("lisi", page.getJSONArray("data").getJSONObject(0).getString("userName"));
    }

    @Test
    void badMonthOrBlankTokenFails() {
        String token = signIn("u1", "zhangsan", "张三");
        // An out-of-range month gives code "1" on both lists. A one-space token gives "1" on the
        // user list, but an empty token on the admin list gives "3".
        assertEquals("1", post("/wage/listWageInfo", page(token, "billingMonth", "2030-13")).getString("code"));
        assertEquals("1", post("/wage/listWageInfo", page(" ", "billingMonth", "2030-05")).getString("code"));
        assertEquals("1", post("/admin/wage/listWageInfo", page(token, "billingMonth", "2030-13")).getString("code"));
        assertEquals("3", post("/admin/wage/listWageInfo", page("", "billingMonth", "2030-05")).getString("code"));
    }

    @Test
    void exportGivesTheMonthAsXlsWithDecryptedCards() throws Exception {
        // The export takes month and token as query parameters and is read back as an HSSF sheet.
        HSSFSheet sheet = xls("/admin/wage/exportWageDetail?billingMonth=2030-05&token=" + signIn("u2", "lisi", "李四"));

        assertEquals("用户名", sheet.getRow(0).getCell(0).getStringCellValue());
        assertEquals("结算日期", sheet.getRow(0).getCell(11).getStringCellValue());
        // getLastRowNum is zero-based, so 2 means the header plus two data rows, ordered by sort.
        // Phone (column 2) and card number (column 4) appear decrypted and unmasked.
        assertEquals(2, sheet.getLastRowNum());
        assertEquals("lisi", sheet.getRow(1).getCell(0).getStringCellValue());
        assertEquals("zhangsan", sheet.getRow(2).getCell(0).getStringCellValue());
        assertEquals("13800000001", sheet.getRow(2).getCell(2).getStringCellValue());
        assertEquals("6222020000000001", sheet.getRow(2).getCell(4).getStringCellValue());
        assertEquals("2030-05", sheet.getRow(2).getCell(11).getStringCellValue());
    }
}
