/*
 * Turns a map of admin fields into a three-element list in the order id, username, realName, with
 * an empty string for any missing key. A null map gives null instead of a list.
 */
package com.ssm.StatisticsServer.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取token的工具
 */
public class TokenUtil {
    /**
     * 获取管理员 id username realName
     *
     * @param map
     * @return
     */
    public static List<String> getIdAndNames(Map<String, String> map) {
        List<String> list = new ArrayList<String>();
        String userId = "", userName = "", realName = "";
        if (map != null) {
            if (map.get("id") != null) {
                userId = map.get("id");
            }
            if (map.get("username") != null) {
                userName = map.get("username");
            }
            if (map.get("realName") != null) {
                realName = map.get("realName");
            }

            list.add(userId);
            list.add(userName);
            list.add(realName);

            return list;
        }

        // Callers must handle null here, because it is returned only when the map itself was null.
        return null;
    }
}
