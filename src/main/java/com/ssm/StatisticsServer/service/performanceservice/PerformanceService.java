/*
 * Serves performance, deduction and history queries, exports two Excel sheets, and runs the daily,
 * weekly and monthly settlement jobs that fill the work, task, point, performance and wage tables.
 * Each paged query calls PageHelper.startPage right before a single DAO call and wraps the list in
 * a PageBean for the page number, total and page count. A failed query returns an OPERATION_FAIL
 * response, while the settlement methods log and rethrow so the calling job stops. Settlement
 * follows one pattern throughout: read configuration through getallocationMap or
 * getStringStringMap, query the period's source data, build one row per person by matching user
 * ids, delete the period's existing rows, save the new ones, and then recompute and write back the
 * rankings. The daily run also calls pointDeSave, which on a month's last day calls monthTask. The
 * monthly run turns ranks into permission tiers through getDriverMethodType and works out net
 * wages with script expressions.
 */
package com.ssm.StatisticsServer.service.performanceservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.ssm.StatisticsServer.common.base.PageBean;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.base.WebResponse;
import com.ssm.StatisticsServer.common.util.AESUtil;
import com.ssm.StatisticsServer.common.util.CheckTimeUtil;
import com.ssm.StatisticsServer.common.util.ConstantUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.ExportExcelUtil;
import com.ssm.StatisticsServer.common.util.MethodUtil;
import com.ssm.StatisticsServer.common.util.NumUtil;
import com.ssm.StatisticsServer.common.util.TimeUtil;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.domain.allocationdao.AllocationDao;
import com.ssm.StatisticsServer.domain.performancedao.PerformanceDao;
import com.ssm.StatisticsServer.domain.pointmapperdao.PointDao;
import com.ssm.StatisticsServer.domain.taskdao.TaskDao;
import com.ssm.StatisticsServer.domain.wagedao.WageDao;
import com.ssm.StatisticsServer.domain.workdao.WorkDao;
import com.ssm.StatisticsServer.model.model_do.integral.IntegraDO;
import com.ssm.StatisticsServer.model.model_do.integral.IntegraDayDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceDeTaskDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceRankDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceSortDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceTaskSUMDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformancenNameDO;
import com.ssm.StatisticsServer.model.model_do.performance.performanceDeSUMDO;
import com.ssm.StatisticsServer.model.model_do.permission.PermissionDO;
import com.ssm.StatisticsServer.model.model_do.task.TaskDayDO;
import com.ssm.StatisticsServer.model.model_do.wages.PerformanceWageDO;
import com.ssm.StatisticsServer.model.model_do.wages.PointWageDO;
import com.ssm.StatisticsServer.model.model_do.wages.WageRankDO;
import com.ssm.StatisticsServer.model.model_do.wages.WageSaveDO;
import com.ssm.StatisticsServer.model.model_do.wages.WorkWageDO;
import com.ssm.StatisticsServer.model.model_do.workload.WorkLoadDayDO;
import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationToDTO;
import com.ssm.StatisticsServer.model.model_dto.integra.IntegralMaxAward;
import com.ssm.StatisticsServer.model.model_dto.integra.PointMonthTaskDO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceDataDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceDeRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceHistoryAdminDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceHistoryAdminRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceHistoryDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceHistoryRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceInfoDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceRankDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceRankVO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceRankingRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.TimeDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskDeDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskIntegralDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskMonthDTO;
import com.ssm.StatisticsServer.model.model_dto.user.PersonDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkDelWeekDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkTimeDTO;
import com.ssm.StatisticsServer.model.model_vo.performance.PerformanceDeVO;
import com.ssm.StatisticsServer.model.model_vo.performance.PerformanceHistoryAdminVO;
import com.ssm.StatisticsServer.model.model_vo.performance.PerformanceHistoryVO;
import com.ssm.StatisticsServer.model.model_vo.performance.PerformanceSaveVO;
import com.ssm.StatisticsServer.model.model_vo.performance.PerformanceVO;
import com.ssm.StatisticsServer.model.model_vo.task.TaskIntegralVO;
import com.ssm.StatisticsServer.model.model_vo.wage.WageFormula;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class PerformanceService {

    private static final Logger log = Logger.getLogger(PerformanceService.class);

    /**
     * The six DAOs injected below are each used by at least one method: allocationDao only through
     * getMinPermission, wageDao only in the monthly settlement.
     */
    @Autowired
    private PerformanceDao performanceDao;

    @Autowired
    private AllocationDao allocationDao;

    @Autowired
    private WageDao wageDao;

    @Autowired
    private WorkDao workDao;

    @Autowired
    private TaskDao taskDao;

    @Autowired
    private PointDao pointDao;

    // AES加密使用的KEY
    @Value("${aes_key}")
    private String AES_KEY;

    /**
     * 后台分页返回扣分明细
     *
     * @param performanceDeRequestDTO
     * @return
     */
    public WebPageResponse getPerfDeductionBack(PerformanceDeRequestDTO performanceDeRequestDTO) {

        // The filter takes only the request's user id and time; page and page size go to
        // PageHelper instead.
        TaskDeDTO taskDeDTO = new TaskDeDTO(performanceDeRequestDTO.getUserId(), performanceDeRequestDTO.getTime());

        // 分页相关
        PageBean<PerformanceDeVO> PerformanceDeVOPageBean = null;
        List<PerformanceDeVO> PerformanceDeVOList = null;

        // 从数据库中获取该数据
        try {
            // startPage must come immediately before the mapper call, because PageHelper limits
            // only the next query on this thread and attaches the totals that PageBean reads.
            PageHelper.startPage(performanceDeRequestDTO.getPage(), performanceDeRequestDTO.getPageSize());
            PerformanceDeVOList = performanceDao.getPerformanceDeduction(taskDeDTO);
            // PageBean is built from the paged list, so it must wrap the list returned by the
            // paged call and not a copy.
            PerformanceDeVOPageBean = new PageBean<>(PerformanceDeVOList);
            log.info("绩效明细后台查询");
        } catch (Exception e) {
            // On any failure the method returns with no data, so the still-null PageBean is only
            // read on the success path.
            log.error("数据库绩效管理员明细查询异常 " + " " + e);
            // 数据库异常，返回错误信息
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.OPERATION_FAIL.getMsg());
        }

        // Page number, total and page count all come from the PageBean built from the same list.
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(),
                EnumStatus.OPERATION_SUCCESS.getMsg(), PerformanceDeVOList, PerformanceDeVOPageBean.getPageNum(),
                PerformanceDeVOPageBean.getTotal(), PerformanceDeVOPageBean.getPages());

    }

    /**
     * 获取绩效排名
     *
     * @param performanceRequestDTO
     * @return
     */
    public WebPageResponse getListPerf(PerformanceRequestDTO performanceRequestDTO) {

        // Copies date, rank range and user name into the DAO filter; exportPerfRanking builds the
        // same DTO type from raw request parameters.
        PerformanceDTO performanceDTO = new PerformanceDTO();

        performanceDTO.setDate(performanceRequestDTO.getDate());
        performanceDTO.setSortStart(performanceRequestDTO.getSortStart());
        performanceDTO.setSortEnd(performanceRequestDTO.getSortEnd());
        performanceDTO.setUserName(performanceRequestDTO.getUserName());

        // 分页相关
        PageBean<PerformanceVO> PerformanceVOPageBean = null;
        List<PerformanceVO> PerformanceVOList = null;

        // 从数据库中获取该数据
        try {
            // Same paging pattern as the deduction query: startPage, one DAO call, then PageBean.
            PageHelper.startPage(performanceRequestDTO.getPage(), performanceRequestDTO.getPageSize());
            PerformanceVOList = performanceDao.getListPerformance(performanceDTO);
            log.info("绩效后台查询");
            PerformanceVOPageBean = new PageBean<>(PerformanceVOList);
        } catch (Exception e) {
            log.error("数据库绩效查询异常 " + " " + e);
            // 数据库异常，返回错误信息
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.OPERATION_FAIL.getMsg());
        }

        // The list and its page metadata are returned together under OPERATION_SUCCESS.
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(),
                EnumStatus.OPERATION_SUCCESS.getMsg(), PerformanceVOList, PerformanceVOPageBean.getPageNum(),
                PerformanceVOPageBean.getTotal(), PerformanceVOPageBean.getPages());

    }

    /**
     * 绩效排名导出
     *
     * @param request
     * @param response
     */
    public void exportPerfRanking(HttpServletRequest request, HttpServletResponse response) {

        // The export builds its filter from HTTP parameters, with no paging.
        PerformanceDTO performanceDTO = new PerformanceDTO();

        // A missing userName or date stays null in the filter.
        String userName = request.getParameter("userName");
        String date = request.getParameter("date");

        // The rank range is applied only when both bounds are non-blank. A non-numeric bound makes
        // Integer.parseInt throw NumberFormatException before the response is reset.
        if (StringUtils.isNotBlank(request.getParameter("sortEnd")) && StringUtils.isNotBlank(request.getParameter("sortStart"))) {
            int sortStart = Integer.parseInt(request.getParameter("sortStart"));
            int sortEnd = Integer.parseInt(request.getParameter("sortEnd"));

            performanceDTO.setSortStart(sortStart);
            performanceDTO.setSortEnd(sortEnd);
        }

        // Date and user name are set even when null; only the rank bounds are conditional.
        performanceDTO.setDate(date);
        performanceDTO.setUserName(userName);

        // 根据条件最终确定返回的数据信息
        response.reset();
        // The later setContentType call is the one that takes effect: an Excel type with a UTF-8
        // charset.
        response.setContentType("application/octet-stream");
        response.setContentType("application/vnd.ms-excel; charset=utf-8");

        // 下载文件的默认名称
        String fileName = "PerformanceRanking";
        try {
            // For this ASCII name the header offers the download as PerformanceRanking.xls.
            response.setHeader("Content-Disposition", "attachment;filename="
                    + new String((fileName).getBytes(), "iso-8859-1") + ".xls");
        } catch (UnsupportedEncodingException e) {
            // Only logged: the export continues, but without the Content-Disposition header.
            e.printStackTrace();
            log.error("可能会不存在这种字符集，所以异常处理");
        }
        response.setCharacterEncoding("utf-8");

        // 从数据库中获取该数据集合信息
        List<PerformanceVO> PerformanceVOList = null;
        try {
            // No PageHelper.startPage comes before this call, so every matching ranking row is
            // fetched. A failure becomes a RuntimeException after the download headers have been
            // set.
            PerformanceVOList = performanceDao.getListPerformance(performanceDTO);
        } catch (Exception e) {
            log.error("绩效排名查询失败" + e);
            throw new RuntimeException("绩效排名明细表导出时发生异常");
        }

        // 若集合中有数据信息说明获取数据成功，此时需要进行下载操作
        if (PerformanceVOList != null && PerformanceVOList.size() > 0) {
            // 导出需要的VOList数据
            ExportExcelUtil<PerformanceVO> ex = new ExportExcelUtil<>();
            // Reached only with a non-empty result; an empty ranking leaves a response with
            // headers and no body. The field names come from PerformanceVO with "userId" passed as
            // the field to leave out, and exportExcel receives them together with the eight
            // Chinese captions.
            String[] headers = ex.exportExcelHeaderNoId(PerformanceVO.class, "userId");
            String title = "绩效排名表";
            // 设置表头信息
            String[] headerTitle = new String[]{"用户名", "任务完成指标", "任务质量指标", "任务效率指标", "完成时间", "扣分", "总分", "排名"};
            // 将excel表中的内容写入到流中
            OutputStream out = null;
            try {
                // Writes directly to the servlet output stream; any error while writing becomes a
                // RuntimeException.
                out = response.getOutputStream();
                ex.exportExcel(title, headerTitle, headers, PerformanceVOList, out);
            } catch (Exception e) {
                log.error("绩效排名导出失败" + e);
                throw new RuntimeException("绩效排名明细表导出时发生异常");
            }
        }

    }

    /**
     * 后台绩效扣分明细导出
     *
     * @param response
     * @param time
     * @param userId
     */
    public void exportPerfDeduction(HttpServletResponse response, String time, String userId) {

        // Takes time and userId straight from the caller and applies no paging, so every matching
        // deduction row is exported.
        TaskDeDTO taskDeDTO = new TaskDeDTO(userId, time);

        // 根据条件最终确定返回的数据信息
        response.reset();
        response.setContentType("application/octet-stream");
        response.setContentType("application/vnd.ms-excel; charset=utf-8");

        // 下载文件的默认名称
        String fileName = "PerformanceDeduction";
        try {
            // The download is offered as PerformanceDeduction.xls; a charset error is only logged,
            // as in the ranking export.
            response.setHeader("Content-Disposition", "attachment;filename="
                    + new String((fileName).getBytes(), "iso-8859-1") + ".xls");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            log.error("可能会不存在这种字符集，所以异常处理");
        }
        response.setCharacterEncoding("utf-8");

        // 从数据库中获取该数据集合信息
        List<PerformanceDeVO> PerformanceDeVOList = null;
        try {
            // Same query as the paged views, without the PageHelper limit.
            PerformanceDeVOList = performanceDao.getPerformanceDeduction(taskDeDTO);
        } catch (Exception e) {
            log.error("绩效明细查询失败" + e);
            throw new RuntimeException("绩效排名明细表导出时发生异常");
        }

        // 若集合中有数据信息说明获取数据成功，此时需要进行下载操作
        if (PerformanceDeVOList != null && PerformanceDeVOList.size() > 0) {

            // Reason codes are replaced in place with display text before export: "0" becomes a
            // timeout label, "1" an invalid-return label and "2" an invalid-image-note label. Any
            // other value is left unchanged.
            for (PerformanceDeVO per : PerformanceDeVOList) {
                // A null reason becomes an empty string, so the equals checks below cannot throw
                // on it.
                if (per.getPointsReason() == null) {
                    per.setPointsReason("");
                }

                if (per.getPointsReason().equals("0")) {
                    per.setPointsReason("任务超时");
                }

                if (per.getPointsReason().equals("1")) {
                    per.setPointsReason("无效退回任务");
                }

                if (per.getPointsReason().equals("2")) {
                    per.setPointsReason("图片备注无效");
                }
            }

            // 导出需要的VOList数据
            ExportExcelUtil<PerformanceDeVO> ex = new ExportExcelUtil<>();
            // Unlike the ranking export, the field names come from exportExcelHeader with no field
            // left out, and there are five captions.
            String[] headers = ex.exportExcelHeader(PerformanceDeVO.class);
            String title = "绩效明细排名表";
            // 设置表头信息
            String[] headerTitle = new String[]{"日期", "主体名称", "公告日期", "扣分项", "扣分"};
            // 将excel表中的内容写入到流中
            OutputStream out = null;
            try {
                out = response.getOutputStream();
                // An empty deduction list skips this block and sends headers only.
                ex.exportExcel(title, headerTitle, headers, PerformanceDeVOList, out);
            } catch (Exception e) {
                log.error("绩效明细表导出失败" + e);
                throw new RuntimeException("绩效排名明细表导出时发生异常");
            }
        }


    }

    /**
     * 后台管理员查询注册用户历史权限数据
     *
     * @param performanceHistoryAdminRequestDTO
     * @return
     */
    public WebPageResponse getHistoryPerformanceBack(PerformanceHistoryAdminRequestDTO performanceHistoryAdminRequestDTO) {
        // Same paging pattern as the other list queries.
        PageBean<PerformanceHistoryAdminVO> performanceHistoryAdminVOPageBean = null;
        List<PerformanceHistoryAdminVO> performanceHistoryAdminVOList = null;
        // 从数据库中获取该数据
        try {
            // Keyword, auth, rank range and time range are passed through unchanged into the DAO
            // filter.
            PageHelper.startPage(performanceHistoryAdminRequestDTO.getPage(), performanceHistoryAdminRequestDTO.getPageSize());
            performanceHistoryAdminVOList = performanceDao.listHistoryPerformanceAdmin(new PerformanceHistoryAdminDTO(performanceHistoryAdminRequestDTO.getKeyword(), performanceHistoryAdminRequestDTO.getAuth(), performanceHistoryAdminRequestDTO.getRangStart(), performanceHistoryAdminRequestDTO.getRangEnd(), performanceHistoryAdminRequestDTO.getTimeStart(), performanceHistoryAdminRequestDTO.getTimeEnd()));
            performanceHistoryAdminVOPageBean = new PageBean<>(performanceHistoryAdminVOList);
        } catch (Exception e) {
            log.error("管理员查询注册用户历史权限操作数据库异常：  " + e);
            // The failure response pairs OPERATION_FAIL's code with DATABASE_ERROR's message.
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.DATABASE_ERROR.getMsg());
        }
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(),
                EnumStatus.OPERATION_SUCCESS.getMsg(), performanceHistoryAdminVOList, performanceHistoryAdminVOPageBean.getPageNum(),
                performanceHistoryAdminVOPageBean.getTotal(), performanceHistoryAdminVOPageBean.getPages());
    }

    /**
     * 每日结算每人的工作量表，任务量表，积分表
     *
     * @param personDTOList 用户集合
     * @param calendar      时间
     * @param df            天时间
     * @param df1           月时间
     * @param rewardCause2  月度任务达标奖励原因
     * @param rewardCause3  工作量最高奖励原因
     * @param rewardCause4  每日完成任务奖励原因
     * @param days          月任务达标要求
     * @param date          当时的时间
     * @param start         开始时间
     * @param end           结束时间
     */
    public void goLiquidationOfDay(List<PersonDTO> personDTOList, Calendar calendar, DateFormat df, DateFormat df1, String rewardCause2, String rewardCause3, String rewardCause4, int days, Date date, String start, String end) throws ParseException {
        //获取每日结算固定用户的填充数据
        WebResponse webResponse = getMaxAndMinPermission();
        // Any non-success code from getMaxAndMinPermission stops the daily settlement before any
        // table is read or changed.
        if (!EnumStatus.OPERATION_SUCCESS.getCode().equals(webResponse.getCode())) {
            log.error("获取最高权限和最低权限失败，无法生成日统计数据");
            throw new RuntimeException("获取最高权限和最低权限失败，无法生成日统计数据");
        }
        // The response data is serialised to JSON and back to get a typed list. Its last entry
        // holds the lowest permission that getMaxAndMinPermission wrote in, and the entry before
        // it is used for type "1" users, so such users need a list of at least two entries.
        List<PermissionDO> permissionDOList = JSON.parseArray(JSON.toJSONString(webResponse.getData()), PermissionDO.class);
        //获取综合配置中的数据：工作量最高奖励积分、每月任务达标奖励积分、每天完成任务的奖励配置
        Map<String, String> map = getallocationMap();
        // A map without a needed key does not return here; it fails at the parse below.
        if (map == null) {
            return;
        }
        // The three config values are stored as strings: two numbers, plus a JSON object under
        // compledTask that is parsed into TaskIntegralVO. A missing numeric key makes
        // Double.parseDouble throw NullPointerException.
        double tallestAward = Double.parseDouble(map.get("tallestAward"));
        double dayAward = Double.parseDouble(map.get("dayAward"));
        TaskIntegralVO taskIntegralVO = JSON.parseObject(map.get("compledTask"), TaskIntegralVO.class);
        // User roles are taken from the month before start, as worked out by
        // TimeUtil.getLastMonth.
        String lastMonth = TimeUtil.getLastMonth(start);
        //定义有关集合
        List<PerformanceInfoDTO> infoDTOList = null;
        //本日各个员工的工作量数据
        List<WorkLoadDayDO> listworkday = null;
        //本日各个员工的任务量数据
        List<TaskDayDO> listtaskday = null;
        //本日各个员工的积分数据
        List<IntegraDayDO> listIntegraDay = null;
        // Each lookup logs and rethrows; nothing has been deleted yet, so a failure here leaves
        // the day's tables untouched.
        try {
            //查询上月各个用户拥有的权限
            infoDTOList = performanceDao.selectUserType(lastMonth);
        } catch (Exception e) {
            log.error("查询上月用户权限失败" + e);
            throw e;
        }
        try {
            //查询工作量明细
            listworkday = workDao.selectWorkLoadDay(new WorkTimeDTO(start, end));
        } catch (Exception e) {
            log.error("查询工作量明细失败" + e);
            throw e;
        }
        try {
            //查询任务明细
            listtaskday = taskDao.selectTaskDay(new WorkTimeDTO(start, end));
        } catch (Exception e) {
            log.error("查询任务明细失败" + e);
            throw e;
        }
        //定义日结后保存三个表的list
        List<WorkLoadDayDO> listdayworkSave = new ArrayList<>();
        // These three lists collect one row per person in personDTOList, whether or not that
        // person has source data for the day.
        List<TaskDayDO> listdaysave = new ArrayList<>();
        List<IntegraDayDO> listIntegradaySave = new ArrayList<>();
        //循环用户集合
        for (PersonDTO p : personDTOList) {
            //定义要保存的Dao
            WorkLoadDayDO workLoadDayDO = new WorkLoadDayDO();
            // The work row and the task row are built together, one pair per person.
            TaskDayDO taskDayDO = new TaskDayDO();

            //填充权限数据，没有上月权限时默认为最低权限
            workLoadDayDO.setUserType(permissionDOList.get(permissionDOList.size() - 1).getTaskRole() + "");
            // The default role is the last permission entry. A matching row from last month
            // overrides it, and if several rows match, the last one wins.
            if (infoDTOList != null) {
                for (PerformanceInfoDTO infoDTO : infoDTOList) {
                    if (p.getId().equals(infoDTO.getUserId())) {
                        workLoadDayDO.setUserType(infoDTO.getTaskRole() + "");
                    }
                }
            }
            //类型为1的用户取倒数第二个权限
            if (p.getType().equals("1")) {
                // Type "1" users always get the second-to-last permission, overriding both the
                // default and last month's role.
                workLoadDayDO.setUserType(permissionDOList.get(permissionDOList.size() - 2).getTaskRole() + "");
            }

            //对任务表进行填充
            if (listtaskday != null) {
                // Each person scans the whole task list, so the cost is persons × rows. A person
                // with no row keeps TaskDayDO's default values, and a repeated user id overwrites
                // earlier values.
                for (TaskDayDO task : listtaskday) {
                    if (task.getUserId().equals(p.getId())) {
                        taskDayDO.setAchieveNum(task.getAchieveNum());
                        taskDayDO.setBackNum(task.getBackNum());
                        taskDayDO.setTimeoutNum(task.getTimeoutNum());
                        taskDayDO.setCount(task.getCount());
                        taskDayDO.setSort(task.getSort());
                        taskDayDO.setWorkTime(task.getWorkTime());
                    }
                }
            }

            //对工作量表进行填充
            if (listworkday != null) {
                // Same matching for workload; only the four workload figures are copied, and
                // identity fields are set from the person below.
                for (WorkLoadDayDO workLoadDO : listworkday) {
                    if (workLoadDO.getUserId().equals(p.getId())) {
                        workLoadDayDO.setEffectiveWorkload(workLoadDO.getEffectiveWorkload());
                        workLoadDayDO.setInvalidWorkload(workLoadDO.getInvalidWorkload());
                        workLoadDayDO.setTaskActualWorkload(workLoadDO.getTaskActualWorkload());
                        workLoadDayDO.setTaskStandardWorkload(workLoadDO.getTaskStandardWorkload());
                    }
                }
            }
            workLoadDayDO.setUserName(p.getUsername());
            // The date string from df keys the day's rows in every delete, select and rank update
            // that follows.
            workLoadDayDO.setCompleteTime(df.format(date));
            workLoadDayDO.setUserId(p.getId());
            workLoadDayDO.setRealName(p.getRealName());

            taskDayDO.setUserName(p.getUsername());
            taskDayDO.setDatetime(df.format(date));
            taskDayDO.setUserId(p.getId());
            taskDayDO.setRealName(p.getRealName());

            // Work and task rows are added even for people with no activity, so every person gets
            // a row for the day.
            listdayworkSave.add(workLoadDayDO);
            listdaysave.add(taskDayDO);
        }

        try {
            // Deleting the day's rows before saving makes a rerun for the same date replace them
            // rather than duplicate them. The delete runs even when the new list is empty.
            workDao.deleteWorkDay(df.format(date));
            if (listdayworkSave != null && listdayworkSave.size() > 0) {
                workDao.saveWorkDay(listdayworkSave);
            }
        } catch (Exception e) {
            log.error("保存日工作量表失败" + e);
            throw e;
        }

        try {
            // Same delete-then-save for the task table; a failure here comes after the work table
            // has already been saved.
            taskDao.deleteTaskDay(df.format(date));
            if (listdaysave != null && listdaysave.size() > 0) {
                taskDao.saveTaskDay(listdaysave);
            }
        } catch (Exception e) {
            log.error("保存日任务表失败" + e);
            throw e;
        }

        /***********以下是积分表******************/
        //拆分每月和每日两部分
        pointDeSave(calendar, df, df1, rewardCause2, rewardCause3, rewardCause4, days, date, end, tallestAward, dayAward, taskIntegralVO);
        //查询积分明细
        try {
            // This read follows pointDeSave, which has just deleted and rewritten the point
            // details for the date.
            listIntegraDay = pointDao.selectPointDay(new WorkTimeDTO(start, end));
        } catch (Exception e) {
            log.error("查询积分明细失败" + e);
            throw e;
        }
        for (PersonDTO p : personDTOList) {
            // Point rows are built only after pointDeSave, in a second pass over the same people.
            IntegraDayDO integraDayDO = new IntegraDayDO();
            //如果列表不为空则进行赋值
            if (listIntegraDay != null) {
                // Copies the sum and rank from the matching point row; people without one keep
                // IntegraDayDO's default values.
                for (IntegraDayDO integra : listIntegraDay) {
                    if (integra.getUserId().equals(p.getId())) {
                        integraDayDO.setIntegralSum(integra.getIntegralSum());
                        integraDayDO.setRank(integra.getRank());
                    }
                }
            }
            //保存积分表
            integraDayDO.setUserName(p.getUsername());
            // The reward time uses the same day string as the work and task rows.
            integraDayDO.setRewardTime(df.format(date));
            integraDayDO.setUserId(p.getId());
            integraDayDO.setRealName(p.getRealName());

            listIntegradaySave.add(integraDayDO);
        }

        //添加日积分
        try {
            // Same delete-then-save pattern as the work and task tables.
            pointDao.deletePointDay(df.format(date));
            if (listIntegradaySave != null && listIntegradaySave.size() > 0) {
                pointDao.savePointDay(listIntegradaySave);
            }
        } catch (Exception e) {
            log.error("保存日积分表失败" + e);
            throw e;
        }

        List<PerformanceSortDO> performanceSortDOList = null;
        List<PerformanceSortDO> performanceSortDOList1 = null;

        //修改每日积分和每日任务的排名顺序
        try {
            //积分排名修改
            performanceSortDOList = pointDao.selectPointRank(df.format(date));
            // Ranks are computed from the rows just saved and written back, so this step must come
            // after both saves.
            if (performanceSortDOList != null && performanceSortDOList.size() > 0) {
                pointDao.updateRanking(performanceSortDOList);
            }

            //任务排名修改
            performanceSortDOList1 = taskDao.selectTaskRank(df.format(date));
            // Task ranking follows the same select-then-update order; an empty selection skips the
            // update.
            if (performanceSortDOList1 != null && performanceSortDOList1.size() > 0) {
                taskDao.updateRanking(performanceSortDOList1);
            }
        } catch (Exception e) {
            log.error("修改日排名失败" + e);
            throw e;
        }

    }

    /**
     * 每日结算积分明细表
     *
     * @param calendar     时间
     * @param df           天时间
     * @param df1          月时间
     * @param rewardCause2 月度任务达标奖励原因
     * @param rewardCause3 工作量最高奖励原因
     * @param rewardCause4 每日完成任务奖励原因
     * @param days         月任务达标要求
     * @param date         当时的时间
     * @param end
     * @param tallestAward
     * @param dayAward
     * @param taskIntegralVO
     */
    public void pointDeSave(Calendar calendar, DateFormat df, DateFormat df1, String rewardCause2, String rewardCause3, String rewardCause4, int days, Date date, String end, double tallestAward, double dayAward, TaskIntegralVO taskIntegralVO) {
        // Moves the caller's calendar to the last day of its month, changing that Calendar for the
        // caller too. monthLast is compared only with the settlement day, so month-end awards fire
        // only when the calendar and date are in the same month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String monthLast = df.format(calendar.getTime());
        try {
            // Today's detail rows are cleared before the two award calls, so a rerun replaces
            // them. The return values of selectMaxWorkload and DayTaskStand are not used, so their
            // effect lies in the DAO statements they run.
            pointDao.deletePointDe(df.format(date));
            //每日每个用户完成的最多工作量赠送积分处理
            pointDao.selectMaxWorkload(new IntegralMaxAward(end, rewardCause3, tallestAward, df.format(date)));
            //每天完成任务后奖励的积分
            pointDao.DayTaskStand(new TaskIntegralDTO(taskIntegralVO.getTaskNum(), df.format(date), end, rewardCause4, taskIntegralVO.getIntegral()));
        } catch (Exception e) {
            // Any failure is rethrown, and goLiquidationOfDay stops before the day point table is
            // written.
            log.error("保存积分明细失败" + e);
            throw e;
        }
        //每月的最后一天处理月度任务达标奖励积分数据
        if (df.format(date).equals(monthLast)) {
            // Compares day strings, so the monthly award runs only when the settlement day is the
            // month's last day.
            monthTask(df1, rewardCause2, days, date, end, dayAward);
        }
    }

    /**
     * 每月结束时奖励用户积分，
     *
     * @param df1
     * @param rewardCause2
     * @param days
     * @param date
     * @param end
     * @param dayAward
     */
    private void monthTask(DateFormat df1, String rewardCause2, int days, Date date, String end, double dayAward) {
        // Replaced by the DAO result; the initial empty lists only matter if the query throws.
        List<PointMonthTaskDO> list = new ArrayList<>();
        List<IntegraDO> monthpoint = new ArrayList<>();
        try {
            // Asks for users who meet the month standard, passing days and the month string from
            // df1.
            list = taskDao.MonthTaskStand(new TaskMonthDTO(days, df1.format(date)));
        } catch (Exception e) {
            log.error("查询每月任务达标用户失败" + e);
            throw e;
        }
        //完成每月任务标准赠送积分
        for (PointMonthTaskDO p : list) {
            // Only rows whose num is exactly 1 receive the monthly award. Each award carries
            // rewardCause2, end as its time and dayAward as its points.
            if (p.getNum() == 1) {
                monthpoint.add(new IntegraDO(p.getId(), p.getRealName(), p.getUsername(), rewardCause2, end, dayAward));
            }
        }
        // Nothing is saved when no one qualifies.
        if (monthpoint != null && monthpoint.size() > 0) {
            try {
                pointDao.saveTaskPoint(monthpoint);
            } catch (Exception e) {
                log.error("保存每月任务达标积分奖励失败" + e);
                throw e;
            }
        }
    }

    /**
     * 此方法是获取三个表达式中存在的如最高转换多少工作量积分奖励，或每天完成任务赠送积分，或者每月达标奖励积分的值
     *
     * @return
     */
    private Map<String, String> getallocationMap() {
        // Requests the three keys in one query. The map is keyed by each row's name, so keys with
        // no row are absent and a repeated name keeps its last value.
        List<String> keys = new ArrayList<>();
        keys.add("tallestAward");
        keys.add("compledTask");
        keys.add("dayAward");
        List<PerformancenNameDO> listvalue = null;
        try {
            // Errors are logged and rethrown to the settlement caller.
            listvalue = performanceDao.getValue(keys);
        } catch (Exception e) {
            log.error("查询综合配置失败" + e);
            throw e;
        }
        Map<String, String> map = new HashMap<>();
        // Builds a name-to-value map that may hold fewer keys than were requested.
        for (int i = 0; i < listvalue.size(); i++) {
            PerformancenNameDO nameDO = listvalue.get(i);
            map.put(nameDO.getName(), nameDO.getValue());
        }
        return map;
    }

    /**
     * 每周结算列表
     *
     * @param df
     * @param df1
     * @param calendar
     */
    public void goLiquidationOfWeek(DateFormat df, DateFormat df1, Calendar calendar) {
        // Delegates with a null map, which getWorkTimeDTO passes on to CheckTimeUtil.getWeekDOS.
        goLiquidationOfWeek(df, df1, calendar, null);
    }

    public void goLiquidationOfWeek(DateFormat df, DateFormat df1, Calendar calendar, Map map) {
        // When CheckTimeUtil returns no period, all weekly work is skipped.
        WorkTimeDTO workTimeDTO = getWorkTimeDTO(df, df1, calendar, map);
        if (workTimeDTO != null) {
            /***********************************工作量每周结算************************************************/
            try {
                //删除该周已有的数据
                workDao.deleteWorkWeek(new WorkDelWeekDTO(workTimeDTO.getWeek(), workTimeDTO.getDate()));
                // The week's rows are cleared by week number and date, then selectWorkLoadWeek is
                // called with the whole period. Its return value is not used, so its effect lies
                // in the DAO statement.
                workDao.selectWorkLoadWeek(workTimeDTO);
            } catch (Exception e) {
                log.error("查询保存本周工作量失败" + e);
                throw e;
            }

            /**********************************任务量每周结算*************************************************/
            try {
                //删除该周已有的数据
                taskDao.deleteTaskWeek(new WorkDelWeekDTO(workTimeDTO.getWeek(), workTimeDTO.getDate()));
                // Same delete-then-select for tasks. An earlier failure rethrows before this
                // block, so later tables are not settled, and the work table's delete is not
                // undone here.
                taskDao.selectTaskWeek(workTimeDTO);
            } catch (Exception e) {
                log.error("查询保存本周任务失败" + e);
                throw e;
            }

            /*********************************积分每周结算*****************************************************/
            try {
                //删除该周已有的数据
                pointDao.deletePointWeek(new WorkDelWeekDTO(workTimeDTO.getWeek(), workTimeDTO.getDate()));
                // Points are settled last, in the same way.
                pointDao.selectPointWeek(workTimeDTO);
            } catch (Exception e) {
                log.error("查询保存本周积分失败" + e);
                throw e;
            }
        }
    }

    /**
     * 获取当前的时间周期，结束时间等
     *
     * @param df
     * @param df1
     * @param calendar
     * @return
     */
    private WorkTimeDTO getWorkTimeDTO(DateFormat df, DateFormat df1, Calendar calendar, Map map) {
        // Captures the date and month before the calendar is changed below; every later comparison
        // uses this date.
        Date date = calendar.getTime();
        int month = calendar.get(Calendar.MONTH);

        // Weeks start on Monday. setTime after changing the first day makes the week fields
        // recompute for date.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        // WEEK_OF_MONTH also depends on the calendar's minimal days in the first week, which this
        // method leaves at the calendar's own setting.
        int week = calendar.get(Calendar.WEEK_OF_MONTH);

        // Setting MONTH again keeps the calendar in the date's month while it moves to the last
        // day and then the first. The calendar ends on the first day, and that is the state passed
        // to getWeekDOS.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date thisLast = calendar.getTime();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        Date thisFirst = calendar.getTime();

        //判断当前时间是否为月的最后一天
        WorkTimeDTO workTimeDTO = null;
        // Compares day strings, so the time of day is ignored: isLast is true for any moment on
        // the month's last day.
        boolean isLast = df.format(date).toString().equals(df.format(thisLast).toString());
        // The period, the week number and the month-end flag all come from getWeekDOS; a null
        // result skips the weekly run.
        workTimeDTO = CheckTimeUtil.getWeekDOS(df1, df, calendar, date, week, thisLast, thisFirst, isLast, map);
        return workTimeDTO;
    }


    /**
     * 每月结算绩效和劳务费
     */
    public void goLiquidationOfMonth(Sender sender, DateFormat df, DateFormat df1, DecimalFormat df2, Date date, Date thisLast, Date thisFirst) throws Exception {

        /***************************************绩效每月结算*************************************************/

        /*******************配置数据***********************/
        Map<String, String> map = getStringStringMap();
        // A map without a needed key does not return here; it fails at a parse below.
        if (map == null) {
            return;
        }
        // All twelve settings must be present, and numeric where they are parsed; a missing key
        // throws before any data query runs.
        double refereeStart = Double.parseDouble(map.get("refereeStart"));
        double auxiliaryStart = Double.parseDouble(map.get("auxiliaryStart"));
        double mainStart = Double.parseDouble(map.get("mainStart"));
        double followStart = Double.parseDouble(map.get("followStart"));
        double taskWeight = Double.parseDouble(map.get("taskWeight"));
        double qualityWeight = Double.parseDouble(map.get("qualityWeight"));
        double efficiencyWeight = Double.parseDouble(map.get("efficiencyWeight"));
        double hourWage = Double.parseDouble(map.get("hourWage"));
        double meritIncrease = Double.parseDouble(map.get("meritIncrease"));
        // rewardPeople is parsed as an int, so a decimal value in the config throws
        // NumberFormatException.
        int rewardPeople = Integer.parseInt(map.get("rewardPeople"));
        double convert = Double.parseDouble(map.get("convert"));
        // netWageFormula stays a JSON string until it is parsed into WageFormula entries for the
        // net-wage step.
        String netWageFormula = map.get("netWageFormula");

        //定义有关集合
        List<PerformanceSaveVO> performanceVOList = new ArrayList<PerformanceSaveVO>();

        // All three sources are matched to people by user id in the loop below.
        List<performanceDeSUMDO> performanceDeSUMDOList = null;
        List<PerformanceDeTaskDO> performanceDeTaskDOList = null;
        List<PerformanceTaskSUMDO> performanceTaskSUMDOList = null;

        //填充performanceVoList集合的数据
        try {
            // Deduction totals and efficiency rows cover whole days, from thisFirst at 00:00:00 to
            // thisLast at 23:59:59. Task sums are keyed by the month string from df1.
            performanceDeSUMDOList = performanceDao.getDeductionSum(new TimeDTO(df.format(thisFirst).toString() + " 00:00:00", df.format(thisLast).toString() + " 23:59:59"));
            performanceDeTaskDOList = performanceDao.getDeductionTask(new TimeDTO(df.format(thisFirst).toString() + " 00:00:00", df.format(thisLast).toString() + " 23:59:59"));
            performanceTaskSUMDOList = performanceDao.getTaskSum(new TimeDTO(df1.format(date).toString()));
        } catch (Exception e) {
            log.error("查询绩效生成数据错误" + e);
            throw e;
        }

        double taskCI = 0;
        double taskQI = 0;
        double taskEI = 0;
        double points = 0;
        // total is reassigned for each person before it is stored.
        double total = 0;

        //循环用户集合
        List<PersonDTO> personDTOList = MethodUtil.getPersonDTOS(sender);
        // A null person list ends the month run before anything is written; an empty list
        // continues with nothing to save.
        if (personDTOList == null) {
            log.info("全部注册用户数据为空");
            return;
        }
        for (PersonDTO p : personDTOList) {
            PerformanceSaveVO performanceSaveVO = new PerformanceSaveVO();
            //填充扣分指标
            if (performanceDeSUMDOList != null) {
                // A person with several deduction rows keeps the last one's points.
                for (performanceDeSUMDO desum : performanceDeSUMDOList) {
                    if (desum.getUserId().equals(p.getId())) {
                        performanceSaveVO.setDeduction(desum.getPoints());
                    }
                }
            }
            //填充效率指标
            if (performanceDeTaskDOList != null) {
                for (PerformanceDeTaskDO deTask : performanceDeTaskDOList) {
                    if (deTask.getUserId().equals(p.getId())) {
                        // Efficiency = (workTime×60 − timeSum) × efficiencyWeight / (workTime×60),
                        // rounded by NumUtil. For example, workTime 10, timeSum 120 and weight 30
                        // give (600−120)×30/600 = 24. A zero workTime leaves the index unset.
                        if (deTask.getWorkTime() != 0) {
                            performanceSaveVO.setEfficiencyIndex(NumUtil.getNumberByRound((((deTask.getWorkTime() * 60) - deTask.getTimeSum()) * 1.0 * efficiencyWeight) / (deTask.getWorkTime() * 60)));
                        }
                    }
                }
            }
            //填充任务和质量指标
            if (performanceTaskSUMDOList != null) {
                for (PerformanceTaskSUMDO taskSUMDO : performanceTaskSUMDOList) {
                    if (taskSUMDO.getUserId().equals(p.getId())) {
                        //分母不为0时才计算
                        if (taskSUMDO.getTaskSum() != 0) {
                            performanceSaveVO.setCompleteIndex(NumUtil.getNumberByRound((taskSUMDO.getAchieveNum() * 1.0 * taskWeight) / (taskSUMDO.getTaskSum())));
                        }

                        // Quality = count × qualityWeight / achieveNum. For example, count 6,
                        // achieveNum 8 and weight 30 give 22.5. A zero achieveNum leaves the index
                        // unset.
                        if (taskSUMDO.getAchieveNum() != 0) {
                            performanceSaveVO.setQualityIndex(NumUtil.getNumberByRound((taskSUMDO.getCount() * 1.0 * qualityWeight) / (taskSUMDO.getAchieveNum())));
                        }
                    }
                }
            }
            // Total = completion + quality + efficiency − deduction. With 32, 22.5, 24 and a
            // deduction of 3, that is 75.5.
            total = (performanceSaveVO.getCompleteIndex() + performanceSaveVO.getQualityIndex() + performanceSaveVO.getEfficiencyIndex() - performanceSaveVO.getDeduction());

            // The performance month is df1's format of date, the same key used by the delete and
            // ranking below.
            performanceSaveVO.setDate(df1.format(date).toString());
            performanceSaveVO.setTotal(total);
            performanceSaveVO.setRealName(p.getRealName());
            performanceSaveVO.setUserId(p.getId());
            performanceSaveVO.setUserName(p.getUsername());
            performanceSaveVO.setType(p.getType());
            // Every person gets a performance row, even one with no matching source data.
            performanceVOList.add(performanceSaveVO);

        }

        //保存绩效表数据
        if (performanceVOList != null && performanceVOList.size() > 0) {
            try {
                // The month's performance rows are deleted and rewritten, so a rerun for the month
                // replaces them. This happens only when at least one person was processed.
                performanceDao.deletePerformance(df1.format(date));
                performanceDao.savePerformanceMonth(performanceVOList);
            } catch (Exception e) {
                log.error("保存绩效表错误" + e);
                throw e;
            }
        }

        /******************获取所有用户的数目****************************/
        int maxRank = 1;
        // maxRank is the number of people, not the number of ranked rows; it scales the role
        // percentages below.
        maxRank = personDTOList.size();

        List<PerformanceSortDO> performanceSortDOList = null;
        List<PerformanceRankDO> listRank = null;

        //修改排名
        try {
            // Ranks are computed from the rows just saved and written back, then read again with
            // their rankings for the tier assignment.
            performanceSortDOList = performanceDao.selectranking(df1.format(date));
            if (performanceSortDOList != null && performanceSortDOList.size() > 0) {
                performanceDao.updateRanking(performanceSortDOList);
            }
            //查询排名后的绩效数据
            listRank = performanceDao.getPerformanceName(df1.format(date));
        } catch (Exception e) {
            log.error("查询绩效排名失败" + e);
            throw e;
        }

        // Each cumulative role percentage becomes a head-count cutoff, percentage × 0.01 ×
        // maxRank, which df2 formats and parseInt reads, so df2 must produce a plain integer
        // string. For example, 50 people with 10, 40, 80 and 100 give cutoffs 5, 20, 40 and 50.
        int refereeStart_pe = Integer.parseInt(df2.format(0.01 * refereeStart * maxRank));
        int auxiliaryStart_pe = 0;
        int mainStart_pe = 0;
        int followStart_pe = 0;
        // With no people, every cutoff stays 0.
        if (maxRank != 0) {
            auxiliaryStart_pe = Integer.parseInt(df2.format(0.01 * auxiliaryStart * maxRank));
            mainStart_pe = Integer.parseInt(df2.format(0.01 * mainStart * maxRank));
            followStart_pe = Integer.parseInt(df2.format(0.01 * followStart * maxRank));
        }

        List<PerformanceDataDTO> performanceDataDTOList = new ArrayList<PerformanceDataDTO>();

        //填充listRank的permissionId的数据
        for (PerformanceRankDO p : listRank) {
            PerformanceDataDTO performanceDataDTO = new PerformanceDataDTO();

            // The method type depends only on the four percentages, so it is the same for every
            // row. Type 0 throws here only when listRank has at least one row.
            int methodNo = getDriverMethodType(refereeStart, auxiliaryStart, mainStart, followStart);
            if (methodNo == ConstantUtil.METHOD_TYPE1 || methodNo == ConstantUtil.METHOD_TYPE2 || methodNo == ConstantUtil.METHOD_TYPE3) {
                // Banded mode: ranks 1 up to the referee cutoff get 1, and each later band up to
                // its cutoff gets 2, 3 or 4. With cutoffs 5, 20, 40 and 50, rank 12 gets 2 and
                // rank 45 gets 4. A rank of 0, or one past the last non-zero cutoff, leaves the id
                // unset.
                if (p.getRanking() <= refereeStart_pe && p.getRanking() > 0) {
                    performanceDataDTO.setPermissionId(1);
                }
                if (p.getRanking() > refereeStart_pe && p.getRanking() <= (auxiliaryStart_pe)) {
                    performanceDataDTO.setPermissionId(2);
                }
                if (p.getRanking() > auxiliaryStart_pe && p.getRanking() <= mainStart_pe) {
                    performanceDataDTO.setPermissionId(3);
                }
                if (p.getRanking() > mainStart_pe && p.getRanking() <= followStart_pe) {
                    performanceDataDTO.setPermissionId(4);
                }
            } else if (methodNo == ConstantUtil.METHOD_TYPE4) {
                // Single-role mode: exactly one percentage is 100, so only its cutoff is positive
                // and every ranked user gets that id. With no people, all cutoffs are 0 and no id
                // is set.
                if (refereeStart_pe > 0) {
                    performanceDataDTO.setPermissionId(1);
                }
                if (auxiliaryStart_pe > 0) {
                    performanceDataDTO.setPermissionId(2);
                }
                if (mainStart_pe > 0) {
                    performanceDataDTO.setPermissionId(3);
                }
                if (followStart_pe > 0) {
                    performanceDataDTO.setPermissionId(4);
                }
            } else {
                // Any other configuration aborts the month run after the performance rows and
                // ranks have already been saved.
                log.error("绩效角色数据有误无法生成数据");
                throw new RuntimeException("绩效角色数据有误无法生成数据");
            }
            // Each update row carries the user id, the month and the type read back with the
            // ranking.
            performanceDataDTO.setUserId(p.getUserId());
            performanceDataDTO.setDate(p.getDate());
            performanceDataDTO.setType(p.getType());
            performanceDataDTOList.add(performanceDataDTO);
        }

        //修改绩效表权限
        if (performanceDataDTOList != null && performanceDataDTOList.size() > 0) {
            try {
                // Permissions are written in one batch only when the list is non-empty.
                performanceDao.updatePermission(performanceDataDTOList);
            } catch (Exception e) {
                log.error("修改绩效表权限错误" + e);
                throw e;
            }
        }

        //解析计算公式数据
        List<WageFormula> wageFormulaList = JSONObject.parseArray(netWageFormula, WageFormula.class);

        /*****************劳务费开始生成*******************************/

        //定义有关集合
        List<PerformanceWageDO> performanceWageDOList = new ArrayList<>();
        // These lists are replaced by the DAO results below.
        List<WorkWageDO> workWageDOS = new ArrayList<>();
        List<PointWageDO> pointWageDOS = new ArrayList<>();

        //开始填充数据
        List<WageSaveDO> wageSaveDOList = new ArrayList<>();
        // The three wage sources are keyed by df1's format of thisLast, while the saved wage rows
        // use df1's format of date.
        try {
            //查询获得绩效，积分和工作量数据
            performanceWageDOList = wageDao.getPerformanceWage(new TimeDTO(df1.format(thisLast).toString()));
            // Points and workload are read per user and matched by id in the loop below.
            pointWageDOS = wageDao.getpointWage(new TimeDTO(df1.format(thisLast).toString()));
            workWageDOS = wageDao.getWorkWage(new TimeDTO(df1.format(thisLast).toString()));
        } catch (Exception e) {
            log.error("查询工作需要的数据失败" + e);
            throw e;
        }

        for (PersonDTO p : personDTOList) {
            WageSaveDO wageSaveDO = new WageSaveDO();

            wageSaveDO.setUserId(p.getId());
            wageSaveDO.setUserName(p.getUsername());
            wageSaveDO.setRealName(p.getRealName());
            // ID card, phone and card number are stored after AESUtil.encrypt with the injected
            // aes_key property; the card address is stored as is.
            wageSaveDO.setIdCard(AESUtil.encrypt(p.getIdCard(), AES_KEY));
            wageSaveDO.setCardPhone(AESUtil.encrypt(p.getPhone(), AES_KEY));
            wageSaveDO.setCardNum(AESUtil.encrypt(p.getCardNum(), AES_KEY));
            wageSaveDO.setCardAddress(p.getCardAddress());
            // The billing month matches the key that deleteWage and selectWageRank use below.
            wageSaveDO.setBillingMonth(df1.format(date));

            if (workWageDOS != null) {
                for (WorkWageDO work : workWageDOS) {
                    // A person with no workload row keeps WageSaveDO's default workload.
                    if (work.getUserId().equals(p.getId())) {
                        wageSaveDO.setWorkload(work.getWorkSum());
                    }
                }
            }


            if (pointWageDOS != null) {
                for (PointWageDO point : pointWageDOS) {
                    if (point.getUserId().equals(p.getId())) {
                        wageSaveDO.setIntegral(point.getPointsSum());
                    }
                }
            }

            if (performanceWageDOList != null) {
                for (PerformanceWageDO per : performanceWageDOList) {
                    if (per.getUserId().equals(p.getId())) {
                        wageSaveDO.setPerformancePoint(per.getPoints());
                        wageSaveDO.setPerformance(per.getRanking());
                        // The merit bonus goes only to users ranked within rewardPeople whose
                        // performance points are positive. With rewardPeople 3, rank 2 with 60
                        // points gets meritIncrease, rank 4 gets 0.0, and a user with no
                        // performance row keeps the DO's default.
                        if (per.getRanking() <= rewardPeople && per.getPoints() > 0) {
                            wageSaveDO.setPerformanceWage(meritIncrease);
                        } else {
                            wageSaveDO.setPerformanceWage(0.0);
                        }
                    }
                }
            }

            //计算积分劳务费，工作量劳务费，和总劳务费
            if (convert != 0) {
                // Integral wage = integral / convert, rounded. For example, 500 points at convert
                // 10 give 50. A zero rate yields 0.0 instead of an infinite result.
                wageSaveDO.setIntagralWage(NumUtil.getNumberByRound(wageSaveDO.getIntegral() / convert));
            } else {
                wageSaveDO.setIntagralWage(0.0);
            }
            if (hourWage != 0) {
                // Workload wage = workload × hourWage / 3600, treating the workload as seconds.
                // For example, 7200 at an hourly rate of 20 gives 40. A zero rate yields 0.0.
                wageSaveDO.setWorkloadWage(NumUtil.getNumberByRound((wageSaveDO.getWorkload() * hourWage) / 3600));
            } else {
                wageSaveDO.setWorkloadWage(0.0);
            }
            // Gross wage = integral wage + workload wage + performance wage, for example 50 + 40 +
            // meritIncrease.
            wageSaveDO.setWage(wageSaveDO.getIntagralWage() + wageSaveDO.getWorkloadWage() + wageSaveDO.getPerformanceWage());


            //根据p69（总劳务费）计算净劳务费
            for (int i = 0; i < wageFormulaList.size(); i++) {
                // The first entry whose condition holds gives the net wage. When none holds, the
                // net wage is the gross wage.
                String formula = wageFormulaList.get(i).getFormula();
                // Each entry holds two script strings: formula, a condition, and result, the
                // amount. Both see the gross wage as the variable p69.
                String result11 = wageFormulaList.get(i).getResult();
                // A new engine is created for each entry and each person. getEngineByName returns
                // null when no engine is registered under "js", and engine.put would then fail.
                ScriptEngineManager manager = new ScriptEngineManager();
                ScriptEngine engine = manager.getEngineByName("js");
                engine.put("p69", wageSaveDO.getWage());
                boolean result1 = false;
                double result2 = 0;
                try {
                    // Both scripts are evaluated before the condition is checked, so result must
                    // evaluate even for entries whose condition is false. A non-Boolean condition
                    // or non-Double amount throws ClassCastException.
                    result1 = (Boolean) engine.eval(formula);
                    result2 = (Double) engine.eval(result11);
                } catch (ScriptException e) {
                    log.error("劳务费扣税表达式转换失败" + e);
                    throw e;
                }
                // Example: with entries [p69 > 5000 → p69*0.9] and [p69 > 800 → p69*0.8] and a
                // gross of 1000, the first entry sets the net to the gross, then the second
                // matches and the net becomes 800.0.
                if (result1) {
                    wageSaveDO.setNetWage(result2);
                    break;
                } else {
                    wageSaveDO.setNetWage(wageSaveDO.getWage());
                }
            }

            // Each person's wage row is collected before any wage table write.
            wageSaveDOList.add(wageSaveDO);
        }

        //保存劳务费
        if (wageFormulaList.size() <= 0) {
            // An empty formula list is rejected only after the loop; no wage rows are deleted or
            // saved in that case, and in the loop no net wage would have been set.
            throw new RuntimeException();
        }
        try {
            // The month's wage rows are deleted and rewritten, then ranks are recomputed from them
            // and written back.
            wageDao.deleteWage(df1.format(date));
            if (wageSaveDOList.size() > 0 && wageSaveDOList != null) {
                wageDao.saveWage(wageSaveDOList);
            }

            //劳务费修改排名名次
            List<WageRankDO> ranklist = wageDao.selectWageRank(df1.format(date));
            // The rank update is skipped when the selection is empty.
            if (ranklist != null && ranklist.size() > 0) {
                wageDao.updateRank(ranklist);
            }
        } catch (Exception e) {
            log.error("保存劳务费和排名失败" + e);
            throw e;
        }
    }


    /**
     * Classifies the four cumulative role percentages. TYPE1 when all four are positive and
     * strictly rising to follow = 100 (e.g. 10, 40, 80, 100); TYPE2 when three rise to main = 100
     * with follow 0; TYPE3 when two rise to auxiliary = 100 (e.g. 30, 100, 0, 0); TYPE4 when
     * exactly one is 100 and the rest 0; otherwise TYPE0 with an error log.
     */
    public static int getDriverMethodType(double refereeStart_pe, double auxiliaryStart_pe, double mainStart_pe, double followStart_pe) {
        if (refereeStart_pe > 0 && auxiliaryStart_pe > 0 && mainStart_pe > 0 && followStart_pe > 0) {
            // Exact double comparison with 100, so a stored value such as 99.99 matches no type.
            if (refereeStart_pe < auxiliaryStart_pe && auxiliaryStart_pe < mainStart_pe && mainStart_pe < followStart_pe && followStart_pe == 100) {
                return ConstantUtil.METHOD_TYPE1;
            }
        }
        if (refereeStart_pe > 0 && auxiliaryStart_pe > 0 && mainStart_pe > 0) {
            if (refereeStart_pe < auxiliaryStart_pe && auxiliaryStart_pe < mainStart_pe && mainStart_pe == 100 && followStart_pe == 0) {
                return ConstantUtil.METHOD_TYPE2;
            }
        }
        if (refereeStart_pe > 0 && auxiliaryStart_pe > 0) {
            if (refereeStart_pe < auxiliaryStart_pe && auxiliaryStart_pe == 100 && mainStart_pe == 0 && followStart_pe == 0) {
                return ConstantUtil.METHOD_TYPE3;
            }
        }
        // A lone 100 cannot match the earlier checks, because each of them needs a positive
        // referee below the 100.
        if ((refereeStart_pe == 100 && auxiliaryStart_pe == 0 && mainStart_pe == 0 && followStart_pe == 0)
                || (refereeStart_pe == 0 && auxiliaryStart_pe == 100 && mainStart_pe == 0 && followStart_pe == 0)
                || (refereeStart_pe == 0 && auxiliaryStart_pe == 0 && mainStart_pe == 100 && followStart_pe == 0)
                || (refereeStart_pe == 0 && auxiliaryStart_pe == 0 && mainStart_pe == 0 && followStart_pe == 100)) {
            return ConstantUtil.METHOD_TYPE4;
        }
        // TYPE0 makes goLiquidationOfMonth throw when it has ranked rows to assign.
        log.error("绩效分配的角色比例有误，请检查");
        return ConstantUtil.METHOD_TYPE0;
    }


    /**
     * 获取数据库中存储的绩效综合配置数据
     *
     * @return Map<String, String> map
     */
    public Map<String, String> getStringStringMap() {
        // Same lookup as getallocationMap, with the twelve monthly keys; missing keys are absent
        // from the map and fail when goLiquidationOfMonth parses them.
        List<String> keys = new ArrayList<>();
        keys.add("refereeStart");
        keys.add("auxiliaryStart");
        keys.add("mainStart");
        keys.add("followStart");
        keys.add("taskWeight");
        keys.add("qualityWeight");
        keys.add("efficiencyWeight");
        keys.add("hourWage");
        keys.add("meritIncrease");
        keys.add("rewardPeople");
        keys.add("convert");
        keys.add("netWageFormula");
        List<PerformancenNameDO> listvalue = null;
        try {
            // Errors are logged and rethrown, so goLiquidationOfMonth stops before reading any
            // data.
            listvalue = performanceDao.getValue(keys);
        } catch (Exception e) {
            log.error("查询绩效的综合配置失败" + e);
            throw e;
        }
        Map<String, String> map = new HashMap<>();
        // A repeated name keeps the last value returned.
        for (int i = 0; i < listvalue.size(); i++) {
            PerformancenNameDO nameDO = listvalue.get(i);
            map.put(nameDO.getName(), nameDO.getValue());
        }
        return map;
    }

    /**
     * 获取绩效扣分明细
     *
     * @param performanceDeRequestDTO
     * @param userId
     * @param userName
     * @return
     */
    public WebPageResponse getPerfDeduction(PerformanceDeRequestDTO performanceDeRequestDTO, String userId, String userName) {

        // The caller's userId and userName always go into the filter; time is set only when
        // non-blank, so a blank time leaves TaskDeDTO's default.
        TaskDeDTO taskDeDTO = new TaskDeDTO();
        taskDeDTO.setUserName(userName);
        taskDeDTO.setUserId(userId);
        if (StringUtils.isNotBlank(performanceDeRequestDTO.getTime())) {
            taskDeDTO.setTime(performanceDeRequestDTO.getTime());
        }

        // 分页相关
        PageBean<PerformanceDeVO> PerformanceDeVOPageBean = null;
        List<PerformanceDeVO> PerformanceDeVOList = null;

        // 从数据库中获取该数据
        try {
            // Same paging pattern as the back-office deduction query.
            PageHelper.startPage(performanceDeRequestDTO.getPage(), performanceDeRequestDTO.getPageSize());
            PerformanceDeVOList = performanceDao.getPerformanceDeduction(taskDeDTO);
            PerformanceDeVOPageBean = new PageBean<>(PerformanceDeVOList);
            log.info("绩效明细前台查询");
        } catch (Exception e) {
            log.error("数据库绩效明细查询异常 " + " " + e);
            // 数据库异常，返回错误信息
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.OPERATION_FAIL.getMsg());
        }

        // Returns the page of deductions with its totals.
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(),
                EnumStatus.OPERATION_SUCCESS.getMsg(), PerformanceDeVOList, PerformanceDeVOPageBean.getPageNum(),
                PerformanceDeVOPageBean.getTotal(), PerformanceDeVOPageBean.getPages());

    }

    /**
     * 查询注册用户历史绩效
     *
     * @param performanceHistoryRequestDTO
     * @param userId
     * @return
     */
    public WebPageResponse getHistoryPerf(PerformanceHistoryRequestDTO performanceHistoryRequestDTO, String userId) {
        PageBean<PerformanceHistoryVO> performanceHistoryVOPageBean = null;
        List<PerformanceHistoryVO> performanceHistoryVOList = null;

        // 从数据库中获取该数据
        try {
            // startPage must stay directly before listHistoryPerformance; the debug logging
            // between them runs no query.
            PageHelper.startPage(performanceHistoryRequestDTO.getPage(), performanceHistoryRequestDTO.getPageSize());
            log.debug("getHistoryGrade数据库请求开始时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // The filter's user id is the caller's argument, not a field of the request DTO; the
            // remaining filters come from the request.
            performanceHistoryVOList = performanceDao.listHistoryPerformance(new PerformanceHistoryDTO(userId,
                    performanceHistoryRequestDTO.getAuth(),
                    performanceHistoryRequestDTO.getRangStart(),
                    performanceHistoryRequestDTO.getRangEnd(),
                    performanceHistoryRequestDTO.getTimeStart(),
                    performanceHistoryRequestDTO.getTimeEnd()));
            log.debug("getHistoryGrade数据库请求结束时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            performanceHistoryVOPageBean = new PageBean<>(performanceHistoryVOList);
        } catch (Exception e) {
            log.error("注册用户查询历史绩效操作数据库异常：  " + e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.DATABASE_ERROR.getMsg());
        }

        // Logs the whole request DTO as JSON at debug level.
        log.debug("getHistoryGrade请求参数：" + JSON.toJSONString(performanceHistoryRequestDTO) + "请求结束时间" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(),
                EnumStatus.OPERATION_SUCCESS.getMsg(), performanceHistoryVOList, performanceHistoryVOPageBean.getPageNum(),
                performanceHistoryVOPageBean.getTotal(), performanceHistoryVOPageBean.getPages());

    }

    /**
     * 将最高权限和最低权限赋值到列表中
     *
     * @return
     */
    public WebResponse getMaxAndMinPermission() {
        // Stays null only if the query throws, and that case returns at once.
        List<PermissionDO> permissionDOList = null;
        try {
            // The list order matters: its last entry is overwritten below.
            permissionDOList = performanceDao.listPermission();
        } catch (Exception e) {
            log.error("获取最高权限和最低权限查询操作数据库异常：  " + e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.DATABASE_ERROR.getMsg());
        }
        // 权限不存在
        if (permissionDOList.size() <= 0) {
            // An empty permission table is reported as DATA_NULL.
            log.error("listPermission方法查询权限，数据库中数据库为空");
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.DATA_NULL.getMsg());
        }

        // 获取最低权限对象
        PermissionDO permissionDO = getMinPermission();
        // getMinPermission returns null on a query failure, on repeated roles or when no role
        // holds the maximum percentage; each case becomes DATA_NULL.
        if (permissionDO == null) {
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.DATA_NULL.getMsg());
        }

        // 将最低权限添加到权限列表中
        permissionDOList.get(permissionDOList.size() - 1).setTaskRole(permissionDO.getTaskRole());
        // The last list entry is overwritten in place with the role that holds the maximum
        // percentage, so callers such as goLiquidationOfDay read their default role from the final
        // position.
        permissionDOList.get(permissionDOList.size() - 1).setTaskRoleName(permissionDO.getTaskRoleName());

        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), permissionDOList);
    }

    /**
     * 获取最低权限数据库数据
     *
     * @return
     */
    private PermissionDO  getMinPermission() {
        PermissionDO permissionDO = null;
        List<AllocationToDTO> allocationToDTOList = null;
        // 首先将角色字段值读取出来
        try {
            // A query failure is logged without the exception and reported as null.
            allocationToDTOList = allocationDao.getAllRole();
        } catch (Exception e) {
            log.error("getAllRole方法获取数据异常");
            return null;
        }

        // 检查查询出来的数据是否存在相同的
        for (int i = 0; i < allocationToDTOList.size(); i++) {
            // Pairwise check with AllocationToDTO.equals, n² in the number of roles; any two equal
            // entries reject the whole list.
            for (int j = i + 1; j < allocationToDTOList.size(); j++) {
                if (allocationToDTOList.get(i).equals(allocationToDTOList.get(j))) {
                    log.error("存在相同的值," + allocationToDTOList.get(i).getName() + "," + allocationToDTOList.get(j).getName());
                    return null;
                }
            }
        }

        // The first role whose fieldValue equals MAX_PERCENT decides; its name picks referee,
        // auxiliary or main, and any other name falls through to follow.
        for (int roleIndex = 0; roleIndex < allocationToDTOList.size(); roleIndex++) {
            // 找出值为最大百分比的角色
            if (ConstantUtil.MAX_PERCENT.equals(allocationToDTOList.get(roleIndex).getFieldValue())) {
                // 赋值最低权限
                if (ConstantUtil.ROLE_PERCENT_REFEREE.equals(allocationToDTOList.get(roleIndex).getName())) {
                    permissionDO = new PermissionDO(ConstantUtil.TASK_ROLE_CODE_REFEREE, ConstantUtil.TASK_ROLE_NAME_REFEREE);
                } else if (ConstantUtil.ROLE_PERCENT_AUXILIARY.equals(allocationToDTOList.get(roleIndex).getName())) {
                    permissionDO = new PermissionDO(ConstantUtil.TASK_ROLE_CODE_AUXILIARY, ConstantUtil.TASK_ROLE_NAME_AUXILIARY);
                } else if (ConstantUtil.ROLE_PERCENT_MAIN.equals(allocationToDTOList.get(roleIndex).getName())) {
                    permissionDO = new PermissionDO(ConstantUtil.TASK_ROLE_CODE_MAIN, ConstantUtil.TASK_ROLE_NAME_MAIN);
                } else {
                    permissionDO = new PermissionDO(ConstantUtil.TASK_ROLE_CODE_FOLLOW, ConstantUtil.TASK_ROLE_NAME_FOLLOW);
                }
                // Returns on the first match, so later roles are not examined.
                return permissionDO;
            }
        }
        // Reached when no role holds the maximum percentage, including when the list is empty.
        log.error("存入数据库中的角色百分比值有误");
        return null;
    }

    /**
     * 查询绩效排名
     */
    public WebPageResponse getPerfRanking(PerformanceRankingRequestDTO performanceRankingRequestDTO) {
        PageBean<PerformanceRankVO> performanceRankVOPageBean = null;
        List<PerformanceRankVO> performanceRankVOList = null;
        // 从数据库中获取该数据
        try {
            PageHelper.startPage(performanceRankingRequestDTO.getPage(), performanceRankingRequestDTO.getPageSize());
            // The filter is built from the request's userId, userName and time, after startPage
            // has been set for this query.
            performanceRankVOList = performanceDao.listPerformanceRank(new PerformanceRankDTO(performanceRankingRequestDTO.getUserId(), performanceRankingRequestDTO.getUserName(), performanceRankingRequestDTO.getTime()));
            performanceRankVOPageBean = new PageBean<>(performanceRankVOList);
        } catch (Exception e) {
            // Logs the three filter values but not the exception.
            log.error("查询绩效排名操作数据库异常，参数：userId " + performanceRankingRequestDTO.getUserId() + "  userName  " + performanceRankingRequestDTO.getUserName() + "  time  " + performanceRankingRequestDTO.getTime());
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),
                    EnumStatus.DATABASE_ERROR.getMsg());
        }
        // Same response shape as the other paged queries.
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(),
                EnumStatus.OPERATION_SUCCESS.getMsg(), performanceRankVOList, performanceRankVOPageBean.getPageNum(),
                performanceRankVOPageBean.getTotal(), performanceRankVOPageBean.getPages());
    }
}
