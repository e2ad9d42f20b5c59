/*
 * Shared constants. For PDF and MP4 files there is a numeric status, a file extension and a MIME
 * type. For each allocation-scheme parameter there is a KEY_ string naming it and a DESCRIPTION_
 * string holding its Chinese label. StatisticsUtil attaches these descriptions to the parameters
 * it extracts, and its switch tests literal names that equal the KEY_ values.
 */
package com.ssm.StatisticsServer.common.util;

public class ParamUtil {
    /**
     * PDF gets status 1 and MP4 gets 0, so code comparing against these must use the constants
     * rather than assume an order.
     */
    public static int PDF_STATUS_TYPE = 1;
    public static int MP4_STATUS_TYPE = 0;
    /**
     * Extensions include the leading dot.
     */
    public static String PDF_TYPE = ".pdf";
    public static String MP4_TYPE = ".mp4";
    /**
     * These are the standard MIME type strings for MP4 video and PDF documents.
     */
    public static String MP4_CONTENTTYPE = "video/mp4";
    public static String PDF_CONTENTTYPE = "application/pdf";

    /**
     * Each KEY_ value must stay equal to the case label StatisticsUtil uses for the same
     * parameter, and the DESCRIPTION_ beside it is the text stored for that parameter.
     */
    public static String KEY_HOURWAGE = "hourWage";
    public static String DESCRIPTION_HOURWAGE = "单位小时劳务费";
    public static String KEY_NETWAGEFORMULA = "netWageFormula";
    public static String DESCRIPTION_NETWAGEFORMULA = "税后劳务费计算公式";
    public static String KEY_MERITINCREASE = "meritIncrease";
    public static String DESCRIPTION_MERITINCREASE = "绩效考核奖励";
    public static String KEY_TIMEOUTPOINTS = "timeoutPoints";
    public static String DESCRIPTION_TIMEOUTPOINTS = "任务超时";
    public static String KEY_ROLLBACKPOINTS = "rollbackPoints";
    public static String DESCRIPTION_ROLLBACKPOINTS = "无效退回任务扣分";
    public static String KEY_REWARDPEOPLE = "rewardPeople";
    public static String DESCRIPTION_REWARDPEOPLE = "奖励人次";
    public static String KEY_TASKWEIGHT = "taskWeight";
    public static String DESCRIPTION_TASKWEIGHT = "任务完成指标权重";
    public static String KEY_QUALITYWEIGHT = "qualityWeight";
    public static String DESCRIPTION_QUALITYWEIGHT = "任务质量指标权重";
    public static String KEY_EFFICIENCYWEIGHT = "efficiencyWeight";
    public static String DESCRIPTION_EFFICIENCYWEIGHT = "任务效率指标权重";
    /**
     * The value is dayAward, which is the name StatisticsUtil matches, even though this constant
     * is named KEY_DAILYAWARD.
     */
    public static String KEY_DAILYAWARD = "dayAward";
    public static String DESCRIPTION_DAYAWARD = "每天都完成了任务奖励积分";
    public static String KEY_TALLESTAWARD = "tallestAward";
    public static String DESCRIPTION_TALLESTAWARD = "自然日工作量最高用户奖励积分";
    public static String KEY_COMPLEDTASK = "compledTask";
    public static String DESCRIPTION_COMPLEDTASK = "结算周期内完成任务";
    public static String KEY_CONVERT = "convert";
    public static String DESCRIPTION_CONVERT = "积分兑换1元的比例";
    public static String KEY_REFEREESTART = "refereeStart";
    public static String DESCRIPTION_REFEREESTART = "主审起百分百";
    public static String KEY_AUXILIARYSTART = "auxiliaryStart";
    public static String DESCRIPTION_AUXILIARYSTART = "从审起百分百";
    public static String KEY_MAINSTART = "mainStart";
    public static String DESCRIPTION_MAINSTART = "主打起百分百";
    public static String KEY_FOLLOWSTART = "followStart";
    public static String DESCRIPTION_FOLLOWSTART = "从打起百分百";
    public static String KEY_PICDEDUCTPERFORMANCE = "picDeductPerformance";
    public static String DESCRIPTION_PICDEDUCTPERFORMANCE = "发现一个无效图片备注扣绩效分";
    public static String KEY_TESTRESULT = "testResult";
    public static String DESCRIPTION_TESTRESULT = "测试结果为_%通过";
    public static String KEY_RESULTSHOWANSWER = "resultShowAnswer";
    public static String DESCRIPTION_RESULTSHOWANSWER = "通过率达到_%反显正确答案";
    /**
     * The two timeout descriptions below state their values in seconds.
     */
    public static String KEY_TASKTIMEOUT = "taskTimeOut";
    public static String DESCRIPTION_TASKTIMEOUT = "任务超时时效(单位秒)";
    public static String KEY_ACCOUNTTIMEOUT = "accountTimeOut";
    public static String DESCRIPTION_ACCOUNTTIMEOUT = "账户锁定时长(单位秒)";
    /**
     * There is no KEY_ constant paired with this description; StatisticsUtil matches it by the
     * literal claimTimeOut.
     */
    public static String DESCRIPTION_CLAIMTIMEOUT = "认领超时时长（单位秒）";

}
