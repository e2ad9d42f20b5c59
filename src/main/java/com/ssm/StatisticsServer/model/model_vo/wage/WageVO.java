package com.ssm.StatisticsServer.model.model_vo.wage;

/** 劳务费列表行, the same row as the export query's */
public class WageVO extends WageEeVO {
}
