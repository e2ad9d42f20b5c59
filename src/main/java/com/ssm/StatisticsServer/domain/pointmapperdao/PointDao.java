package com.ssm.StatisticsServer.domain.pointmapperdao;

import com.ssm.StatisticsServer.model.model_do.integral.IntegraDO;
import com.ssm.StatisticsServer.model.model_do.integral.IntegraDayDO;
import com.ssm.StatisticsServer.model.model_do.integral.IntegraWeekDO;
import com.ssm.StatisticsServer.model.model_do.performance.PerformanceSortDO;
import com.ssm.StatisticsServer.model.model_do.workload.WorkLoadDayDO;
import com.ssm.StatisticsServer.model.model_dto.infosource.PointNote;
import com.ssm.StatisticsServer.model.model_dto.integra.IntegraDTO;
import com.ssm.StatisticsServer.model.model_dto.integra.IntegralMaxAward;
import com.ssm.StatisticsServer.model.model_dto.integra.IntegralSortDTO;
import com.ssm.StatisticsServer.model.model_dto.integra.PointDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskIntegralDTO;
import com.ssm.StatisticsServer.model.model_dto.user.PersonDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkDelWeekDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkTimeDTO;
import com.ssm.StatisticsServer.model.model_vo.point.IntegraBackVO;
import com.ssm.StatisticsServer.model.model_vo.point.IntegraVO;
import com.ssm.StatisticsServer.model.model_vo.point.PointVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 积分的增删查改
 *
 */
@Mapper
public interface PointDao {

    /**
     * 查询积分列表
     *
     * @param pointDTO
     * @return
     */
    List<PointVO> getPointList(PointDTO pointDTO);

    /**
     * 积分详情
     *
     * @param integraDTO
     * @return
     */
    List<IntegraVO> getIntegraDetail(IntegraDTO integraDTO);

    /**
     * 积分详情(后台)
     *
     * @param integraDTO
     * @return
     */
    List<IntegraBackVO> getIntegraDetailBack(IntegraDTO integraDTO);

    /**
     * 插入积分
     *
     * @param integraDO
     * @return
     */
    int savePoint(IntegraDO integraDO);

    /**
     * 查询日积分
     *
     * @param workTimeDTO 当前日期
     * @return
     */
    List<IntegraDayDO> selectPointDay(WorkTimeDTO workTimeDTO);

    /**
     * 保存日积分
     *
     * @param integraDayList
     * @return
     */
    int savePointDay(List<IntegraDayDO> integraDayList);

    /**
     * 查询月积分
     *
     * @param workTimeDTO 当前日期
     * @return
     */
    List<IntegraDayDO> selectPointMonth(WorkTimeDTO workTimeDTO);

    /**
     * 保存月积分
     *
     * @param integraDayList
     * @return
     */
    int savePointMonth(List<IntegraDayDO> integraDayList);

    /**
     * 查询周积分
     *
     * @param workTimeDTO 当前日期
     * @return
     */
    List<IntegraWeekDO> selectPointWeek(WorkTimeDTO workTimeDTO);

    /**
     * 保存周积分
     *
     * @param integraWeekList
     * @return
     */
    int savePointWeek(List<IntegraWeekDO> integraWeekList);

    /**
     * 查询最新单日最高工作量
     *
     * @param integralMax
     * @return
     */
    WorkLoadDayDO selectMaxWorkload(IntegralMaxAward integralMax);

    /**
     * 查询积分排名
     *
     * @param taskIntegralDTO
     * @return
     */
    List<PersonDTO> DayTaskStand(TaskIntegralDTO taskIntegralDTO);

    /**
     * 积分排名
     *
     * @param date 时间 按天排序
     * @return
     */
    List<IntegralSortDTO> sortDayPoint(String date);

    /**
     * 更新排名
     *
     * @param integralSortList 积分排名表
     * @return
     */
    int updateSort(List<IntegralSortDTO> integralSortList);

    /**
     * 判断积分详情是否存在
     *
     * @param integralDO
     * @return
     */
    IntegraDO pointDetailExist(IntegraDO integralDO);

    /**
     * 发放原因
     *
     * @param integraDOList 积分详情列表
     * @return
     */
    List<IntegraDO> rewardCauseExist(List<IntegraDO> integraDOList);

    /**
     * 删除积分详情表数据
     *
     * @param integraDOList 积分详情列表
     * @return
     */
    int deletePointDetail(List<IntegraDO> integraDOList);

    /**
     * 删除积分日表
     *
     * @param time
     * @return
     */
    int deletePointDay(String time);

    /**
     * 删除积分周表
     *
     * @param workDelWeekDTO
     * @return
     */
    int deletePointWeek(WorkDelWeekDTO workDelWeekDTO);

    /**
     * 删除积分月表
     *
     * @param time
     * @return
     */
    int deletePointMonth(String time);

    /**
     * 创建积分任务
     *
     * @param integraTaskLis
     * @return
     */
    int saveTaskPoint(List<IntegraDO> integraTaskLis);

    /**
     * 查询排名
     *
     * @param time
     * @return
     */
    List<PerformanceSortDO> selectPointRank(String time);

    /**
     * 更新排名
     *
     * @param performanceSortList
     * @return
     */
    int updateRanking(List<PerformanceSortDO> performanceSortList);

    /**
     * 批量更新积分详情
     */
    int updatePointDe(List<IntegraDO> updateAddPointList);

    /**
     * 更新积分
     *
     * @param integralDO
     * @return
     */
    int updatePoint(IntegraDO integralDO);

    /**
     * 删除积分详情
     */
    int deletePointDe(String date);

    /**
     * 保存积分备注
     */
    int saveNotePoint(PointNote pointNote);
}
