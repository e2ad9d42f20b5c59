/*
 * Carries the fields of an information-source task request. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, so the class has no logic of its own.
 */
package com.ssm.StatisticsServer.model.model_dto.infosource;

import lombok.Data;

@Data
public class InfosourceRequestDTO {
    private String userId;
    private String userName;
    private String realName;
    /**
     * Every time field is a plain String, and this class checks no format.
     */
    private String issueTime;
    private String commitTime;
    private String completeTime; // 任务完成时间
    private String stockCode; // 公司代码
    private String departmentName;
    private String noticeTime;
    private String taskConfigId;
    private String taskId;
    private double pictureAdditionCoefficient; // 图片附加系数
    private double wordWorkload; // 字数工作量
    private int wordNum; // 字数
    private int invalidNum; // 产生无效任务提出人数
    private double imperativeTaskIntegral; // 指令性任务积分
    private int count; // 信息源次数

    /**
     * 角色
     */
    private int taskRole;
    private int workTime; // 信息源耗时
    private int status; // 信息源状态

}
