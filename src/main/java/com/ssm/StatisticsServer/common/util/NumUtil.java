package com.ssm.StatisticsServer.common.util;

public class NumUtil {
    /**
     * 四舍五入
     */
    public static double getNumberByRound(double num){
        // Rounds half up to two decimals using the digits of String.valueOf. With 3.14159 the
        // digits "14" are kept and the third digit, 1, is below 5, giving 3.14. Values with at
        // most two decimals come back unchanged.
        String numStr = String.valueOf(num);//转换为字符串
        String integerStr = numStr.substring(0,numStr.indexOf("."));//获取整数部分
        String decimalStr= numStr.substring(numStr.indexOf(".")+1);//获取小数点部分
        if(decimalStr.equals("0")){
            return num;
        }else if(decimalStr.length()<3){
            return num;
        }else{
            String oneString="";
            int newdecimalNum = 0;
            //截取两位小数点
            if(decimalStr.length()>=3) {
                //截取第一位
                String onnStr = decimalStr.substring(0, 1);
                // parseInt drops a leading zero ("05" becomes 5), so the "0" is put back: 2.047
                // gives "0" + 5 and returns 2.05.
                if (Integer.parseInt(onnStr) == 0) {
                    oneString = "0";
                }
                //截取两位
                String newdecimalStr = decimalStr.substring(0, 2);
                newdecimalNum = Integer.parseInt(newdecimalStr);
                //截取第三位
                String threeStr = decimalStr.substring(2,3);
                int threeNum = Integer.parseInt(threeStr);
                if (threeNum>=5) {
                    newdecimalNum = newdecimalNum + 1;
                }
            }
            String n = integerStr+"."+oneString+newdecimalNum;
            Double nd = Double.parseDouble(n);
            return nd;
        }
    }
}
