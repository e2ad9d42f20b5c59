/*
 * Declares MyBatis mapper operations for allocation data: batch insert and batch update of
 * AllocationDTO lists, plus reads that return AllocationToDTO rows, either all of them, all roles,
 * or the row for one role.
 */
package com.ssm.StatisticsServer.domain.allocationdao;

import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationDTO;
import com.ssm.StatisticsServer.model.model_dto.allocation.AllocationToDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AllocationDao {

    int saveAllocation(List<AllocationDTO> syncAllocationList);

    List<AllocationToDTO> listAllocation();
    int updateAllocation(List<AllocationDTO> syncAllocationList);
    AllocationToDTO getAllocation( String role);
    List<AllocationToDTO> getAllRole();
}
