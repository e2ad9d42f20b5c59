package com.ssm.StatisticsServer.model.model_vo.wage;

import lombok.Data;
import lombok.EqualsAndHashCode;

/** 劳务费导出查询行: the export row plus the user id; tel, idCard and bankCard hold ciphertext */
@Data
@EqualsAndHashCode(callSuper = true)
public class WageEeVO extends WageShowVO {
    private String userId;          // 用户id
}
