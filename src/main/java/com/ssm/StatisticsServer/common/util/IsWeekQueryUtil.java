package com.ssm.StatisticsServer.common.util;

import org.apache.commons.lang3.StringUtils;

public class IsWeekQueryUtil {

    /**
     * 是否按周查询
     * @param querytype 查询类型 0月 1日 2 周 3 项目 4 用户
     * @param type 任务类型 0 超时 1 回退 2 完成
     * @return boolean
     */
    public static boolean getIsWeekQuery(int querytype, int type){
        // Gives true for every day query, and for a user query only when the task type is
        // rollback.
        if(querytype == ConstantUtil.QUERY_TYPE1 ||
                (querytype == ConstantUtil.QUERY_TYPE4 && type == ConstantUtil.TYPE1) ){
            //回退任务（仅用户统计） 或者 任务统计（日）直接查询状态就在周对象中，取出在MAP即可
            return true;
        }else {
            return false;
        }
    }
    /**
     * Gives true only for project or user queries where both userName and time are blank.
     */
    public static boolean isqueryType(int queryType,String userName,String time){
        if((queryType==ConstantUtil.QUERY_TYPE4||queryType==ConstantUtil.QUERY_TYPE3) && StringUtils.isBlank(userName) && StringUtils.isBlank(time)){
            return true;
        }else{
            return false;
        }

    }
}
