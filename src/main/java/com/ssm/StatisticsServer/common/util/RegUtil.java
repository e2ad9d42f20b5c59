/*
 * Validates names and digit strings, and masks the middle of identity numbers, bank card numbers
 * and phone numbers for display. Each method works on its own input with no shared state. Input
 * that does not fit a masking method's expected length is either returned unchanged or replaced by
 * "error", depending on the method.
 */
package com.ssm.StatisticsServer.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class RegUtil {
    /**
     * 名称校验
     */
    public static boolean judgeNameReg(String name) {
        //不能包含&
        String reg = ".*&.*";
        // 验证字符串是否非法
        if (name.isEmpty() || name.length() > 30) {
            return false;
        }
        boolean flag = name.matches(reg);
        if (flag) {
            return false;
        }
        return true;
    }

    /**
     * 判断字符串是否是整数
     */
    public static boolean judgeNum(String str) {
        // [0-9]* also matches the empty string, so "" counts as a number, while signs and decimal
        // points do not.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 身份证/警号  前6位半星号加密展示 后
     */
    public static String hideCardID(String code) {
        if (code.length() != 18) {
            return code;
        }
        // With 6, 8 and 4 digits the first six and last four are kept around three asterisks:
        // 123456789012345678 gives 123456***5678.
        String reg = "(\\d{6})\\d{8}(\\d{4}|[\\d{3}|X|x])";
        String replacement = "$1***$2";
        String idCard = code.replaceAll(reg, replacement);
        return idCard;
    }


    /**
     * 银行卡中间7位半星号加密显示
     */
    public static String hideBankCard(String code) {
        if (StringUtils.isBlank(code) || code.length() < 16) {
            return code;
        }
        // Characters 0 to 2 and everything from index 11 on are kept, so the eight characters at 3
        // to 10 become seven asterisks: 1234567890123456 gives 123*******23456.
        String startNo = code.substring(0, 3);
        String endNo = code.substring(11);

        String idCard = startNo + "*******" + endNo;
        return idCard;
    }

    /**
     * 手机/座机 4位半星号加密展示
     */
    public static String hidePhone(String tel) {
        // Blank input gives an empty string, while non-blank input of any length other than 11
        // gives the literal "error".
        if (StringUtils.isBlank(tel)) {
            return "";
        } else if (tel.length() != 11) {
            return "error";
        }
        // 12345678901 gives 123****8901.
        String reg = "(\\d{3})\\d{4}(\\d{4})";
        String replacement = "$1****$2";
        String phone = tel.replaceAll(reg, replacement);
        return phone;
    }

    /**
     * 证件号码加密显示:(含身份证、护照、回乡证、台胞证) 前6位半星号加密展示 后
     */
    public static String hideCert(String IDCard) {
        if (StringUtils.isBlank(IDCard)) {
            return "";
        }
        String phone = "";
        String reg = "";
        // Only 17 digits followed by a digit, x or X, or else exactly 15 digits, pass; anything
        // else gives "error".
        String pattern = "\\d{17}[\\d|x|X]|\\d{15}";
        String replacement = "$1****$2";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(IDCard);
        boolean bool = m.matches();
        if (bool) {
            if (IDCard.length() == 18) {
                reg = "(\\d{6})\\d{8}(\\d{4}|[\\d{3}|X|x])";
                phone = IDCard.replaceAll(reg, replacement);
            } else {
                // The 15-digit form keeps the first six and last three around four asterisks:
                // 123456789012345 gives 123456****345.
                reg = "(\\d{6})\\d{6}(\\d{3})";
                phone = IDCard.replaceAll(reg, replacement);
            }
        } else {
            phone = "error";
        }
        return phone;
    }
}
