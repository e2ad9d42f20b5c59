package com.ssm.StatisticsServer.domain.taskdao;

import com.ssm.StatisticsServer.model.model_do.performance.PerformanceSortDO;
import com.ssm.StatisticsServer.model.model_do.task.ClaimNum;
import com.ssm.StatisticsServer.model.model_do.task.PublishNum;
import com.ssm.StatisticsServer.model.model_do.task.TaskDayDO;
import com.ssm.StatisticsServer.model.model_do.task.TaskMonthDO;
import com.ssm.StatisticsServer.model.model_do.task.TaskWeekDO;
import com.ssm.StatisticsServer.model.model_do.taskdetail.TaskDetailDO;
import com.ssm.StatisticsServer.model.model_do.workload.TimeDeailDTO;
import com.ssm.StatisticsServer.model.model_do.workload.WorkloadDetailDO;
import com.ssm.StatisticsServer.model.model_dto.infosource.InfosourceRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.integra.PointMonthTaskDO;
import com.ssm.StatisticsServer.model.model_dto.task.ClaimNumDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskDeDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskMonthDTO;
import com.ssm.StatisticsServer.model.model_dto.task.TaskNumPercentDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkDelWeekDTO;
import com.ssm.StatisticsServer.model.model_dto.workload.WorkTimeDTO;
import com.ssm.StatisticsServer.model.model_vo.task.ClaimNumVO;
import com.ssm.StatisticsServer.model.model_vo.task.TaskConutVO;
import com.ssm.StatisticsServer.model.model_vo.task.TaskDetailVO;
import com.ssm.StatisticsServer.model.model_vo.task.TaskVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 任务增删查改
 *
 */
@Mapper
public interface TaskDao {
    /**
     * 查询任务详情
     *
     * @param taskDeDTO 参数
     * @return
     */
    List<TaskDetailVO> getTaskDetail(TaskDeDTO taskDeDTO);

    /**
     * 列表数据
     *
     * @param taskDTO 参数
     * @return
     */
    List<TaskVO> getTaskList(TaskDTO taskDTO);

    /**
     * 保存任务
     *
     * @param taskDetailDO
     * @return
     */
    int saveTask(TaskDetailDO taskDetailDO);

    /**
     * 查询任务日
     *
     * @param workTimeDTO
     * @return
     */
    List<TaskDayDO> selectTaskDay(WorkTimeDTO workTimeDTO);

    /**
     * 保存任务日
     *
     * @param taskDayList
     * @return
     */
    int saveTaskDay(List<TaskDayDO> taskDayList);

    /**
     * 查询连续任务周
     *
     * @param workTimeDTO
     * @return
     */
    List<TaskWeekDO> selectTaskWeek(WorkTimeDTO workTimeDTO);

    /**
     * 保存连续任务周
     *
     * @param taskWeekList
     * @return
     */
    int saveTaskWeek(List<TaskWeekDO> taskWeekList);

    /**
     * 查询连续任务月
     *
     * @param workTimeDTO
     * @return
     */
    List<TaskMonthDO> selectTaskMonth(WorkTimeDTO workTimeDTO);

    /**
     * 保存连续任务月
     *
     * @param taskMonthList
     * @return
     */
    int saveTaskMonth(List<TaskMonthDO> taskMonthList);

    /**
     * 统计任务
     *
     * @param time
     * @return
     */
    List<TaskConutVO> getOneCountTask(String time);

    /**
     * 判断数据是否存在
     *
     * @param taskDetailDO
     * @return
     */
    TaskDetailDO TaskDetailExist(TaskDetailDO taskDetailDO);

    /**
     * 删除任务日表
     *
     * @param time
     * @return
     */
    int deleteTaskDay(String time);

    /**
     * 删除任务周表
     *
     * @param workDelWeekDTO
     * @return
     */
    int deleteTaskWeek(WorkDelWeekDTO workDelWeekDTO);

    /**
     * 删除任务月表
     *
     * @param time
     * @return
     */
    int deleteTaskMonth(String time);

    /**
     * 查询连续任务
     *
     * @param taskMonthDTO 日期
     * @return
     */
    List<PointMonthTaskDO> MonthTaskStand(TaskMonthDTO taskMonthDTO);

    /**
     * 修改任务期望工作量
     *
     * @param workloadDetailDO
     * @return
     */
    int updateTaskWorkload(TaskDetailDO workloadDetailDO);

    /**
     * 修改任务实际工作量
     *
     * @param workloadDetailDO
     * @return
     */
    int updateTaskActualWorkload(WorkloadDetailDO workloadDetailDO);

    /**
     * 选择任务排名
     *
     * @param time
     * @return
     */
    List<PerformanceSortDO> selectTaskRank(String time);

    /**
     * 更新排名
     *
     * @param performanceSortList
     * @return
     */
    int updateRanking(List<PerformanceSortDO> performanceSortList);

    /**
     * 查询发布数量记录是否存在
     *
     * @param data
     * @return
     */
    PublishNum publishNumExist(String data);

    /**
     * 插入当季领取任务
     *
     * @param publishNum
     */
    int  insertPublishNum(PublishNum publishNum);

    /**
     * 更新发布数量
     *
     * @param publishNum
     * @return
     */
    int updatePublishNum(PublishNum publishNum);

    /**
     * 查询发布总数
     *
     * @return
     */
    Long getPublishSumNum();

    /**
     * 查询发布数量
     *
     * @param timeDeailDTO
     * @return
     */
    Long selectPublishNum(TimeDeailDTO timeDeailDTO);

    /**
     * 查询领取数量记录是否存在
     *
     * @param claimNum
     * @return
     */
    ClaimNum claimNumExist(ClaimNum claimNum);

    /**
     * 插入领取数量
     *
     * @param claimNum
     */
    int insertClaimNum(ClaimNum claimNum);

    /**
     * 更新领取数量
     *
     * @param claimNum
     */
    int updateClaimNum(ClaimNum claimNum);

    /**
     * Returns the number of rows this statement writes, so 0 means nothing was stored for the
     * given request. The SQL is bound by this method's name in the mapper namespace of this
     * interface, so renaming the method breaks that binding.
     */
    int saveTaskNumOnOnce(InfosourceRequestDTO infosourceRequestDTO);

    /**
     * Maps at most one row. MyBatis returns null when nothing matches and throws when the query
     * yields more than one row, so the query must stay unique for each request and callers must
     * handle null.
     */
    TaskDetailVO getTaskNumOnOnce(InfosourceRequestDTO infosourceRequestDTO);

    /**
     * MyBatis returns an empty list, not null, when no claim rows match the given filter.
     */
    List<ClaimNumVO> listClaimNum(ClaimNumDTO claimNumDTO);

    /**
     * Single-row result like the one above. It is null when no row matches and raises an error
     * when more than one row comes back. If the query is an aggregate, it returns one row whose
     * fields may be null.
     */
    TaskNumPercentDTO getTaskNumPercent(TaskDTO taskDTO);
}
