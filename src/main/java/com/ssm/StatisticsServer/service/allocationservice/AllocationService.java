/*
 * Stores one set of configuration entries through AllocationDao and reads it back. The save method
 * inserts when the store holds no entries and updates otherwise. Before writing, it validates the
 * request fields with ParameterCalibration and flattens the request into a key-value list with
 * StatisticsUtil. The two read methods return either every entry or one entry by name. Each
 * outcome is wrapped in a response object that pairs an EnumStatus code with a message chosen for
 * the kind of failure.
 */
package com.ssm.StatisticsServer.service.allocationservice;

import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.base.WebResponse;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.ParameterCalibration;
import com.ssm.StatisticsServer.common.util.StatisticsUtil;
import com.ssm.StatisticsServer.domain.allocationdao.AllocationDao;
import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationDTO;
import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationRequestDTO;
import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationToDTO;
import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationToRequestDTO;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 综合配置service
 */
@Service
public class AllocationService {
    /**日志*/
    private static final Logger log = Logger.getLogger(AllocationService.class);

    /**综合配置dao*/
    @Autowired
    private AllocationDao allocationDao;

    /**
     * 添加或修改综合配置
     * @param allocationRequestDTO 综合配置请求DTO
     * @param roleName 角色名
     */
    public WebPageResponse saveOrUpdateAllocation(AllocationRequestDTO allocationRequestDTO, String roleName) {
        // The role name overwrites any openId the caller supplied, so the openId checked and
        // stored below is always roleName.
        allocationRequestDTO.setOpenId(roleName);
        List<AllocationDTO> allocationDTOList = null;

        // The -1 start value is never returned, because each branch either assigns the DAO result
        // or returns early on an exception.
        int row = -1;

        /**判断数据库中是否有数据，有数据就更新，无数据就添加数据*/
        List<AllocationToDTO> allocationList = allocationDao.listAllocation();
        // An empty list means nothing has been saved yet, so the full set is inserted. Even one
        // existing entry sends the request down the update path instead. The listAllocation call
        // sits outside any try, so a failure here escapes the method rather than becoming a
        // DATABASE_ERROR response.
        if(allocationList.size()<=0){
            /**添加综合配置*/
            //检查参数是否合法
            if(!ParameterCalibration.check(allocationRequestDTO.getHourWage(),
                    allocationRequestDTO.getNetWageFormula(),allocationRequestDTO.getMeritIncrease(),allocationRequestDTO.getTimeoutPoints(),
                    allocationRequestDTO.getRollbackPoints(),allocationRequestDTO.getRewardPeople(),allocationRequestDTO.getTaskWeight(),
                    allocationRequestDTO.getQualityWeight(),allocationRequestDTO.getEfficiencyWeight(),allocationRequestDTO.getDayAward(),
                    allocationRequestDTO.getTallestAward(),allocationRequestDTO.getCompledTask(),allocationRequestDTO.getConvert(),
                    allocationRequestDTO.getRefereeStart(),allocationRequestDTO.getAuxiliaryStart(),allocationRequestDTO.getMainStart(),
                    allocationRequestDTO.getFollowStart(),allocationRequestDTO.getPicDeductPerformance(),allocationRequestDTO.getTestResult(),
                    allocationRequestDTO.getResultShowAnswer(),allocationRequestDTO.getTaskTimeOut(),allocationRequestDTO.getAccountTimeOut(),
                    allocationRequestDTO.getClaimTimeOut(),allocationRequestDTO.getOpenId())){
                // On insert, a failed check returns the DATA_NULL message, while the update path
                // uses NODATA_ERROR.
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.DATA_NULL.getMsg());
            }
            // Both branches build the same key-value list, so saveAllocation and updateAllocation
            // must accept the same list shape.
            allocationDTOList = StatisticsUtil.getKeyValueByAllocationDTO(allocationRequestDTO);
            try{
                row = allocationDao.saveAllocation(allocationDTOList);
            }catch (Exception e){
                // Concatenating the exception logs only its toString text, not its stack trace.
                log.error("添加综合配置操作数据库异常：  "+e);
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.DATABASE_ERROR.getMsg());
            }
            // row is the count returned by the DAO. Zero or a negative value means nothing was
            // written. For example, a result of 0 from saveAllocation yields SAVE_ERROR even
            // though no exception occurred.
            if(row<=0){
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.SAVE_ERROR.getMsg());
            }
        }else {
            /**更新综合配置参数*/
            //检查参数是否合法
            if(!ParameterCalibration.checkIsNotBank(allocationRequestDTO.getHourWage(),
                    allocationRequestDTO.getNetWageFormula(),allocationRequestDTO.getMeritIncrease(),allocationRequestDTO.getTimeoutPoints(),
                    allocationRequestDTO.getRollbackPoints(),allocationRequestDTO.getRewardPeople(),allocationRequestDTO.getTaskWeight(),
                    allocationRequestDTO.getQualityWeight(),allocationRequestDTO.getEfficiencyWeight(),allocationRequestDTO.getDayAward(),
                    allocationRequestDTO.getTallestAward(),allocationRequestDTO.getCompledTask(),allocationRequestDTO.getConvert(),
                    allocationRequestDTO.getRefereeStart(),allocationRequestDTO.getAuxiliaryStart(),allocationRequestDTO.getMainStart(),
                    allocationRequestDTO.getFollowStart(),allocationRequestDTO.getPicDeductPerformance(),allocationRequestDTO.getTestResult(),
                    allocationRequestDTO.getResultShowAnswer(),allocationRequestDTO.getTaskTimeOut(),allocationRequestDTO.getAccountTimeOut(),
                    allocationRequestDTO.getClaimTimeOut(),allocationRequestDTO.getOpenId())){
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.NODATA_ERROR.getMsg());
            }
            allocationDTOList = StatisticsUtil.getKeyValueByAllocationDTO(allocationRequestDTO);
            try{
                // Here the whole list is written again as an update, not only the fields that
                // changed.
                row= allocationDao.updateAllocation(allocationDTOList);
            }catch (Exception e){
                log.error("修改综合配置参数操作数据库异常：  "+e);
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.DATABASE_ERROR.getMsg());
            }
            // An update that reports no affected rows is treated as a failed save, with the same
            // message as the insert path.
            if(row<=0){
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.SAVE_ERROR.getMsg());
            }
        }
        // Reached only after either branch returns a positive row count.
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(),EnumStatus.OPERATION_SUCCESS.getMsg());
    }

    /**
     * 获取综合配置所有配置项
     */
    public WebResponse listAllocationByAdmin(){
        List<AllocationToDTO> allocationToDTOList = null;
        try{
            // An empty list from the DAO is not an error and is returned as success with an empty
            // data list.
            allocationToDTOList=allocationDao.listAllocation();
        }catch (Exception e){
            log.error("获取综合配置所有配置项操作异常： "+e);
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.DATABASE_ERROR.getMsg());
        }
        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(),EnumStatus.OPERATION_SUCCESS.getMsg(),allocationToDTOList);
    }

    /**
     * 根据配置项名获取单个配置项的值
     */
    public WebResponse getSingleAllocation(AllocationToRequestDTO allocationToRequestDTO){
        // The name is passed through unchecked, and this call has no try, so a database exception
        // leaves the method directly.
        AllocationToDTO allocationToDTO = allocationDao.getAllocation(allocationToRequestDTO.getName());
        // A null result means no entry matched the name, which is reported with the
        // ALLOCATION_ERROR message.
        if(allocationToDTO == null){
            return new WebResponse(EnumStatus.OPERATION_FAIL.getCode(),EnumStatus.ALLOCATION_ERROR.getMsg());
        }
        return new WebResponse(EnumStatus.OPERATION_SUCCESS.getCode(),EnumStatus.OPERATION_SUCCESS.getMsg(),allocationToDTO);
    }


}
