package com.ssm.StatisticsServer.model.model_do.wages;

import lombok.Data;

//工资排名
@Data
public class WageRankDO {

    private String userId;      //身份证号
    private int rank;           //排名
    /**
     * Held as text, unlike the double wage in WagesDO.
     */
    private String wage;        //工资数量
    private String billingMonth;//计费月

}
