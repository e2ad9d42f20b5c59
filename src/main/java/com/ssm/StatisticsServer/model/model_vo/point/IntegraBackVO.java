/*
 * Holds one reward or penalty record: reason text, description, date string, points and an int
 * task count. It is built only through the default constructor and setters. The five fields are
 * compared, hashed and printed in the same order, so two records that differ only by task count
 * are unequal. It shares its first four fields with IntegraBackExportVO, which lacks the count.
 */
package com.ssm.StatisticsServer.model.model_vo.point;

public class IntegraBackVO {


    /**
     * 奖惩原因
     */
    private String rewardCause;

    /**
     * 内容描述
     */
    private String content;

    /**
     * 日期
     */
    private String rewardTime;

    /**
     * 积分
     */
    private double integral;

    /**
     * 任务数量
     */
    private int taskNum;

    public String getRewardCause() {
        return rewardCause;
    }

    public String getContent() {
        return content;
    }

    public String getRewardTime() {
        return rewardTime;
    }

    public double getIntegral() {
        return integral;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setRewardCause(String rewardCause) {
        this.rewardCause = rewardCause;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRewardTime(String rewardTime) {
        this.rewardTime = rewardTime;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IntegraBackVO)) return false;
        IntegraBackVO other = (IntegraBackVO) o;
        // Using other.canEqual(this) keeps a.equals(b) and b.equals(a) in agreement if a subclass
        // overrides canEqual to accept only its own type.
        if (!other.canEqual(this)) return false;
        Object this$rewardCause = this.getRewardCause();
        Object other$rewardCause = other.getRewardCause();
        // Two null reasons match; null against a value does not, and equals is never called on
        // null.
        if (this$rewardCause == null ? other$rewardCause != null : !this$rewardCause.equals(other$rewardCause))
            return false;
        Object this$content = this.getContent();
        Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content))
            return false;
        Object this$rewardTime = this.getRewardTime();
        Object other$rewardTime = other.getRewardTime();
        if (this$rewardTime == null ? other$rewardTime != null : !this$rewardTime.equals(other$rewardTime))
            return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (Double.compare(this.getIntegral(), other.getIntegral()) != 0) return false;
        // taskNum defaults to 0, so records whose count was never set match each other on this
        // field.
        if (this.getTaskNum() != other.getTaskNum()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof IntegraBackVO;
    }

    /**
     * Because the hash reads mutable fields, a record must not be changed while it sits in a
     * hash-based set or serves as a map key.
     */
    @Override
    public int hashCode() {
        // With all strings null, integral 0.0 and taskNum 0, the steps give 102, 6061, 357642,
        // 21100878 and finally 21100878 * 59 + 0 = 1244951802.
        int PRIME = 59;
        int result = 1;
        Object $rewardCause = this.getRewardCause();
        result = result * PRIME + ($rewardCause == null ? 43 : $rewardCause.hashCode());
        Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        Object $rewardTime = this.getRewardTime();
        result = result * PRIME + ($rewardTime == null ? 43 : $rewardTime.hashCode());
        long $integral = Double.doubleToLongBits(this.getIntegral());
        result = result * PRIME + (int) ($integral >>> 32 ^ $integral);
        // The int count is added as is, so two records differing by one task hash exactly 1 apart,
        // all else equal.
        result = result * PRIME + this.getTaskNum();
        return result;
    }

    @Override
    public String toString() {
        return "IntegraBackVO(rewardCause=" + this.getRewardCause() + ", content=" + this.getContent() + ", rewardTime=" + this.getRewardTime() + ", integral=" + this.getIntegral() + ", taskNum=" + this.getTaskNum() + ")";
    }
}
