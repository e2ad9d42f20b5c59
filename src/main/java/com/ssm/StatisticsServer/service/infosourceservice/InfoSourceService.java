/*
 * Records the statistics for a task that reaches a status: saveStatisticsData uses the request's
 * status code to choose which rows to write, namely reward points, performance deductions,
 * workload details and task details. Each detail writer first runs a DAO exist query, inserts when
 * nothing is found and updates otherwise. Points, deductions and workload also get a separate note
 * row appended on each call. Workload amounts accumulate over repeated calls for the same record,
 * and the task detail then stores the actual workload that the workload step returns. The steps
 * run in sequence, so an exception from a save, update or note call stops every later write and
 * propagates to the caller.
 */
package com.ssm.StatisticsServer.service.infosourceservice;

import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.util.ConstantUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.domain.allocationdao.AllocationDao;
import com.ssm.StatisticsServer.domain.performancedao.PerformanceDao;
import com.ssm.StatisticsServer.domain.pointmapperdao.PointDao;
import com.ssm.StatisticsServer.domain.taskdao.TaskDao;
import com.ssm.StatisticsServer.domain.workdao.WorkDao;
import com.ssm.StatisticsServer.model.model_do.integral.IntegraDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceDeductionDO;
import com.ssm.StatisticsServer.model.model_do.taskdetail.TaskDetailDO;
import com.ssm.StatisticsServer.model.model_do.workload.WorkloadDetailDO;
import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationToDTO;
import com.ssm.StatisticsServer.model.model_dto.infosource.InfosourceRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.infosource.PerformanceNote;
import com.ssm.StatisticsServer.model.model_dto.infosource.PointNote;
import com.ssm.StatisticsServer.model.model_dto.infosource.WorkNote;
import com.ssm.StatisticsServer.model.model_dto.user.UserDTO;
import com.ssm.StatisticsServer.model.model_vo.task.TaskDetailVO;

import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 接收任务信息工作量处理服务类
 */

@Service
public class InfoSourceService {

    private static final Logger log = Logger.getLogger(InfoSourceService.class);

    /**
     * Spring injects each DAO by type; allocationDao supplies the configured deduction amounts,
     * and the other four read and write the point, deduction, task and workload rows.
     */
    @Autowired
    private AllocationDao allocationDao;

    @Autowired
    private PerformanceDao performanceDao;

    @Autowired
    private TaskDao taskDao;

    @Autowired
    private PointDao pointDao;

    @Autowired
    private WorkDao workDao;

    /**
     * The workload amounts and count come from the caller and pass unchanged into infoWork and
     * saveTaskDataInfo. The method returns OPERATION_SUCCESS whenever no exception escapes, even
     * for a status that writes nothing.
     */
    public WebPageResponse saveStatisticsData(InfosourceRequestDTO infosourceRequestDTO, SimpleDateFormat df, UserDTO userDTO, double tableTask, double invalidWorkload, double effectiveWorkload, double actualWorkload, double pictureWorkload, int count) throws Exception {
        // Every points record written from here uses this same REWARDCAUSE_CODE_EURGENTTASK cause,
        // whichever status triggers it.
        String rewardCause = ConstantUtil.REWARDCAUSE_CODE_EURGENTTASK;
        int pointsReason = -1;    //扣分原因
        int taskProperty = -1;   //任务状态
        double taskActualWorkload = 0.0;    //用于任务明细
        String deductPerformanceName = "";

        // Status codes map to write sets: 1 deduction, workload and task; 2 deduction only; 3 and
        // 7 points, workload and task; 5 and 6 workload and task; 8 task only; 9 deduction and
        // task; 10 points, deduction, workload and task. Code 4 and any other value reach default.
        switch (infosourceRequestDTO.getStatus()) {
            //图片作废 1
                case 1:
                    // Status 1 writes the picture-invalid deduction before any workload, so a
                    // failure in the deduction leaves workload and task detail unwritten.
                    taskProperty = ConstantUtil.TASK_COMPLETED;
                    //图片作废
                    pointsReason = ConstantUtil.PERFORMANCE_POINTSREASON_PICTUREINVALID;
                    deductPerformanceName = ConstantUtil.PERFORMANCE_POINTSREASON_PICTUREINVALID_Name;

                    //扣分原因:标识 时间 原因 插入公共扣分方法表
                    savePerformanceDataInfo(infosourceRequestDTO, df, userDTO, pointsReason, deductPerformanceName);
                    // infoWork must run before saveTaskDataInfo because the task detail's actual
                    // workload is read from the object it returns. After the first call for a
                    // record, that object holds the recomputed value, not the incoming
                    // actualWorkload.
                    WorkloadDetailDO workloadDetailDO = infoWork(userDTO, infosourceRequestDTO, tableTask, invalidWorkload, effectiveWorkload, actualWorkload, pictureWorkload, infosourceRequestDTO.getTaskRole() + "");
                    // The note copies the amounts of the returned object, so on a repeat call it
                    // records the running invalid and effective totals rather than only this
                    // call's increments.
                    getWorkNote(infosourceRequestDTO, df, userDTO, workloadDetailDO);

                    //任务操作数据库栏位 从工作量中获取
                    taskActualWorkload = workloadDetailDO.getTaskActualWorkload();
                    saveTaskDataInfo(infosourceRequestDTO, userDTO, count, ConstantUtil.TASK_COMPLETED, taskActualWorkload);
                    break;


                //作废 2
                case 2:

                    // Status 2 books only the task-back-invalid deduction; no workload, workload
                    // note or task detail row is written by this call.
                    pointsReason = ConstantUtil.PERFORMANCE_POINTSREASON_TASKBACKINVALID;
                    deductPerformanceName = ConstantUtil.PERFORMANCE_POINTSREASON_TASKBACKINVALID_NAME;
                    savePerformanceDataInfo(infosourceRequestDTO, df, userDTO, pointsReason, deductPerformanceName);
                    break;

                case 3:
                    // Status 3 writes the points record and its note first, then workload, the
                    // workload note and the completed task detail.
                    taskProperty = ConstantUtil.TASK_COMPLETED;
                    //收集积分
                    savePointsDataInfo(infosourceRequestDTO, df, userDTO, rewardCause);
                    WorkloadDetailDO workloadDetailDO3 = infoWork(userDTO, infosourceRequestDTO, tableTask, invalidWorkload, effectiveWorkload, actualWorkload, pictureWorkload, infosourceRequestDTO.getTaskRole() + "");
                    getWorkNote(infosourceRequestDTO, df, userDTO, workloadDetailDO3);

                    //任务操作数据库栏位 从工作量中获取
                    taskActualWorkload = workloadDetailDO3.getTaskActualWorkload();
                    saveTaskDataInfo(infosourceRequestDTO, userDTO, count, ConstantUtil.TASK_COMPLETED, taskActualWorkload);
                    break;


                case 5:
                    // Statuses 5 and 6 run identical steps: workload, its note, then the completed
                    // task detail, with no points and no deduction.
                    taskProperty = ConstantUtil.TASK_COMPLETED;
                    WorkloadDetailDO workloadDetailDO2 = infoWork(userDTO, infosourceRequestDTO, tableTask, invalidWorkload, effectiveWorkload, actualWorkload, pictureWorkload, infosourceRequestDTO.getTaskRole() + "");
                    getWorkNote(infosourceRequestDTO, df, userDTO, workloadDetailDO2);

                    //任务明细 从工作量中获取
                    taskActualWorkload = workloadDetailDO2.getTaskActualWorkload();
                    saveTaskDataInfo(infosourceRequestDTO, userDTO, count, ConstantUtil.TASK_COMPLETED, taskActualWorkload);
                    break;

                case 6:
                    taskProperty = ConstantUtil.TASK_COMPLETED;
                    WorkloadDetailDO workloadDetailDO6 = infoWork(userDTO, infosourceRequestDTO, tableTask, invalidWorkload, effectiveWorkload, actualWorkload, pictureWorkload, infosourceRequestDTO.getTaskRole() + "");
                    getWorkNote(infosourceRequestDTO, df, userDTO, workloadDetailDO6);

                    //任务操作数据库栏位 从工作量中获取
                    taskActualWorkload = workloadDetailDO6.getTaskActualWorkload();
                    saveTaskDataInfo(infosourceRequestDTO, userDTO, count, ConstantUtil.TASK_COMPLETED, taskActualWorkload);
                    break;

                case 7:
                    // Status 7 repeats the steps of status 3: points with the shared reward cause,
                    // then workload and the completed task detail.
                    taskProperty = ConstantUtil.TASK_COMPLETED;
                    savePointsDataInfo(infosourceRequestDTO, df, userDTO, rewardCause);
                    WorkloadDetailDO workloadDetailDO7 = infoWork(userDTO, infosourceRequestDTO, tableTask, invalidWorkload, effectiveWorkload, actualWorkload, pictureWorkload, infosourceRequestDTO.getTaskRole() + "");
                    getWorkNote(infosourceRequestDTO, df, userDTO, workloadDetailDO7);

                    //任务操作数据库栏位 从工作量中获取
                    taskActualWorkload = workloadDetailDO7.getTaskActualWorkload();
                    saveTaskDataInfo(infosourceRequestDTO, userDTO, count, ConstantUtil.TASK_COMPLETED, taskActualWorkload);
                    break;

                //打回 8
                case 8:
                    // Returned and timed-out tasks skip infoWork, so the task detail stores the
                    // caller's actualWorkload directly and no workload row or workload note is
                    // written.
                    taskProperty = ConstantUtil.TASK_BACK;
                    taskActualWorkload = actualWorkload;
                    saveTaskDataInfo(infosourceRequestDTO, userDTO, count, taskProperty, taskActualWorkload);
                    break;

                //超时 9
                case 9:
                    // Timeout books the timeout deduction and marks the task detail with
                    // TASK_TIMEOUT. The deduction is written first, so a failure there leaves the
                    // task detail unwritten.
                    taskProperty = ConstantUtil.TASK_TIMEOUT;
                    taskActualWorkload = actualWorkload;
                    pointsReason = ConstantUtil.PERFORMANCE_POINTSREASON_TASKTIMEOUT;
                    deductPerformanceName = ConstantUtil.PERFORMANCE_POINTSREASON_TASKTIMEOUT_NAME;
                    //扣分原因:标识 时间 原因 插入公共扣分方法表
                    savePerformanceDataInfo(infosourceRequestDTO, df, userDTO, pointsReason, deductPerformanceName);
                    saveTaskDataInfo(infosourceRequestDTO, userDTO, count, taskProperty, taskActualWorkload);
                    break;

                //积分 + 图片作废 10
                case 10:
                    // Status 10 combines 3 and 1 in this order: points, the picture-invalid
                    // deduction, workload, then the task detail. A failure in an earlier write
                    // prevents every later one.
                    taskProperty = ConstantUtil.TASK_COMPLETED;
                    pointsReason = ConstantUtil.PERFORMANCE_POINTSREASON_PICTUREINVALID;
                    deductPerformanceName = ConstantUtil.PERFORMANCE_POINTSREASON_PICTUREINVALID_Name;
                    savePointsDataInfo(infosourceRequestDTO, df, userDTO, rewardCause);
                    savePerformanceDataInfo(infosourceRequestDTO, df, userDTO, pointsReason, deductPerformanceName);
                    WorkloadDetailDO workloadDetailDO10 = infoWork(userDTO, infosourceRequestDTO, tableTask, invalidWorkload, effectiveWorkload, actualWorkload, pictureWorkload, infosourceRequestDTO.getTaskRole() + "");
                    getWorkNote(infosourceRequestDTO, df, userDTO, workloadDetailDO10);

                    //任务操作数据库栏位 从工作量中获取
                    taskActualWorkload = workloadDetailDO10.getTaskActualWorkload();
                    saveTaskDataInfo(infosourceRequestDTO, userDTO, count, ConstantUtil.TASK_COMPLETED, taskActualWorkload);
                    break;

                //默认
                default:
                    // An unknown status writes nothing and is only logged; the method still
                    // returns success below.
                    log.error("任务生成工作了，积分，绩效数据失败，状态未知");
                    break;
            }
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
    }

    /**
     * @description 数据库没有这条记录时保存
     * @param infosourceRequestDTO
     * @return
     */
    private WebPageResponse saveTaskNumOnOnce(InfosourceRequestDTO infosourceRequestDTO) {
        // A found row means this record already exists, so the method returns OPERATION_FAIL with
        // the ERROR_SAME_VALUE message and saves nothing; otherwise it saves and reports success.
        TaskDetailVO taskDetailVO = this.taskDao.getTaskNumOnOnce(infosourceRequestDTO);
        if (taskDetailVO != null) {
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.ERROR_SAME_VALUE.getMsg());
        }
        try {
            this.taskDao.saveTaskNumOnOnce(infosourceRequestDTO);
        } catch (Exception e) {
            throw e;
        }
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg());
    }

    /**
     * 任务操作数据库栏位 从工作量中获取
     *
     * @param infosourceRequestDTO
     * @param userDTO
     * @param count
     * @param taskProperty
     * @param taskActualWorkload
     */
    public void saveTaskDataInfo(InfosourceRequestDTO infosourceRequestDTO, UserDTO userDTO, int count, int taskProperty, double taskActualWorkload) {
        // The detail combines the task, time and department fields from the request with the user
        // name and real name from userDTO; count, taskProperty and the actual workload are stored
        // as given.
        TaskDetailDO taskDetailDO = new TaskDetailDO(infosourceRequestDTO.getTaskId(), infosourceRequestDTO.getUserId(), userDTO.getUsername(), userDTO.getRealName(), taskActualWorkload, infosourceRequestDTO.getTaskConfigId(), infosourceRequestDTO.getIssueTime(), infosourceRequestDTO.getCommitTime(), infosourceRequestDTO.getCompleteTime(), taskProperty, count, infosourceRequestDTO.getWorkTime(), infosourceRequestDTO.getNoticeTime(), infosourceRequestDTO.getDepartmentName());
        // taskDeatilExist returns true when no row is found, so true means insert and false means
        // update. If the lookup itself throws, it returns false and this takes the update path.
        if (taskDeatilExist(taskDetailDO)) {
            try {
                //向任务明细插入一条数据(任务表)
                this.taskDao.saveTask(taskDetailDO);
            } catch (Exception e){
                // Save and update failures are logged and rethrown, so saveStatisticsData stops at
                // this step.
                log.error("添加任务操作数据库异常：  "+e);
                throw e;
            }
        } else {
            try {
                //说明已经记录过了,更新任务明细工作量
                this.taskDao.updateTaskWorkload(taskDetailDO);
            } catch (Exception e) {
                log.error("修改任务明细真实工作量异常：  "+e);
                throw e;
            }
        }
    }

    /**
     * 储存积分
     *
     * @param infosourceRequestDTO
     * @param df
     * @param userDTO
     * @param rewardCause
     */
    public void savePointsDataInfo(InfosourceRequestDTO infosourceRequestDTO, SimpleDateFormat df, UserDTO userDTO, String rewardCause) {
        // The point amount comes from the request's imperativeTaskIntegral and the timestamp from
        // its completion time; rewardCause is stored as given.
        IntegraDO integraDO = new IntegraDO(infosourceRequestDTO.getUserId(), userDTO.getRealName(), userDTO.getUsername(), infosourceRequestDTO.getTaskId(), rewardCause, infosourceRequestDTO.getCompleteTime(), infosourceRequestDTO.getImperativeTaskIntegral());
        // pointDeatilExist is true when no matching row exists, which leads to an insert. It is
        // false when a row exists or the lookup failed, which leads to an update.
        if (pointDeatilExist(integraDO)) {
            //向积分明细插入一条数据
            try {
                pointDao.savePoint(integraDO);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        } else {
            try {
                this.pointDao.updatePoint(integraDO);
            } catch (Exception e) {
                log.error("修改积分明细异常：  "+e);
                throw e;
            }
        }
        // The note is written after either branch, so each call adds one note row even when the
        // detail row was only updated. It is reached only if the insert or update did not throw.
        getPointNote(infosourceRequestDTO, df, userDTO, rewardCause);
    }

    /**
     * 扣分明细
     *
     * @param infosourceRequestDTO
     * @param df
     * @param userDTO
     * @param pointsReason
     * @param deductPerformanceName
     */
    public void savePerformanceDataInfo(InfosourceRequestDTO infosourceRequestDTO, SimpleDateFormat df, UserDTO userDTO, int pointsReason, String deductPerformanceName) {
        AllocationToDTO allocationToDTO = null;
        double duectPerformanceTemp = 0.0;
        int  saveRow = -1;

        // The deduction amount does not come from the request. It is read from the allocation
        // config row named by deductPerformanceName and parsed from text; a stored "0.5", for
        // instance, yields a deduction of 0.5.
        allocationToDTO = this.allocationDao.getAllocation(deductPerformanceName);
        // If getAllocation returns null or the field value is null, a NullPointerException is
        // raised; a non-numeric value raises NumberFormatException. Either happens before any row
        // is written.
        duectPerformanceTemp = Double.parseDouble(allocationToDTO.getFieldValue());  //获取绩效分数
        //绩效扣分明细
        PerformanceDeductionDO performanceDeductionDO = new PerformanceDeductionDO(infosourceRequestDTO.getTaskId(), pointsReason, duectPerformanceTemp, infosourceRequestDTO.getCompleteTime(), infosourceRequestDTO.getUserId(), userDTO.getUsername(), userDTO.getRealName(), infosourceRequestDTO.getDepartmentName(),infosourceRequestDTO.getNoticeTime());
        // The insert-or-update choice follows the same rule as the other writers: true from the
        // exist check means insert, and false, including after a failed lookup, means update.
        if (performanceDeatilExist(performanceDeductionDO)) {
            try {
                //添加一条记录
                saveRow = performanceDao.savePerformance(performanceDeductionDO);
            } catch (Exception e) {
                log.error("添加绩效扣分明细记录失败：  "+e);
                throw e;
            }
        } else {
            try {
                //存在修改
                performanceDao.updatePerformance(performanceDeductionDO);
            } catch (Exception e) {
                log.error("修改绩效扣分明细记录失败：  "+ e);
                throw e;
            }
        }
        // The note carries the same parsed amount and reason and is appended after both branches.
        getPerfomanceNote(infosourceRequestDTO, df, userDTO, duectPerformanceTemp, pointsReason);
    }

    /**
     * @param infosourceRequestDTO
     * @param df
     * @param userDTO
     * @param rewardCause
     */
    public void getPointNote(InfosourceRequestDTO infosourceRequestDTO, SimpleDateFormat df, UserDTO userDTO, String rewardCause) {
        try {
            // The note repeats the fields of the points detail but is always inserted without an
            // exist check, so repeated calls for one task accumulate note rows.
            this.pointDao.saveNotePoint(new PointNote(userDTO.getUsername(), userDTO.getRealName(), infosourceRequestDTO.getUserId(), infosourceRequestDTO.getTaskId(), rewardCause, infosourceRequestDTO.getCompleteTime(), infosourceRequestDTO.getImperativeTaskIntegral()));
            log.info("记录积分过程");
        } catch (Exception e) {
            log.error("记录积分过程异常：  "+e);
            throw e;
        }
    }

    /**
     * @param infosourceRequestDTO
     * @param df
     * @param userDTO
     * @param Deduc
     * @param reason
     */
    public void getPerfomanceNote(InfosourceRequestDTO infosourceRequestDTO, SimpleDateFormat df, UserDTO userDTO, double Deduc, int reason) {
        try {
            // Like the points note, this is always inserted. It holds task, reason, amount,
            // completion time and user, but not the department and notice time that the deduction
            // detail carries.
            this.performanceDao.saveNotePerformance(new PerformanceNote(infosourceRequestDTO.getTaskId(), reason, Deduc, infosourceRequestDTO.getCompleteTime(), infosourceRequestDTO.getUserId(), userDTO.getUsername(), userDTO.getRealName()));
        } catch (Exception e) {
            log.error("记录绩效失败：  " + e);
            throw e;
        }
    }

    /**
     * @param infosourceRequestDTO
     * @param df
     * @param userDTO
     * @param workloadDetailDO
     */
    public void getWorkNote(InfosourceRequestDTO infosourceRequestDTO, SimpleDateFormat df, UserDTO userDTO, WorkloadDetailDO workloadDetailDO) {
        try {
            // The note copies the standard, actual, effective, invalid and picture workload from
            // the object infoWork returned; each call adds one note row.
            this.workDao.saveWorkloadNote(new WorkNote(infosourceRequestDTO.getUserId(), userDTO.getUsername(), userDTO.getRealName(), infosourceRequestDTO.getTaskId(), infosourceRequestDTO.getCompleteTime(), workloadDetailDO.getTaskStandardWorkload(), workloadDetailDO.getTaskActualWorkload(), workloadDetailDO.getEffectiveWorkload(), workloadDetailDO.getInvalidWorkload(), workloadDetailDO.getPictureWorkload()));
        } catch (Exception e) {
            log.error("记录工作量过程异常：  "+e);
            throw e;
        }
    }

    /**
     * 记录工作量，修改工作量记录
     *
     * @param userDTO
     * @param infosourceRequestDTO
     * @param tableTask
     * @param invalidWorkload
     * @param effectiveWorkload
     * @param actualWorkload
     * @param pictureWorkload
     * @param taskRole
     * @Return，用于任务明细真实工作量状态
     */
    public WorkloadDetailDO infoWork(UserDTO userDTO, InfosourceRequestDTO infosourceRequestDTO, double tableTask, double invalidWorkload, double effectiveWorkload, double actualWorkload, double pictureWorkload, String taskRole) {
        // This object carries the amounts exactly as passed. It is used as the key for the exist
        // lookup and is stored unchanged when no row exists yet.
        WorkloadDetailDO workloadDetailDO = new WorkloadDetailDO(infosourceRequestDTO.getUserId(), userDTO.getUsername(), userDTO.getRealName(), infosourceRequestDTO.getTaskId(), taskRole, infosourceRequestDTO.getCompleteTime(), infosourceRequestDTO.getStockCode(), infosourceRequestDTO.getNoticeTime(), infosourceRequestDTO.getDepartmentName(), tableTask, actualWorkload, effectiveWorkload, invalidWorkload, pictureWorkload);

        WorkloadDetailDO existWorkloadDetailDO = new WorkloadDetailDO();
        try {
            // Unlike the three exist helpers below, a lookup failure here is logged and rethrown
            // instead of being treated as an existing row.
            existWorkloadDetailDO = this.workDao.WorkloadDetailExist(workloadDetailDO);
        } catch (Exception e) {
            log.error("查询工作量明细是否存在失败：  "+e);
            throw e;
        }

        // A null result means no workload row matches yet, so this is the first call for the
        // record.
        if (existWorkloadDetailDO == null) {
            //第一次，添加
            try {
                this.workDao.saveWorkloadDetail(workloadDetailDO); //添加工作量明细数据库
            } catch (Exception e) {
                // The original exception is replaced by a RuntimeException that carries only this
                // message.
                throw  new RuntimeException("添加工作量时，数据库操作异常");
            }
            // The object is returned as built, so on the first call the task detail receives the
            // incoming actualWorkload.
            return workloadDetailDO;
        } else {
            //第二次或者大于两次
            double newinvalidWorkload = existWorkloadDetailDO.getInvalidWorkload() + invalidWorkload;
            double neweffectiveWorkload = existWorkloadDetailDO.getEffectiveWorkload() + effectiveWorkload;
            double newactualWorkload = existWorkloadDetailDO.getTaskStandardWorkload() - newinvalidWorkload;
            // Standard workload and picture workload come from this call's arguments and are not
            // accumulated.
            WorkloadDetailDO updateWorkloadDetailDO = new WorkloadDetailDO(infosourceRequestDTO.getUserId(), infosourceRequestDTO.getUserName(), infosourceRequestDTO.getUserName(), infosourceRequestDTO.getTaskId(), taskRole, infosourceRequestDTO.getCompleteTime(), infosourceRequestDTO.getStockCode(), infosourceRequestDTO.getNoticeTime(), infosourceRequestDTO.getDepartmentName(), tableTask, newactualWorkload, neweffectiveWorkload, newinvalidWorkload, pictureWorkload);
            try {
                this.workDao.updateWorkloadDetail(updateWorkloadDetailDO);
            } catch (Exception e) {
                log.error("非第一次后修改保存工作量明细数据库异常：  " + e);
                throw  new RuntimeException("非第一次后修改保存工作量明细数据库异常");
            }

            // The caller stores this recomputed actual workload in the task detail and the
            // workload note.
            return updateWorkloadDetailDO;
        }
    }

    /**
     * 绩效明细是否存在
     *
     * @param performanceDeductionDO
     * @return
     */
    public boolean performanceDeatilExist(PerformanceDeductionDO performanceDeductionDO) {
        // The lookup starts from a non-null placeholder, so if the query throws, the placeholder
        // stays and the method returns false.
        PerformanceDeductionDO performanceDeduction = new PerformanceDeductionDO();
        try {
            performanceDeduction = this.performanceDao.performanceDetailExist(performanceDeductionDO);
            log.info("查询绩效扣分明细是否存在");
        } catch (Exception e) {
            // The exception is only logged, not rethrown, so the caller proceeds to its update
            // branch.
            log.error("查询绩效扣分明细是否存在失败：  "+e);
        }
        // True means no deduction row exists yet; callers insert on true and update on false.
        if (performanceDeduction == null) {
            return true;
        }
        return false;
    }

    /**
     * 积分明细是否存在
     *
     * @param integraDO
     * @return
     */
    public boolean pointDeatilExist(IntegraDO integraDO) {
        // The same placeholder rule applies: a failed points lookup leaves this non-null, so the
        // method returns false and the caller updates.
        IntegraDO existIntegraDO = new IntegraDO();
        try {
            existIntegraDO = this.pointDao.pointDetailExist(integraDO);
            log.info("查询积分明细是否存在");
        } catch (Exception e) {
            log.error("查询绩积分明细是否存在失败：  "+e);
        }
        // True means no points row exists yet, which makes savePointsDataInfo insert.
        if (existIntegraDO == null) {
            return true;
        }
        return false;
    }

    /**
     * 任务明细是否存在
     *
     * @param taskDetailDO
     * @return
     */
    public boolean taskDeatilExist(TaskDetailDO taskDetailDO) {
        // If the task lookup throws, this placeholder remains non-null, the method returns false
        // and saveTaskDataInfo updates the workload.
        TaskDetailDO taskDetailDOS = new TaskDetailDO();
        try {
            taskDetailDOS = this.taskDao.TaskDetailExist(taskDetailDO);
            log.info("查询任务明细是否存在");
        } catch (Exception e) {
            log.error("查询任务明细是否存在失败：  "+e);
        }
        // True means no task detail row exists yet, which makes saveTaskDataInfo insert the full
        // detail.
        if (taskDetailDOS == null) {
            return true;
        }
        return false;
    }
}
