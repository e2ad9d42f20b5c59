/*
 * Exposes four POST endpoints under /performance that check requests and pass them to
 * PerformanceService. Requests that carry a token resolve it to a user map stored in Redis under
 * the token as key. A blank token, a Redis exception or a missing entry ends the request with an
 * error response, and the service is not called. When message_flag is true, the history and
 * ranking endpoints skip local checks and forward the DTO through Message.sendMessage, and the
 * reply is parsed with JsonUtil.
 */
package com.ssm.StatisticsServer.web;

import com.alibaba.fastjson.JSON;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.base.WebResponse;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.JsonUtil;
import com.ssm.StatisticsServer.common.util.ParameterCalibration;
import com.ssm.StatisticsServer.common.util.message.Message;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceDeRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceHistoryRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceRankingRequestDTO;
import com.ssm.StatisticsServer.service.performanceservice.PerformanceService;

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
import org.springframework.data.redis.core.RedisOperations;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "绩效统计", description = "绩效统计基本信息操作API", tags = "performanceStatisticsApi", consumes = "application/json", produces = "application/json;charset=UTF-8")
@RestController
@RequestMapping("/performance")
public class PerformanceController {
	private static final Logger log = LoggerFactory.getLogger(PerformanceController.class);

	@Autowired
	private HttpServletRequest request;

	/**
	 * One instance is shared by every request, because the controller is a singleton bean. It is
	 * used only in the forwarding branches guarded by message_flag.
	 */
	public Message message = new Message();

	/**
	 * Bound from the message_flag property. True switches getHistoryGrade and
	 * getPerformanceRanking to forwarding mode, while getPerformanceDeduction and listPermission
	 * never read it.
	 */
	@Value("${message_flag}")
	private boolean message_flag;

	@Autowired
	private PerformanceService performanceService;

	@Autowired
	private RedisOperations<String, Map> redisUserMapTemplate;

	@Autowired
	private Sender sender;

	@ApiOperation(value = "绩效明细查询接口（前台接口使用）", notes = "模拟报文+正常接口")
	@RequestMapping(value = "/getPerformanceDeduction", method = RequestMethod.POST)
	public WebPageResponse getPerformanceDeduction(@RequestBody PerformanceDeRequestDTO performanceDeRequestDTO){
		log.debug("getPerformanceDeduction"+"请求参数："+ JSON.toJSONString(performanceDeRequestDTO)+"请求开始时间"+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		//1、token认证又空就报错，又值就使用Redis查询，否则报错。
		if(StringUtils.isBlank(performanceDeRequestDTO.getToken())){
			log.error("token为空");
			return new WebPageResponse(EnumStatus.TOKEN_FAIL.getCode(),EnumStatus.TOKEN_FAIL.getMsg());
		}
		// The empty map is always replaced by the Redis result. An unknown or expired token yields
		// null, which the check below turns into TOKEN_FAIL instead of a NullPointerException at
		// map.get.
		Map<String,String> map = new HashMap<>();
		try {
			map = redisUserMapTemplate.opsForValue().get(performanceDeRequestDTO.getToken()); //使用token查询到用户信息
		}catch (Exception e){
			log.error("token获取用户信息异常：  "+e);
			return new WebPageResponse(EnumStatus.TOKEN_FAIL.getCode(),EnumStatus.TOKEN_FAIL.getMsg());
		}
		if(map == null ) {
			return  new WebPageResponse(EnumStatus.TOKEN_FAIL.getCode(),EnumStatus.TOKEN_FAIL.getMsg());
		}

		String userId = map.get("id");
		String userName = map.get("username");
		String realName = map.get("realName");
		// Appending "" turns a missing roleName into the text "null" rather than a null reference.
		// For example, a map without roleName gives roleName = "null".
		String roleName = map.get("roleName")+"";
//2、调用接口
		return performanceService.getPerfDeduction(performanceDeRequestDTO,userId,userName);
	}


	@ApiOperation(value = "getHistoryGrade(查看用户绩效记录)（注册用户）", notes = "统计提供 用户使用")
	@RequestMapping(value = "/getHistoryGrade", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
	public WebPageResponse getHistoryGrade(@RequestBody PerformanceHistoryRequestDTO performanceHistoryRequestDTO) {
		log.debug("getHistoryGrade"+"请求参数："+ JSON.toJSONString(performanceHistoryRequestDTO)+"请求开始时间"+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// In forwarding mode the token and dates are not checked here, and the parsed reply is
		// returned as it is.
		if (message_flag){
			return JsonUtil.parseObject(message.sendMessage("/performance/getHistoryGrade", performanceHistoryRequestDTO));
		}else {
			if (StringUtils.isBlank(performanceHistoryRequestDTO.getToken())){
				// The response pairs the OPERATION_FAIL code with the PARAM_ERROR message, so
				// callers see a generic failure code whose message names the bad parameter.
				return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.PARAM_ERROR.getMsg());
			}else {
				Map <String, String> TokenMap = new HashMap <>();
				try{
					TokenMap = redisUserMapTemplate.opsForValue().get(performanceHistoryRequestDTO.getToken());
				}catch (Exception e){
					log.error("token获取用户信息异常：  " + e);
					return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.TOKEN_TIMEOUT_ERROR.getMsg());
				}
				// A missing Redis entry is reported with the FOREIGN_INTERFACE_DO_ERROR message,
				// while a Redis exception above uses TOKEN_TIMEOUT_ERROR.
				if (TokenMap == null){
					return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.FOREIGN_INTERFACE_DO_ERROR.getMsg());
				}else {
					String userId = TokenMap.get("id");
					//判断用户ID是否为空
					if (!ParameterCalibration.check(userId)){
						log.error("注册用户ID为空");
						return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.DATA_NULL.getMsg());
					}
					//判断开始时间、结束时间不为空的话对日期进行校验
					if (StringUtils.isNotBlank(performanceHistoryRequestDTO.getTimeStart()) || StringUtils.isNotBlank(performanceHistoryRequestDTO.getTimeEnd())){
						if (!ParameterCalibration.checkDate(performanceHistoryRequestDTO.getTimeStart(), "yyyy-MM-dd")){
							log.error("输入的开始时间日期格式不正确，timeStart：" + performanceHistoryRequestDTO.getTimeStart());
							return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.DATEFORMAT_ERROR1.getMsg());
						}
						if (!ParameterCalibration.checkDate(performanceHistoryRequestDTO.getTimeEnd(), "yyyy-MM-dd")){
							log.error("输入的结束时间日期格式不正确，timeEnd：" + performanceHistoryRequestDTO.getTimeEnd());
							return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.DATEFORMAT_ERROR1.getMsg());
						}

					}

					// Only userId from the token map is passed, so the history is always that of
					// the token's owner.
					return performanceService.getHistoryPerf(performanceHistoryRequestDTO,userId);
				}
			}
		}
	}


	@ApiOperation(value = "getPerformanceRanking (绩效排名查询)", notes = "  统计提供 用户使用")
	@RequestMapping(value = "/getPerformanceRanking", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
	public WebPageResponse getPerformanceRanking(@RequestBody PerformanceRankingRequestDTO performanceRankingRequestDTO){
		log.debug("getPerformanceRanking"+"请求参数："+ JSON.toJSONString(performanceRankingRequestDTO)+"请求开始时间"+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		if (message_flag){
			return JsonUtil.parseObject(message.sendMessage("/performance/getPerformanceRanking", performanceRankingRequestDTO));
		}else {
			//判断传来的时间不为空
			if (!ParameterCalibration.check(performanceRankingRequestDTO.getTime())){
				return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.DATA_NULL.getMsg());
			}else {
				//对时间格式进行校验
				if (!ParameterCalibration.checkDate(performanceRankingRequestDTO.getTime(), "yyyy-MM")){
					return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.DATEFORMAT_ERROR1.getMsg());
				}else {
					return performanceService.getPerfRanking(performanceRankingRequestDTO);
				}
			}
		}
	}


	@ApiOperation(value = "listPermission (最高权限和最低权限查询)", notes = "  统计提供 任务模块使用")
	@RequestMapping(value = "/listPermission", method = RequestMethod.POST, consumes = "application/json", produces = "application/json;charset=UTF-8")
	public WebResponse listPermission(){
		log.debug("listPermission"+"请求开始时间"+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// No body, token or forwarding is involved. The service builds the whole response.
		return performanceService.getMaxAndMinPermission();
	}




}
