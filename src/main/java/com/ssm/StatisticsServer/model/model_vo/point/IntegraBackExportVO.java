/*
 * Holds one reward or penalty line for export: a reason text, a description, a date string and a
 * points value. It can be filled either through the four-argument constructor or through setters
 * after the empty constructor. It carries the same first four fields as IntegraBackVO but no task
 * count. equals, hashCode and toString cover all four fields.
 */
package com.ssm.StatisticsServer.model.model_vo.point;

public class IntegraBackExportVO {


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
     * Leaves the three strings null and integral at 0.0 until setters run; equals treats two such
     * empty objects as equal.
     */
    public IntegraBackExportVO(){

    }

    /**
     * Arguments are stored as given with no null or range checks; the order is reason, content,
     * time, integral, and swapping the first three strings still compiles but stores them in the
     * wrong fields.
     */
    public IntegraBackExportVO(String rewardCause, String content, String rewardTime, double integral) {
        this.rewardCause = rewardCause;
        this.content = content;
        this.rewardTime = rewardTime;
        this.integral = integral;
    }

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

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IntegraBackExportVO)) return false;
        IntegraBackExportVO other = (IntegraBackExportVO) o;
        // The reverse canEqual check keeps equality symmetric should a subclass restrict canEqual
        // to its own type.
        if (!other.canEqual(this)) return false;
        Object this$rewardCause = this.getRewardCause();
        Object other$rewardCause = other.getRewardCause();
        // Null-safe: both null counts as a match, one null as a mismatch.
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
        // Double.compare makes NaN equal to itself and separates 0.0 from -0.0, matching how the
        // hash treats doubles.
        if (Double.compare(this.getIntegral(), other.getIntegral()) != 0) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof IntegraBackExportVO;
    }

    @Override
    public int hashCode() {
        // With every string null and integral 0.0, the running value goes 102, 6061, 357642, then
        // 357642 * 59 + 0 = 21100878.
        int PRIME = 59;
        int result = 1;
        Object $rewardCause = this.getRewardCause();
        result = result * PRIME + ($rewardCause == null ? 43 : $rewardCause.hashCode());
        Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        Object $rewardTime = this.getRewardTime();
        result = result * PRIME + ($rewardTime == null ? 43 : $rewardTime.hashCode());
        long $integral = Double.doubleToLongBits(this.getIntegral());
        // The XOR of the upper and lower 32 bits of the double's bit pattern squeezes it into the
        // int hash without losing either half entirely.
        result = result * PRIME + (int) ($integral >>> 32 ^ $integral);
        return result;
    }

    @Override
    public String toString() {
        return "IntegraBackExportVO(rewardCause=" + this.getRewardCause() + ", content=" + this.getContent() + ", rewardTime=" + this.getRewardTime() + ", integral=" + this.getIntegral() + ")";
    }
}
