/*
 * Declares the MyBatis mapper for performance data, with reads for quotas, deductions, monthly
 * sums and group rankings, and writes that store deductions, monthly totals, rankings and notes.
 * MyBatis builds the implementation at runtime and binds each method to a mapped statement by its
 * name. Several methods share types, so a list read by one can be passed straight to another's
 * batch write.
 */
package com.ssm.StatisticsServer.domain.performancedao;

import com.ssm.StatisticsServer.model.model_do.performance.PerformanceDataDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceDeTaskDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceDeductionDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceMonthDataDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceRankDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceSortDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceTaskSUMDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceTimeSumDTO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformancenNameDO;
import com.ssm.StatisticsServer.model.model_do.performance.performanceDeSUMDO;
import com.ssm.StatisticsServer.model.model_do.permission.PermissionDO;
import com.ssm.StatisticsServer.model.model_dto.infosource.PerformanceNote;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceDataDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceHistoryAdminDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceHistoryDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceInfoDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceRankDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceRankVO;
import com.ssm.StatisticsServer.model.model_dto.performance.PerformanceTimeDTO;
import com.ssm.StatisticsServer.model.model_dto.performance.TimeDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskDeDTO;
import com.ssm.StatisticsServer.model.model_vo.performance.PerformanceDeVO;
import com.ssm.StatisticsServer.model.model_vo.performance.PerformanceHistoryAdminVO;
import com.ssm.StatisticsServer.model.model_vo.performance.PerformanceHistoryVO;
import com.ssm.StatisticsServer.model.model_vo.performance.PerformanceSaveVO;
import com.ssm.StatisticsServer.model.model_vo.performance.PerformanceVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * @ClassName: PerformanceDao
 * @Description: 绩效
 */
@Mapper
public interface PerformanceDao {

    /**
     * @MethodName: getListPerformance
     * @Description: 获取工单绩效额度
     */
    List<PerformanceVO> getListPerformance(PerformanceDTO performanceDTO);

    /**
     * @MethodName: getSaveListPerformance
     * @Description: 获取绩效总额形成绩效表
     */
    List<PerformanceSaveVO> getSaveListPerformance(PerformanceSaveVO id);

    /**
     * @MethodName: getPerformanceDeduction
     * @Description: 获取绩效数据
     */
    List<PerformanceDeVO> getPerformanceDeduction(TaskDeDTO taskDeDTO);

    /**
     * @MethodName: savePerformance
     * @Description: 绩效扣除存储
     */
    int savePerformance(PerformanceDeductionDO performanceDeductionDO);

    /**
     * @MethodName: listHistoryPerformance
     * @Description: 历史绩效数据获取(人员独自)
     */
    List<PerformanceHistoryVO> listHistoryPerformance(PerformanceHistoryDTO performanceHistoryDTO);

    /**
     * @MethodName: listHistoryPerformanceAdmin
     * @Description: 历史绩效数据获取(管理员用户观看)
     */
    List<PerformanceHistoryAdminVO> listHistoryPerformanceAdmin(PerformanceHistoryAdminDTO performanceHistoryAdminDTO);

    /**
     * @MethodName: listPerformanceRank
     * @Description: 当前绩效排名
     */
    List<PerformanceRankVO> listPerformanceRank(PerformanceRankDTO performanceRankDTO);

    /**
     * 获得用户的group Id 、group name、job_id
     *
     * @Param: [performanceInfoDTO]
     * @return: com.ssm.StatisticsServer.model.model_dto.performance.PerformanceInfoDTO
     */
    PerformanceInfoDTO getPerformanceInfo(PerformanceInfoDTO performanceInfoDTO);


    /**
     * The return type is a primitive int, so if the statement yields null, MyBatis throws a
     * binding exception instead of returning 0.
     */
    int getMaxRank(String groupId);

    List<PerformancenNameDO> getValue(List<String> names);

    /**
     * Takes no arguments, so any filtering is fixed inside the mapped statement.
     */
    List<PerformanceDataDO> getData();
    List<PerformanceRankDO> getPerformanceName(String groupId);


    /**
     * This is a batch write, and the int is the affected-row count that MyBatis reports for the
     * statement.
     */
    int updatePermission(List<PerformanceDataDTO> performanceDataList);

    List<PerformanceTimeSumDTO> getTimeSum();

    /**
     * Returns the same PerformanceSortDO type that updateRanking accepts, so ranks read for a
     * group can be changed and written back.
     */
    List<PerformanceSortDO> selectranking(String groupId);

    List<PerformanceMonthDataDO> getSum(PerformanceTimeDTO performanceTimeDTO);

    /**
     * Accepts the PerformanceSaveVO list type that getSaveListPerformance returns, so computed
     * totals can be stored as monthly rows.
     */
    int savePerformanceMonth(List<PerformanceSaveVO> performanceSaveList);
    int updateRanking(List<PerformanceSortDO> performanceSortList);
    List<PermissionDO> listPermission();
    //绩效额度删除判断
    PerformanceDeductionDO performanceDetailExist(PerformanceDeductionDO performanceDeductionDO);
    //绩效额度删除
    int deletePerformance(String id);
    /**
     * These three reads each take a TimeDTO, so one instance can be passed to all of them to get
     * deducted tasks, deduction sums and task sums over the same period.
     */
    List<PerformanceDeTaskDO> getDeductionTask(TimeDTO timeDTO);
    List<performanceDeSUMDO> getDeductionSum(TimeDTO timeDTO);
    List<PerformanceTaskSUMDO> getTaskSum(TimeDTO timeDTO);
    /**
     * Takes the PerformanceDeductionDO type that savePerformance and performanceDetailExist also
     * use, so a record found by the existence check can be updated.
     */
    int updatePerformance(PerformanceDeductionDO performanceDeductionDO);
    /**
     * Returns a list of PerformanceInfoDTO, the same type getPerformanceInfo returns singly,
     * selected by a userType string.
     */
    List<PerformanceInfoDTO> selectUserType(String userType);
    int saveNotePerformance(PerformanceNote performanceNote);

}
