package com.ssm.StatisticsServer.common.util.message;

/**
 * 消息队列的名字
 */
public class QueuesName {

    /**
     * common，获取用户姓名识别号集合的队列名
     */
    public static final String QUEUESNAME_GETUSERINFOBYIDLIST = "getUserInfoByIdList";

    /**
     * common，获取用户信息列表的队列名
     */
    public static final String QUEUESNAME_GETUSERINFOLIST = "getUserInfoList";

    /**
     * common，向统一用户平台记录日志的队列名UserLog
     */
    public static final String QUEUESNAME_USERLOG = "userLog";

    /**
     * common，向客户平台记录日志的队列名customerLog
     */
    public static final String QUEUESNAME_CUSTOMERLOG = "customerLog";

    /**
     * common，查询各个任务包的绩效.
     */
    public static final String QUEUESNAME_PERFORMANCERANK = "getPerformanceRanking";

    /**
     * common，通过任务包的绩效和任务包里每个任务审核结果来计算任务包的工作量明细和积分.
     */
    public static final String QUEUESNAME_INSERTINFO = "insertInfo";

    /**
     * common，接收任务包并记录工作量明细、绩效或积分.
     */
    public static final String QUEUESNAME_INSERTINFO1 = "insertInfo1";

    /**
     * common，查询绩效明细.
     */
    public static final String QUEUESNAME_HISTORYGRADE = "getHistoryGrade";

    /**
     * common，获取综合配置数据的队列名
     */
    public static final String QUEUESNAME_LISTALLOCATION = "listAllocation";

    /**
     * common，获取最高最低权限的队列名
     */
    public static final String QUEUESNAME_LISTPERMISSION = "listPermission";
    /**
     * common，统计发布任务数
     */
    public static final String QUEUESNAME_COUNTPUBLISHNUM = "countPublishNum";
    /**
     * common，统计认领任务数
     */
    public static final String QUEUESNAME_COUNTCLAIMNUM = "countClaimNum";
}
