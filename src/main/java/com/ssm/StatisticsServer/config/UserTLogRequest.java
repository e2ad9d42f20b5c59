package com.ssm.StatisticsServer.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * @ClassName: UserTLogRequest
 * @Description: 业务管理员操作的日志信息
 */
@ApiModel(value = "UserTLogRequest", description = "业务管理员操作的日志信息")
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class UserTLogRequest {

    /**
     * 登录令牌
     */
    @ApiModelProperty("登录令牌")
    private String token;

    /**
     * 操作角色
     */
    @ApiModelProperty("操作角色")
    private String operationRole;

    /**
     * 操作记录
     */
    @ApiModelProperty("操作记录")
    private String operation;

    /**
     * 操作时间
     */
    @ApiModelProperty("操作时间")
    private String operationTime;

    /**
     * 操作模块
     */
    @ApiModelProperty("操作模块")
    private String module;
}
