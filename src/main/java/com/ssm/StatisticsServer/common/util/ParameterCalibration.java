package com.ssm.StatisticsServer.common.util;

import org.apache.commons.lang3.StringUtils;

/**
 * 参数校验工具类
 */
public class ParameterCalibration {

    /**
     * 校验参数全部非空
     *
     * @return true 全部非空 false 存在空值
     */
    public static boolean check(String... values) {
        return values != null && StringUtils.isNoneBlank(values);
    }

    /**
     * 校验参数至少有一个非空 (修改时只传需要修改的数据)
     *
     * @return true 存在非空值 false 全部为空
     */
    public static boolean checkIsNotBank(String... values) {
        return values != null && !StringUtils.isAllBlank(values);
    }

    /**
     * 日期格式校验
     *
     * @param date    日期
     * @param pattern 格式
     * @return true 校验通过 false 校验失败
     */
    public static boolean checkDate(String date, String pattern) {
        return StringUtils.isNotBlank(date) && TimeUtil.isValidDate(date, pattern);
    }
}
