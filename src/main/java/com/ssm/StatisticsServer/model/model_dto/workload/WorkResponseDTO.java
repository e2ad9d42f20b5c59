package com.ssm.StatisticsServer.model.model_dto.workload;

import com.ssm.StatisticsServer.common.base.BaseRequest;
import lombok.Data;

/**
 * @ClassName WorkResponseDTO
 * @Description 工作量响应类
 */

@Data
public class WorkResponseDTO extends BaseRequest {
    // 账号名称
    private String accountName;
    // 开始时间
    private String timeStart;
    // 结束时间
    private String timeEnd;
    // 查询类型
    private int queryType;
    // 类型
    private int type;
    // 周
    private int week;
    // 页码
    private int page;
    // 每页条数
    private int pageSize;
}
