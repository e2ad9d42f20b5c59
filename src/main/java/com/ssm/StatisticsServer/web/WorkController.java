/*
 * Serves the front-end workload-detail query under /work. It checks that the request carries a
 * token and resolves the token through Redis to a map of user attributes. It then passes the
 * user's id and username, with the request DTO, to WorkService.getListWorkDetailInfo. An empty
 * WebPageResponse is created first and handed to the service, and the service's return value is
 * what the endpoint sends back. Missing, unresolvable or failing tokens all yield TOKEN_FAIL, not
 * the OPERATION_FAIL the wage controllers use.
 */
package com.ssm.StatisticsServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.message.Message;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkLoadRequestDTO;
import com.ssm.StatisticsServer.service.workservice.WorkService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "工作量统计", description = "工作量统计基本信息操作API", tags = "workStatisticsApi", consumes = MediaType.APPLICATION_JSON_VALUE, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
@RestController  //用于标注控制层组件
@RequestMapping("/work")
public class WorkController {

    @Autowired
    private HttpServletRequest request;

    private final Logger log = LoggerFactory.getLogger(getClass());

    @Autowired
    private WorkService workService;

    public Message message = new Message();

    @Value("${message_flag}")
    private boolean message_flag;


    /**
     * The value type is a raw Map, so each token key is read back as a map of user attributes such
     * as "id" and "username".
     */
    @Autowired
    public RedisTemplate<String, Map> redisUserMapTemplate;


    @ApiOperation(value = "获取当前用户工作量明细信息-前台", notes = "正常接口")
    @RequestMapping(value = "/getListWorkDetail", method = RequestMethod.POST)
    public WebPageResponse workDetail(@RequestBody WorkLoadRequestDTO workLoadRequestDTO) {

        //参数打印
        log.debug("getListWorkDetail请求参数：" + JSON.toJSONString(workLoadRequestDTO) + "请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        // Created before validation and handed to the service; every early return below discards
        // it.
        WebPageResponse response = new WebPageResponse();

        if (StringUtils.isBlank(workLoadRequestDTO.getToken())) {
            log.error("token为空");
            // A blank token returns TOKEN_FAIL without touching Redis.
            return new WebPageResponse(EnumStatus.TOKEN_FAIL.getCode(), EnumStatus.TOKEN_FAIL.getMsg());
        }

        Map<String, String> map = new HashMap<>();
        try {
            // Any exception from the Redis read is logged and reported as TOKEN_FAIL, the same as
            // a blank or unknown token.
            map = redisUserMapTemplate.opsForValue().get(workLoadRequestDTO.getToken());
        } catch (Exception E) {
            log.error("token获取用户信息异常：  " + E);
            return new WebPageResponse(EnumStatus.TOKEN_FAIL.getCode(), EnumStatus.TOKEN_FAIL.getMsg());
        }

        if (map == null) {
            // A null value means Redis holds nothing under this token.
            return new WebPageResponse(EnumStatus.TOKEN_FAIL.getCode(), EnumStatus.TOKEN_FAIL.getMsg());
        }

        // Any key missing from the map yields null in these locals.
        String userId = map.get("id");
        String userName = map.get("username");
        String realName = map.get("realName");
        // Concatenating with "" turns a missing role into the literal string "null" rather than
        // null.
        String roleName = map.get("roleName") + "";


        // Of the values read above, only userId and userName reach the service, along with the DTO
        // and the response object created earlier.
        return workService.getListWorkDetailInfo(workLoadRequestDTO, response, userId, userName);
    }


}
