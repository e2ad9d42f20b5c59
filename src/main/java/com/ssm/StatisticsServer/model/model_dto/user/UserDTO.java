package com.ssm.StatisticsServer.model.model_dto.user;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户信息（用户服务返回）
 */
@Data
@NoArgsConstructor
public class UserDTO {
    // 用户id
    private String id;

    // 用户名, 注意小写 n: getUsername()
    private String username;

    // 真实姓名
    private String realName;
}
