package com.ssm.StatisticsServer.domain.workdao;

import com.ssm.StatisticsServer.model.model_do.workload.WorkLoadDayDO;
import com.ssm.StatisticsServer.model.model_do.workload.WorkLoadMonthDO;
import com.ssm.StatisticsServer.model.model_do.workload.WorkLoadWeekDO;
import com.ssm.StatisticsServer.model.model_do.workload.WorkloadDetailDO;
import com.ssm.StatisticsServer.model.model_dto.infosource.WorkNote;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkDelWeekDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkLoadDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkTimeDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkloadDetailDTO;
import com.ssm.StatisticsServer.model.model_vo.work.WorkLoadBackVO;
import com.ssm.StatisticsServer.model.model_vo.work.WorkLoadVO;
import com.ssm.StatisticsServer.model.model_vo.work.WorkVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 工作量的增删查改
 *
 */
@Mapper
public interface WorkDao {
    /**
     * 查询累计实际贡献
     *
     * @param workDTO
     * @return
     */
    List<WorkVO> getWorkList(WorkDTO workDTO);

    /**
     * 列表数据（后台）
     *
     * @param workLoadDTO 参数
     * @return
     */
    List<WorkLoadBackVO> listWorkLoadBack(WorkLoadDTO workLoadDTO);

    /**
     * 列表数据
     *
     * @param workLoadDTO 参数
     * @return
     */
    List<WorkLoadVO> listWorkLoad(WorkLoadDTO workLoadDTO);

    /**
     * 保存数据
     *
     * @param workloadDetailDTO
     * @return
     */
    int saveWorkload(WorkloadDetailDTO workloadDetailDTO);

    /**
     * 选择日工作量
     *
     * @param workTimeDTO 当前日期
     * @return
     */
    List<WorkLoadDayDO> selectWorkLoadDay(WorkTimeDTO workTimeDTO);

    /**
     * 保存日工作量
     *
     * @param workLoadDayList
     * @return
     */
    int saveWorkDay(List<WorkLoadDayDO> workLoadDayList);

    /**
     * 保存月MouthWork
     *
     * @param workLoadMonthList
     * @return
     */
    int saveWorkMonth(List<WorkLoadMonthDO> workLoadMonthList);

    /**
     * 查询当前月工作量
     *
     * @param workTimeDTO 当前日期
     * @return
     */
    List<WorkLoadMonthDO> selectWorkLoadMonth(WorkTimeDTO workTimeDTO);

    /**
     * 查询上个月工作量
     *
     * @param workTimeDTO 当前日期
     * @return
     */
    List<WorkLoadMonthDO> selectLastMonthWork(WorkTimeDTO workTimeDTO);

    /**
     * 选择周工作量
     *
     * @param workTimeDTO 当前日期
     * @return
     */
    List<WorkLoadWeekDO> selectWorkLoadWeek(WorkTimeDTO workTimeDTO);

    /**
     * 保存周工作量
     *
     * @param workLoadWeekList
     * @return
     */
    int saveWorkWeek(List<WorkLoadWeekDO> workLoadWeekList);

    /**
     * 录入期望工作量
     *
     * @param workloadDetailDO
     * @return
     */
    int saveWorkloadDetail(WorkloadDetailDO workloadDetailDO);

    /**
     * 判断工作量是否存在
     *
     * @param workloadDetailDO
     * @return
     */
    WorkloadDetailDO WorkloadDetailExist(WorkloadDetailDO workloadDetailDO);

    /**
     * 更新工作量
     *
     * @param workloadDetailDO
     * @return
     */
    int updateWorkloadDetail(WorkloadDetailDO workloadDetailDO);

    /**
     * 删除工作量日表
     *
     * @param time
     * @return
     */
    int deleteWorkDay(String time);

    /**
     * 删除工作量周表
     *
     * @param workDelWeekDTO
     * @return
     */
    int deleteWorkWeek(WorkDelWeekDTO workDelWeekDTO);

    /**
     * 删除工作量月表
     *
     * @param time
     * @return
     */
    int deleteWorkMonth(String time);

    /**
     * 更新月工作量
     *
     * @param monthWorkWorkList
     * @return
     */
    int updateMonthWork(List<WorkLoadMonthDO> monthWorkWorkList);

    /**
     * 保存月工作量
     *
     * @param monthWorkWorkList
     * @return
     */
    int saveMonthWork(List<WorkLoadMonthDO> monthWorkWorkList);

    /**
     * 保存工作量备注
     */
    int saveWorkloadNote(WorkNote workNote);
}
