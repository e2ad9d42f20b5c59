/*
 * Carries a ciphertext to decrypt along with the caller's login token.
 */
package com.ssm.StatisticsServer.model.model_do.encrypt;

import lombok.Data;

/** 解密请求：待解密的密文和登录令牌 */
@Data
public class DecryptDO {
    private String context;  // 密文
    private String token;    // 登录令牌
}
