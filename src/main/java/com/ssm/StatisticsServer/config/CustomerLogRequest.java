package com.ssm.StatisticsServer.config;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * @ClassName: CustomerLogRequest
 * @Description: 用户操作的日志信息
 */
@ApiModel(value = "CustomerLogRequest", description = "用户操作的日志信息")
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class CustomerLogRequest {

    /**
     * 用户id
     */
    @ApiModelProperty("用户id")
    private String customerId;

    /**
     * 用户账号
     */
    @ApiModelProperty("用户账号")
    private String customerAccount;

    /**
     * 用户姓名
     */
    @ApiModelProperty("用户姓名")
    private String customerName;

    /**
     * 用户角色
     */
    @ApiModelProperty("用户角色")
    private String customerOperationRole;

    /**
     * 用户操作记录
     */
    @ApiModelProperty("用户操作记录")
    private String customerOperation;

    /**
     * 用户操作更新时间
     */
    @ApiModelProperty("用户操作更新时间")
    private String customerOperationTime;
}
