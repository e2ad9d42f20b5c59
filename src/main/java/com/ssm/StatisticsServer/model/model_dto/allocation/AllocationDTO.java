package com.ssm.StatisticsServer.model.model_dto.allocation;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 分配配置项（写入用）: 一个配置名及其值, 由 JavabeanUtil 逐字段生成
 */
@Data
@NoArgsConstructor
public class AllocationDTO {
    // 配置名, 即 AllocationDataDTO 的字段名
    private String name;

    // 配置值, 原样保存为字符串
    private String fieldValue;

    // 配置说明
    private String description;

    // 修改人
    private String openId;

    // 修改时间
    private Date updateTime;
}
