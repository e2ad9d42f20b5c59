/*
 * Carries plaintext to encrypt; unlike DecryptDO, it holds no token.
 */
package com.ssm.StatisticsServer.model.model_do.encrypt;

import lombok.Data;

/** 加密请求：待加密的明文 */
@Data
public class EncryptDO {
    private String context;  // 明文
}
