/*
 * Holds one user's labour fee for a single billing month.
 */
package com.ssm.StatisticsServer.model.model_do.wages;

import lombok.Data;

//劳务费数据
@Data
public class WageDataDO {
    private String userId;          //用户id
    private double wage;            //劳务费
    private String billingMonth;    //计费月
}
