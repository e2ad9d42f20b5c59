package com.ssm.StatisticsServer.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumUtil {
    /**
     * 四舍五入
     */
    public static double getNumberByRound(double num){
        // Rounds half up to two decimals using the digits of String.valueOf. With 3.14159 the
        // third digit, 1, is below 5, giving 3.14. Values with at most two decimals come back
        // unchanged.
        String numStr = String.valueOf(num);//转换为字符串
        String decimalStr= numStr.substring(numStr.indexOf(".")+1);//获取小数点部分
        if(decimalStr.equals("0")){
            return num;
        }else if(decimalStr.length()<3){
            return num;
        }else{
            // Rounded as a decimal, so that a carry reaches the integer part (2.999 gives 3.0) and
            // a value Java prints in scientific notation (1.0E-4, 1.2345678E7) rounds like any other.
            return BigDecimal.valueOf(num).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }
    }
}
