/*
 * Pairs an int task count with a double integral, set either through the two-argument constructor
 * or the setters; equals and hashCode treat two instances as equal only when both fields match.
 */
package com.ssm.StatisticsServer.model.model_vo.task;

public class TaskIntegralVO {

    private int taskNum;  // 用户days天内完成数
    private double integral;  // 积分

    public TaskIntegralVO() {
    }

    public TaskIntegralVO(int taskNum, double integral) {
        this.taskNum = taskNum;
        this.integral = integral;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public double getIntegral() {
        return integral;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TaskIntegralVO)) return false;
        final TaskIntegralVO other = (TaskIntegralVO) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass narrows it.
        if (!other.canEqual(this)) return false;
        if (this.getTaskNum() != other.getTaskNum()) return false;
        // Double.compare is used instead of ==, so NaN equals NaN but 0.0 and -0.0 stay unequal,
        // in line with the bit-based hash below.
        if (Double.compare(this.getIntegral(), other.getIntegral()) != 0) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TaskIntegralVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTaskNum();
        final long $integral = Double.doubleToLongBits(this.getIntegral());
        // The 64 bits of the double are folded to 32 by XOR of the high and low halves; with
        // taskNum 1 and integral 0.0 the result is 60*59+0=3540.
        result = result * PRIME + (int) ($integral >>> 32 ^ $integral);
        return result;
    }

    @Override
    public String toString() {
        return "TaskIntegralVO(taskNum=" + this.getTaskNum() + ", integral=" + this.getIntegral() + ")";
    }
}
