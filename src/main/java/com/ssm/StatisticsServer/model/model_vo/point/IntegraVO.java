/*
 * Holds one user's reward or penalty entry: a user name, a description, an int reason code, a time
 * string, points and a task count. Unlike IntegraBackVO and IntegraBackExportVO, the reason here
 * is a number, not text. All six fields are set through setters and are all used by equals,
 * hashCode and toString in the same order.
 */
package com.ssm.StatisticsServer.model.model_vo.point;

public class IntegraVO {

    /**
     * 姓名
     */
    private String userName;

    /**
     * 内容描述
     */
    private String content;

    /**
     * 奖惩原因
     */
    private int rewardCause;

    /**
     * 奖惩时间
     */
    private String rewardTime;

    /**
     * 积分
     */
    private double integral;

    /**
     * 填报任务数量
     */
    private int taskNum;


    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    /**
     * An entry whose reason was never set returns 0, which cannot be told apart from an explicit
     * code 0.
     */
    public int getRewardCause() {
        return rewardCause;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRewardCause(int rewardCause) {
        this.rewardCause = rewardCause;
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
        if (!(o instanceof IntegraVO)) return false;
        IntegraVO other = (IntegraVO) o;
        // The reverse canEqual call lets a subclass that narrows canEqual stay symmetric with this
        // class.
        if (!other.canEqual(this)) return false;
        Object this$userName = this.getUserName();
        Object other$userName = other.getUserName();
        // Null-safe comparison: two null names match, one null does not.
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName))
            return false;
        Object this$content = this.getContent();
        Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content))
            return false;
        // The reason code is a primitive int, so it is compared with != rather than equals.
        if (this.getRewardCause() != other.getRewardCause()) return false;
        Object this$rewardTime = this.getRewardTime();
        Object other$rewardTime = other.getRewardTime();
        if (this$rewardTime == null ? other$rewardTime != null : !this$rewardTime.equals(other$rewardTime))
            return false;
        // Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0 distinct.
        if (Double.compare(this.getIntegral(), other.getIntegral()) != 0) return false;
        if (this.getTaskNum() != other.getTaskNum()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof IntegraVO;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 plus its hash, with 43 for null strings.
        int PRIME = 59;
        int result = 1;
        Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        // The int reason is added directly; with null name and content and reason 5 the value goes
        // 102, 6061, then 6061 * 59 + 5 = 357604.
        result = result * PRIME + this.getRewardCause();
        Object $rewardTime = this.getRewardTime();
        result = result * PRIME + ($rewardTime == null ? 43 : $rewardTime.hashCode());
        long $integral = Double.doubleToLongBits(this.getIntegral());
        // The double's 64 bits are folded into 32 by XORing the high half into the low half, so
        // 0.0 adds 0.
        result = result * PRIME + (int) ($integral >>> 32 ^ $integral);
        result = result * PRIME + this.getTaskNum();
        return result;
    }

    @Override
    public String toString() {
        return "IntegraVO(userName=" + this.getUserName() + ", content=" + this.getContent() + ", rewardCause=" + this.getRewardCause() + ", rewardTime=" + this.getRewardTime() + ", integral=" + this.getIntegral() + ", taskNum=" + this.getTaskNum() + ")";
    }
}
