/*
 * Holds two helpers. One works out how many pages a count of items needs. The other asks an
 * external service for the full user list through Sender under the name getUserInfoList, then maps
 * the returned data array onto PersonDTO objects. A failed send is logged and rethrown, while a
 * failing reply or an absent data array gives null rather than an empty list.
 */
package com.ssm.StatisticsServer.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.model.model_dto.user.PersonDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MethodUtil {
    private static final Logger log = Logger.getLogger(MethodUtil.class);
    /**
     * This is ceiling division: 25 items at 10 per page leave remainder 5, so 25/10+1 = 3, while
     * 20 items give exactly 2; a size of 0 throws ArithmeticException.
     */
    public static int getPageIndex(int num,int size){
        if (num%size==0){
            return num/size;
        }else {
            return num/size+1;
        }
    }
    public static List<PersonDTO> getPersonDTOS(Sender sender){
        Map<String,Object> map = new HashMap<>();
        // The request body has empty content and phone filters and a page and pageSize of 0.
        map.put("content","");
        map.put("page",0);
        map.put("pageSize",0);
        map.put("phone","");
        String result = null;
        try {
            result = sender.send(JSON.toJSON(map),"getUserInfoList");
        }catch (Exception e){
            log.debug("获取用户信息失败,调用外部接口失败：  "+e);
            // The exception is logged at debug level and rethrown unchanged, so callers get the
            // original failure.
            throw e;
        }
        JSONObject resultObject = JSONObject.parseObject(result);
        // Goes on only when the reply parsed to an object whose code, read as an integer, is 0;
        // code must be present and numeric or this line throws.
        if (resultObject != null && (resultObject == null || Integer.parseInt(resultObject.get("code").toString()) == 0)){
            JSONArray dataObject = (JSONArray) resultObject.get("data");
            if (dataObject == null){
                log.debug("外部调用接口数据为空");
                return null;
            }
            // 把JSON字符串转换为对应的javabean
            List<PersonDTO> personDTOList = new ArrayList<PersonDTO>();
            for (int i = 0; i < dataObject.size(); i++) {
                // Each element is serialised back to a JSON string and parsed again, so that
                // fastjson maps its fields onto a PersonDTO.
                PersonDTO personDTO = JSON.parseObject(JSON.toJSONString(dataObject.get(i)),PersonDTO.class);
                personDTOList.add(personDTO);
            }
            return personDTOList;
        }
        log.debug("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
        return null;

    }
}
