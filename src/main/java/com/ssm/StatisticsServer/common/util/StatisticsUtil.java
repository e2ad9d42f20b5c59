/*
 * Turns a submitted allocation scheme into a list of AllocationDTO entries. The request's 23
 * parameter values are passed to an AllocationDataDTO, and JavabeanUtil.getObjectFiledsInfo builds
 * the list from that bean. Each entry in the list is then stamped with the request's openId and
 * the current time, and given the Chinese description from ParamUtil that matches its name.
 */
package com.ssm.StatisticsServer.common.util;

import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationDTO;
import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationDataDTO;
import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationRequestDTO;

import java.util.Date;
import java.util.List;

public class StatisticsUtil {
    /**
     * 解析分配方案参数,转换为keyvalue形式
     */
    public static List<AllocationDTO> getKeyValueByAllocationDTO(AllocationRequestDTO allocationRequestDTO) {
        // The arguments reach the AllocationDataDTO constructor by position, so their order must
        // match that constructor's parameter order; two values of the same type swapped here would
        // still compile.
        List<AllocationDTO> allocationDTOList = JavabeanUtil.getObjectFiledsInfo(new AllocationDataDTO(allocationRequestDTO.getHourWage(),
                allocationRequestDTO.getNetWageFormula(),allocationRequestDTO.getMeritIncrease(),
                allocationRequestDTO.getTimeoutPoints(),allocationRequestDTO.getRollbackPoints(),allocationRequestDTO.getRewardPeople(),
                allocationRequestDTO.getTaskWeight(),allocationRequestDTO.getQualityWeight(),allocationRequestDTO.getEfficiencyWeight(),
                allocationRequestDTO.getDayAward(),allocationRequestDTO.getTallestAward(),allocationRequestDTO.getCompledTask(),allocationRequestDTO.getConvert(),
                allocationRequestDTO.getRefereeStart(),allocationRequestDTO.getAuxiliaryStart(),allocationRequestDTO.getMainStart(),allocationRequestDTO.getFollowStart(),
                allocationRequestDTO.getPicDeductPerformance(),allocationRequestDTO.getTestResult(),allocationRequestDTO.getResultShowAnswer(),allocationRequestDTO.getTaskTimeOut(),
                allocationRequestDTO.getAccountTimeOut(),allocationRequestDTO.getClaimTimeOut()));
        for (AllocationDTO allocationDTO : allocationDTOList) {
            // Every entry gets the same openId, but each gets its own new Date, so the times
            // within one call can differ by milliseconds.
            allocationDTO.setOpenId(allocationRequestDTO.getOpenId());
            allocationDTO.setUpdateTime(new Date());
            // Switching on a String calls getName(), so a null name throws NullPointerException,
            // and a name matching no case keeps whatever description it already had.
            switch (allocationDTO.getName()){
                // The labels are string literals that must equal the names the list carries and
                // the ParamUtil KEY_ values; renaming one side alone drops that parameter's
                // description without any error.
                case "hourWage":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_HOURWAGE);
                    break;
                case "netWageFormula":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_NETWAGEFORMULA);
                    break;
                case "meritIncrease":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_MERITINCREASE);
                    break;
                case "timeoutPoints":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_TIMEOUTPOINTS);
                    break;
                case "rollbackPoints":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_ROLLBACKPOINTS);
                    break;
                case "rewardPeople":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_REWARDPEOPLE);
                    break;
                case "taskWeight":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_TASKWEIGHT);
                    break;
                case "qualityWeight":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_QUALITYWEIGHT);
                    break;
                case "efficiencyWeight":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_EFFICIENCYWEIGHT);
                    break;
                // This label matches ParamUtil.KEY_DAILYAWARD, whose value is dayAward.
                case "dayAward":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_DAYAWARD);
                    break;
                case "tallestAward":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_TALLESTAWARD);
                    break;
                case "compledTask":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_COMPLEDTASK);
                    break;
                case "convert":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_CONVERT);
                    break;
                case "refereeStart":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_REFEREESTART);
                    break;
                case "auxiliaryStart":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_AUXILIARYSTART);
                    break;
                case "mainStart":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_MAINSTART);
                    break;
                case "followStart":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_FOLLOWSTART);
                    break;
                case "picDeductPerformance":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_PICDEDUCTPERFORMANCE);
                    break;
                case "testResult":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_TESTRESULT);
                    break;
                case "resultShowAnswer":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_RESULTSHOWANSWER);
                    break;
                case "taskTimeOut":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_TASKTIMEOUT);
                    break;
                case "accountTimeOut":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_ACCOUNTTIMEOUT);
                    break;
                // ParamUtil has a description for claimTimeOut but no KEY_ constant, so this
                // literal is the only place the name is spelled.
                case "claimTimeOut":
                    allocationDTO.setDescription(ParamUtil.DESCRIPTION_CLAIMTIMEOUT);
                    break;
            }
        }
        // The list returned is the one getObjectFiledsInfo built, changed in place.
        return allocationDTOList;
    }
}
