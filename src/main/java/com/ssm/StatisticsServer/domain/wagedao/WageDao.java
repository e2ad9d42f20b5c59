/*
 * Declares MyBatis mapper operations on wage records, with no Java implementation; MyBatis builds
 * a proxy at runtime that runs the mapped statement whose id matches each method name. Methods
 * take a date string, a query object or a batch list. Each int return is the number of rows the
 * statement affected.
 */
package com.ssm.StatisticsServer.domain.wagedao;

import com.ssm.StatisticsServer.model.model_do.wages.PerformanceWageDO;
import com.ssm.StatisticsServer.model.model_do.wages.PointWageDO;
import com.ssm.StatisticsServer.model.model_do.wages.WageDataDO;
import com.ssm.StatisticsServer.model.model_do.wages.WageRankDO;
import com.ssm.StatisticsServer.model.model_do.wages.WageSaveDO;
import com.ssm.StatisticsServer.model.model_do.wages.WorkWageDO;
import com.ssm.StatisticsServer.model.model_dto.performance.TimeDTO;
import com.ssm.StatisticsServer.model.model_dto.wage.WageDTO;
import com.ssm.StatisticsServer.model.model_vo.wage.WageEeVO;
import com.ssm.StatisticsServer.model.model_vo.wage.WageVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 薪资的增删查改
 *
 */
@Mapper
public interface WageDao {
    /**
     * 查找系数列表
     *
     * @param wageDTO
     * @return
     */
    List<WageEeVO> listWageEeVO(WageDTO wageDTO);

    /**
     * 查找用户薪资信息
     *
     * @param workDTO 传入信息
     * @return
     */
    List<WageVO> listWageInfo(WageDTO workDTO);

    /**
     * 选择薪资
     *
     * @param date 当前时间
     * @return
     */
    List<WageDataDO> selectWageDate(String date);

    /**
     * 保存薪资
     *
     * @param wageSaveDOS 薪资对象
     * @return
     */
    int saveWage(List<WageSaveDO> wageSaveDOS);

    /**
     * 查询薪资排名
     *
     * @param date
     * @return
     */
    List<WageRankDO> selectWageRank(String date);

    /**
     * 更新薪资排名
     *
     * @param wageRankList
     * @return
     */
    int updateRank(List<WageRankDO> wageRankList);

    /**
     * 删除薪资
     *
     * @param date
     * @return
     */
    int deleteWage(String date);

    /**
     * Takes one unannotated TimeDTO, so the mapped statement reads that object's properties by
     * name. The result is a list, so no matching rows gives an empty list rather than null.
     */
    List<PerformanceWageDO> getPerformanceWage(TimeDTO dto);

    /**
     * Same TimeDTO parameter binding as the performance query, returning work wage rows.
     */
    List<WorkWageDO> getWorkWage(TimeDTO dto);

    /**
     * Same TimeDTO parameter binding, returning point wage rows.
     */
    List<PointWageDO> getpointWage(TimeDTO dto);
}
