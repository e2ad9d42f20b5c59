/*
 * Holds two int counters, a task count and a publish count, behind getters and setters, with
 * value-based equals, hashCode and toString built over both fields.
 */
package com.ssm.StatisticsServer.model.model_vo.task;

public class TaskCountSumVO {  // 统计 任务 汇总信息 返回参数VO

    private int taskCount;  // 任务数
    private int publishCount;  // 发布数

    public int getTaskCount() {
        return taskCount;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TaskCountSumVO)) return false;
        final TaskCountSumVO other = (TaskCountSumVO) o;
        // The reverse canEqual call lets a subclass that overrides canEqual refuse to equal a
        // plain TaskCountSumVO, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        if (this.getTaskCount() != other.getTaskCount()) return false;
        if (this.getPublishCount() != other.getPublishCount()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TaskCountSumVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Each field is folded in as result*59+value; for taskCount 2 and publishCount 3 this
        // gives 1*59+2=61, then 61*59+3=3602.
        result = result * PRIME + this.getTaskCount();
        result = result * PRIME + this.getPublishCount();
        return result;
    }

    @Override
    public String toString() {
        return "TaskCountSumVO(taskCount=" + this.getTaskCount() + ", publishCount=" + this.getPublishCount() + ")";
    }
}
