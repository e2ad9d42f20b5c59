/*
 * Turns a JSON reply string into a WebPageResponse. A body without a code key becomes an error
 * response that carries the whole parsed object as its data. Otherwise code, msg and data are
 * copied across, and paging fields are filled only when page, record and total are all present.
 */
package com.ssm.StatisticsServer.common.util;

import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.common.base.WebPageResponse;

public class JsonUtil {
    public static WebPageResponse parseObject(String str) {
        WebPageResponse webPageResponse = new WebPageResponse();
        JSONObject jsonObject = JSONObject.parseObject(str);

        boolean codeFlag = jsonObject.containsKey("code");
        boolean pageFlag = jsonObject.containsKey("page");
        boolean recordFlag = jsonObject.containsKey("record");
        boolean totalFlag = jsonObject.containsKey("total");

        // When code is missing, the constant error code and message are set, and the raw object is
        // kept as data instead of the data field.
        if(!codeFlag) {
            webPageResponse.setCode(ConstantUtil.CODE_ERROR);
            webPageResponse.setMsg(ConstantUtil.MSG_ERROR);
            webPageResponse.setData(jsonObject);
        }else {
            // code and msg must be JSON strings, and page, record and total must be integers, or
            // these casts throw.
            webPageResponse.setCode((String) jsonObject.get("code"));
            webPageResponse.setMsg((String) jsonObject.get("msg"));
            webPageResponse.setData(jsonObject.get("data"));

            // Paging is all or nothing: if any one of the three keys is missing, none of page,
            // record or total is set on the response.
            if( pageFlag && recordFlag && totalFlag ) {
                webPageResponse.setPage((Integer) jsonObject.get("page"));
                webPageResponse.setRecord((Integer) jsonObject.get("record"));
                webPageResponse.setTotal((Integer) jsonObject.get("total"));
            }
        }
        return webPageResponse;
    }
}
