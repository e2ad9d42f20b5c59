/*
 * Pairs an account name with a summed points value and a time string, all set after default
 * construction. The three fields are compared, hashed and printed in the same order, so two
 * objects match only when all three do. Because the hash reads mutable fields, an object must not
 * be changed while it is stored in a hash-based collection.
 */
package com.ssm.StatisticsServer.model.model_vo.point;

/**
 * @Describe 积分vo
 */
public class PointNoWeekVO {


    /**
     * Compared as plain text in equals, so two different spellings of the same time do not match.
     */
    private String rewardTime;

    /** 账号名 */
    public String accountName;

    /** 积分值 */
    private double integralSum;

    public String getRewardTime() {
        return rewardTime;
    }

    public String getAccountName() {
        return accountName;
    }

    public double getIntegralSum() {
        return integralSum;
    }

    public void setRewardTime(String rewardTime) {
        this.rewardTime = rewardTime;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setIntegralSum(double integralSum) {
        this.integralSum = integralSum;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PointNoWeekVO)) return false;
        PointNoWeekVO other = (PointNoWeekVO) o;
        // Asking other.canEqual(this) keeps equality symmetric if a subclass overrides canEqual to
        // accept only its own type.
        if (!other.canEqual(this)) return false;
        Object this$rewardTime = this.getRewardTime();
        Object other$rewardTime = other.getRewardTime();
        if (this$rewardTime == null ? other$rewardTime != null : !this$rewardTime.equals(other$rewardTime))
            return false;
        Object this$accountName = this.getAccountName();
        Object other$accountName = other.getAccountName();
        if (this$accountName == null ? other$accountName != null : !this$accountName.equals(other$accountName))
            return false;
        // Double.compare makes NaN sums equal and 0.0 and -0.0 sums unequal.
        if (Double.compare(this.getIntegralSum(), other.getIntegralSum()) != 0) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PointNoWeekVO;
    }

    @Override
    public int hashCode() {
        // With both strings null and integralSum 0.0, the steps give 102, 6061, then 6061 * 59 + 0
        // = 357599.
        int PRIME = 59;
        int result = 1;
        Object $rewardTime = this.getRewardTime();
        result = result * PRIME + ($rewardTime == null ? 43 : $rewardTime.hashCode());
        Object $accountName = this.getAccountName();
        result = result * PRIME + ($accountName == null ? 43 : $accountName.hashCode());
        long $integralSum = Double.doubleToLongBits(this.getIntegralSum());
        result = result * PRIME + (int) ($integralSum >>> 32 ^ $integralSum);
        return result;
    }

    @Override
    public String toString() {
        return "PointNoWeekVO(rewardTime=" + this.getRewardTime() + ", accountName=" + this.getAccountName() + ", integralSum=" + this.getIntegralSum() + ")";
    }
}
