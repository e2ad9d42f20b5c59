/*
 * Serves reward-point data in three ways: paged summary and detail queries returned as
 * WebPageResponse objects, Excel exports written straight into the servlet response, and a monthly
 * step that deletes a month's points and then calls selectPointMonth. Each query copies request
 * values into a PointDTO or IntegraDTO and hands it to PointDao. For paged results,
 * PageHelper.startPage is called immediately before the DAO call, and PageBean reads the page
 * number, total and page count from the returned list. Detail rows get a content text chosen from
 * their reward-cause code. A failed query becomes an OPERATION_FAIL response in the paged methods
 * and a RuntimeException in the exports.
 */
package com.ssm.StatisticsServer.service.Integraservice;

import com.github.pagehelper.PageHelper;
import com.ssm.StatisticsServer.common.base.PageBean;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.util.CheckTimeUtil;
import com.ssm.StatisticsServer.common.util.ConstantUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.ExportExcelUtil;
import com.ssm.StatisticsServer.common.util.IsWeekQueryUtil;
import com.ssm.StatisticsServer.domain.pointmapperdao.PointDao;
import com.ssm.StatisticsServer.model.model_do.workload.TimeDeailDTO;
import com.ssm.StatisticsServer.model.model_dto.integra.IntegraDTO;
import com.ssm.StatisticsServer.model.model_dto.integra.IntergraRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.integra.PointDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkTimeDTO;
import com.ssm.StatisticsServer.model.model_vo.point.IntegraBackExportVO;
import com.ssm.StatisticsServer.model.model_vo.point.IntegraBackVO;
import com.ssm.StatisticsServer.model.model_vo.point.IntegraVO;
import com.ssm.StatisticsServer.model.model_vo.point.PointVO;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PointService  {
	private static final Logger log=Logger.getLogger(PointService.class);
	@Autowired
	private PointDao pointDao;

	/**
	 * Returns DATA_NULL without touching the database when IsWeekQueryUtil.isqueryType rejects the
	 * queryType, userName and timeStart combination. Otherwise it returns one page of PointVO rows
	 * with the page number, total record count and page count.
	 */
	public WebPageResponse getlistPoint(WorkRequestDTO workRequestDTO) {
		PageBean<PointVO> PointVOPageBean=null;
		List<PointVO>   PointVOList=null;
		if(IsWeekQueryUtil.isqueryType(workRequestDTO.getQueryType(),workRequestDTO.getUserName(),workRequestDTO.getTimeStart())){
			return new WebPageResponse(EnumStatus.DATA_NULL.getCode(), EnumStatus.DATA_NULL.getMsg());
		}
		PointDTO pointDTO=new PointDTO();
		pointDTO.setTimeStart(workRequestDTO.getTimeStart());
		pointDTO.setTimeEnd(workRequestDTO.getTimeEnd());
		pointDTO.setType(workRequestDTO.getType());
		pointDTO.setQueryType(workRequestDTO.getQueryType());
		pointDTO.setWeek(workRequestDTO.getWeek());
		pointDTO.setUserName(workRequestDTO.getUserName());
		try {
			// startPage must sit directly before getPointList, because PageHelper pages only the
			// next query run on this thread; any other query placed between them would take the
			// paging instead.
			PageHelper.startPage(workRequestDTO.getPage(),workRequestDTO.getPageSize());
			PointVOList=pointDao.getPointList(pointDTO);
			PointVOPageBean=new PageBean<>(PointVOList);
		} catch (Exception e) {
			log.error("数据库积分查询异常  "+e);
			return  new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.OPERATION_FAIL.getMsg());
		}
		// PointVOPageBean cannot be null here, because the catch block returns on every failure.
		return  new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(),EnumStatus.OPERATION_SUCCESS.getMsg(),PointVOList, PointVOPageBean.getPageNum(),
				PointVOPageBean.getTotal(), PointVOPageBean.getPages());
	}

	/**
	 * Fills the caller's integraDTO in place with the time, status and range from timeDeailDTO,
	 * then returns one page of detail rows with a content text added to each row.
	 */
	public WebPageResponse getIntegraDetailInfoBack(IntergraRequestDTO intergraRequestDTO, IntegraDTO integraDTO, TimeDeailDTO timeDeailDTO) {
		integraDTO.setTime(timeDeailDTO.getTime());
		integraDTO.setStatus(timeDeailDTO.getStatus());
		integraDTO.setTimeEnd(timeDeailDTO.getTimeEnd());
		integraDTO.setTimeStart(timeDeailDTO.getTimeStart());
		PageBean<IntegraBackVO> IntegraBackVOPageBean=null;
		List<IntegraBackVO> IntegraBackVOList= null;
		try {
			PageHelper.startPage(intergraRequestDTO.getPage(),intergraRequestDTO.getPageSize());
			IntegraBackVOList=pointDao.getIntegraDetailBack(integraDTO);
			IntegraBackVOPageBean=new PageBean<>(IntegraBackVOList);
		} catch (Exception e) {
			log.error("数据库积分查询异常  "+e);
			return  new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.OPERATION_FAIL.getMsg());
		}
		// Only the urgent-task code gets the report text; every other code, including a null
		// rewardCause, gets the award text, because calling equals on the constant with null
		// returns false.
		if(IntegraBackVOList != null && IntegraBackVOList.size()>0){
			for(IntegraBackVO integraVO:IntegraBackVOList){
				if(ConstantUtil.REWARDCAUSE_CODE_EURGENTTASK.equals(integraVO.getRewardCause())){
					integraVO.setContent(ConstantUtil.REWARDCAUSE_DESCRIBING_REPORT);
				}else {
					integraVO.setContent(ConstantUtil.REWARDCAUSE_DESCRIBING_AWARD);
				}
			}
		}
		return  new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(),EnumStatus.OPERATION_SUCCESS.getMsg(),IntegraBackVOList, IntegraBackVOPageBean.getPageNum(),
				IntegraBackVOPageBean.getTotal(), IntegraBackVOPageBean.getPages());
	}

	/**
	 * A bad date or an empty result is only logged and the method returns, so the client gets
	 * headers with an empty body. A failed query throws.
	 */
	public void exportPointDetail(HttpServletRequest request, HttpServletResponse response) {
		// reset clears any headers and buffered output set earlier. The second setContentType
		// replaces the first, so the final type is the Excel one.
		response.reset();
		response.setContentType("application/octet-stream");
		response.setContentType("application/vnd.ms-excel; charset=utf-8");
		String fileName = "PointDetail";
		try {
			// The file name is plain ASCII, so re-reading its bytes as ISO-8859-1 leaves it
			// unchanged and the header names PointDetail.xls.
			response.setHeader("Content-Disposition", "attachment;filename="
					+ new String(fileName.getBytes(), "iso-8859-1") + ".xls");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			log.error("可能会不存在这种字符集，所以异常处理");
		}
		response.setCharacterEncoding("utf-8");
		String userName=request.getParameter("userName");
		String time= request.getParameter("time");
		String timeStart=request.getParameter("timeStart");
		String timeEnd=request.getParameter("timeEnd");
		String userId=request.getParameter("userId");
		// A missing or non-numeric queryType, type or week counts as 0, as in the JSON requests.
		int queryType=NumberUtils.toInt(request.getParameter("queryType"));
		int type=NumberUtils.toInt(request.getParameter("type"));
		int week=NumberUtils.toInt(request.getParameter("week"));
		// time is passed to the constructor but is overwritten below by the value that
		// CheckTimeUtil derives.
		IntegraDTO integraDTO=new IntegraDTO(userId,time);
		TimeDeailDTO timeDeailDTO=CheckTimeUtil.getDetailDateControl(queryType,type,week,time);
		// The date result is accepted when it has a non-blank time, or when both the start and the
		// end are non-blank. For example, a blank time with a start but no end is rejected.
		if(timeDeailDTO ==null||(StringUtils.isBlank(timeDeailDTO.getTime()) && StringUtils.isAnyBlank(timeDeailDTO.getTimeStart(),timeDeailDTO.getTimeEnd()))){
			log.error("日期格式错误");
			return;
		}
		integraDTO.setTime(timeDeailDTO.getTime());
		integraDTO.setStatus(timeDeailDTO.getStatus());
		integraDTO.setTimeEnd(timeDeailDTO.getTimeEnd());
		integraDTO.setTimeStart(timeDeailDTO.getTimeStart());
		List<IntegraBackExportVO> integraBackExportVOList= new ArrayList<>();
		List<IntegraBackVO>IntegraBackVOList =null;
		try {
			// Unlike the paged detail query, no startPage is called here, so the export contains
			// every matching row.
			IntegraBackVOList=pointDao.getIntegraDetailBack(integraDTO);
		} catch (Exception e) {
			log.error("查询积分明细失败 "+e);
			throw new RuntimeException("明细表导出时发生异常");
		}
		if(IntegraBackVOList ==null||IntegraBackVOList.size()<=0){
			return;
		}
		if(IntegraBackVOList != null && IntegraBackVOList.size()>0){
			// The four checks test the same field one after another, and each matching check
			// replaces the code with a display name. A code that matches none of them keeps its
			// rewardCause and content as the query returned them.
			for(IntegraBackVO integraVO:IntegraBackVOList){
				IntegraBackExportVO IntegraBackExportVO = null;
				if(ConstantUtil.REWARDCAUSE_CODE_EURGENTTASK.equals(integraVO.getRewardCause())){
					integraVO.setRewardCause(ConstantUtil.REWARDCAUSE_NAME_EURGENTTASK);
					integraVO.setContent(ConstantUtil.REWARDCAUSE_DESCRIBING_REPORT);
				}
				if(ConstantUtil.REWARDCAUSE_CODE_COMPLETETASK.equals(integraVO.getRewardCause())){
					integraVO.setRewardCause(ConstantUtil.REWARDCAUSE_NAME_COMPLETETASK);
					integraVO.setContent(ConstantUtil.REWARDCAUSE_DESCRIBING_AWARD);
				}
				if(ConstantUtil.REWARDCAUSE_CODE_MAXWORKLOAD.equals(integraVO.getRewardCause())){
					integraVO.setRewardCause(ConstantUtil.REWARDCAUSE_NAME_MAXWORKLOAD);
					integraVO.setContent(ConstantUtil.REWARDCAUSE_DESCRIBING_AWARD);
				}
				if(ConstantUtil.REWARDCAUSE_CODE_MORETASK.equals(integraVO.getRewardCause())){
					// The label embeds taskNum; for example, taskNum 5 yields 完成5个以上任务.
					integraVO.setRewardCause("完成"+integraVO.getTaskNum()+"个以上任务");
					integraVO.setContent(ConstantUtil.REWARDCAUSE_DESCRIBING_AWARD);
				}
				// Each export row holds four values in this order, matching the four entries of
				// headerTitle below.
				IntegraBackExportVO=new IntegraBackExportVO(integraVO.getRewardCause(), integraVO.getContent(), integraVO.getRewardTime(), integraVO.getIntegral());
				integraBackExportVOList.add(IntegraBackExportVO);
			}
		}
		ExportExcelUtil<IntegraBackExportVO> ex = new ExportExcelUtil<IntegraBackExportVO>();
		// headers is the field list that ExportExcelUtil reads from IntegraBackExportVO, and
		// headerTitle supplies the visible column titles passed alongside it.
		String[] headers = ex.exportExcelHeader(IntegraBackExportVO.class);
		String title="积分明细表";
		String[] headerTitle = {"积分项","内容","奖励时间","奖励积分"};
		OutputStream out=null;
		try {
			out = response.getOutputStream();
			ex.exportExcel(title, headerTitle, headers, integraBackExportVOList, out);
		} catch (Exception e) {
			log.error("导出积分明细失败"+e);
			throw new RuntimeException("明细表导出时发生异常");
		}
	}

	/**
	 * Like exportPointDetail, but the file is built from the summary list. An empty query ends
	 * with headers and no body, and a failed one throws.
	 */
	public void exportPointStatis(HttpServletResponse response, String userName, String timeStart, String timeEnd,
			Integer queryType, Integer type, Integer week) {
		response.reset();
		response.setContentType("application/octet-stream");
		response.setContentType("application/vnd.ms-excel; charset=utf-8");
		String fileName = "PointStatis";
		try {
			response.setHeader("Content-Disposition", "attachment;filename="
					+ new String(fileName.getBytes(), "iso-8859-1") + ".xls");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			log.error("可能会不存在这种字符集，所以异常处理");
		}
		response.setCharacterEncoding("utf-8");
		List<PointVO> PointVOList= null;
		// Uses the same rejection rule as getlistPoint, but here a rejected request ends with only
		// the headers already set.
		if(IsWeekQueryUtil.isqueryType(queryType,userName,timeStart)){
			return;
		}
		PointDTO pointDTO=new PointDTO();
		pointDTO.setTimeStart(timeStart);
		pointDTO.setTimeEnd(timeEnd);
		pointDTO.setType(type);
		pointDTO.setQueryType(queryType);
		pointDTO.setWeek(week);
		pointDTO.setUserName(userName);
		try {
			// No startPage is called, so every row from the summary query is exported rather than
			// a single page.
			PointVOList=pointDao.getPointList(pointDTO);
		} catch (Exception e) {
			log.error("积分统计查询失败"+e);
			throw new RuntimeException("积分统计表导出时发生异常");
		}
		String title="积分统计表";
		OutputStream out=null;
		try {
			 out =response.getOutputStream();
		} catch (IOException e) {
			log.error("输出流获取失败"+e);
		}
		if(PointVOList ==null||PointVOList.size()<=0){
			return ;
		}
		// getIsWeekQuery decides from queryType and type whether the export is a week query. Week
		// queries get four column titles, including a week column, and other queries get three.
		// Both branches build the field list through exportExcelHeaderNoWeekAndId with the same
		// arguments.
		if(IsWeekQueryUtil.getIsWeekQuery(queryType,type)){
			String[] headerTitle = {"用户名","奖励时间","周","奖励积分"};
			try {
				ExportExcelUtil<PointVO> ex = new ExportExcelUtil<PointVO>();
				String[] headers = ex.exportExcelHeaderNoWeekAndId(PointVO.class, queryType, type, "userId");
		    	ex.exportExcel(title, headerTitle, headers, PointVOList, out);
			} catch (Exception e) {
				log.error("积分统计表导出时发生失败");
				throw new RuntimeException("积分统计表导出时发生异常");
			}
		}else{
			String[] headerTitle = {"用户名","奖励时间","奖励积分"};
			try {
				ExportExcelUtil<PointVO> ex = new ExportExcelUtil<PointVO>();
				String[] headers = ex.exportExcelHeaderNoWeekAndId(PointVO.class, queryType, type, "userId");
		    	ex.exportExcel(title, headerTitle, headers, PointVOList, out);
			} catch (Exception e) {
				log.error("积分统计表导出时发生失败");
				throw new RuntimeException("积分统计表导出时发生异常");
			}
		}

	}

	/**
	 * df formats the range bounds thisFirst and thisLast, and df1 formats date as the month key
	 * used by both calls. The delete runs first so the month's rows are cleared before
	 * selectPointMonth runs for the same key; any failure is logged and rethrown to the caller.
	 */
	public void savePointOfMonth(DateFormat df,DateFormat df1,Date date,Date thisLast,Date thisFirst)  {
		try {
			pointDao.deletePointMonth(df1.format(date));
			pointDao.selectPointMonth(new WorkTimeDTO(df.format(thisFirst),df.format(thisLast),df1.format(date)));
		} catch (Exception e) {
			log.error("生成月积分表错误"+e);
			throw e;
		}
	}

	/**
	 * Unlike getIntegraDetailInfoBack, this method fills and returns the caller's response object,
	 * on failure as well, and takes the user and the date range directly from its parameters.
	 */
	public WebPageResponse getIntegraDetailInfo(IntergraRequestDTO intergraRequestDTO,
			WebPageResponse response, String userId, String userName)  {
		IntegraDTO integraDTO=new IntegraDTO();
		integraDTO.setUserName(userName);
		integraDTO.setUserId(userId);
		integraDTO.setTimeStart(intergraRequestDTO.getTimeStart());
		integraDTO.setTimeEnd(intergraRequestDTO.getTimeEnd());
		// When both dates are present, they are widened to whole days by appending " 00:00:00" and
		// " 23:59:59". If either one is blank, both are passed to the query as given.
		if( StringUtils.isNotBlank(intergraRequestDTO.getTimeStart())&& StringUtils.isNotBlank(intergraRequestDTO.getTimeEnd())){
			integraDTO.setTimeStart(intergraRequestDTO.getTimeStart()+" 00:00:00");
			integraDTO.setTimeEnd(intergraRequestDTO.getTimeEnd()+" 23:59:59");
		}
		PageBean<IntegraVO> IntegraVOPageBean=null;
		List<IntegraVO> IntegraVOList= null;
		try {
			PageHelper.startPage(intergraRequestDTO.getPage(),intergraRequestDTO.getPageSize());
			IntegraVOList=pointDao.getIntegraDetail(integraDTO);
			IntegraVOPageBean=new PageBean<>(IntegraVOList);
		} catch (Exception e) {
			log.error("数据库积分查询异常  "+e);
			response.setCode(EnumStatus.OPERATION_FAIL.getCode());
			response.setMsg(EnumStatus.OPERATION_FAIL.getMsg());
			return response;
		}
		if(IntegraVOList != null && IntegraVOList.size()>0){
			for(IntegraVO integraVO:IntegraVOList){
				// Appending "" turns the reward cause into text, so a null value becomes "null"
				// and is compared as that string; anything other than the urgent-task code gets
				// the award text.
				if(ConstantUtil.REWARDCAUSE_CODE_EURGENTTASK.equals(integraVO.getRewardCause()+"")){
					integraVO.setContent(ConstantUtil.REWARDCAUSE_DESCRIBING_REPORT);
				}else {
					integraVO.setContent(ConstantUtil.REWARDCAUSE_DESCRIBING_AWARD);
				}
			}
		}
		response.setMsg(EnumStatus.OPERATION_SUCCESS.getMsg());
		response.setCode(EnumStatus.OPERATION_SUCCESS.getCode());
		response.setData(IntegraVOList);
		// The page number goes into page, the total row count into record, and the page count into
		// total.
		response.setPage(IntegraVOPageBean.getPageNum());
		response.setRecord(IntegraVOPageBean.getTotal());
		response.setTotal(IntegraVOPageBean.getPages());
		return response;
	}

}
