/*
 * Mutable row of a per-user performance table: account id and name, three index scores, a date
 * string, a deduction, a running total and an integer rank. Every value is written through
 * setters. No code here derives total or ranking from the other fields, so each holds only what a
 * caller sets. equals, hashCode and toString each cover all nine fields in the same order, giving
 * value equality across the whole row.
 */
package com.ssm.StatisticsServer.model.model_vo.performance;

public class PerformanceVO {
    /** 用户账号 */
    private String userId;

    /** 用户姓名*/
    private String userName;

    /** 完成指标 */
    private double completeIndex;

    /** 质量指标 */
    private double qualityIndex;

    /** 效率指标*/
    private double efficiencyIndex;

    /** 时间 */
    private String date;

    /** 扣分*/
    private double deduction;

    /** 累计总分 */
    private double total;

    /** 排名*/
    private int ranking;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public double getCompleteIndex() {
        return completeIndex;
    }

    public double getQualityIndex() {
        return qualityIndex;
    }

    public double getEfficiencyIndex() {
        return efficiencyIndex;
    }

    public String getDate() {
        return date;
    }

    public double getDeduction() {
        return deduction;
    }

    public double getTotal() {
        return total;
    }

    public int getRanking() {
        return ranking;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCompleteIndex(double completeIndex) {
        this.completeIndex = completeIndex;
    }

    public void setQualityIndex(double qualityIndex) {
        this.qualityIndex = qualityIndex;
    }

    public void setEfficiencyIndex(double efficiencyIndex) {
        this.efficiencyIndex = efficiencyIndex;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeduction(double deduction) {
        this.deduction = deduction;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PerformanceVO)) return false;
        PerformanceVO other = (PerformanceVO) o;
        // Asking other.canEqual(this) keeps equality symmetric if a subclass narrows canEqual to
        // its own type; a plain instanceof check alone would let the base class accept a subclass
        // that rejects it.
        if (!other.canEqual(this)) return false;
        Object this$userId = this.getUserId();
        Object other$userId = other.getUserId();
        // The null-safe comparison treats two unset ids as equal, so two freshly constructed rows
        // compare equal until fields differ.
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId))
            return false;
        Object this$userName = this.getUserName();
        Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName))
            return false;
        // The five double fields use Double.compare, so NaN matches NaN and 0.0 does not match
        // -0.0; for example, rows with total 0.0 and -0.0 are unequal even though 0.0 == -0.0 is
        // true.
        if (Double.compare(this.getCompleteIndex(), other.getCompleteIndex()) != 0) return false;
        if (Double.compare(this.getQualityIndex(), other.getQualityIndex()) != 0) return false;
        if (Double.compare(this.getEfficiencyIndex(), other.getEfficiencyIndex()) != 0)
            return false;
        Object this$date = this.getDate();
        Object other$date = other.getDate();
        if (this$date == null ? other$date != null : !this$date.equals(other$date))
            return false;
        if (Double.compare(this.getDeduction(), other.getDeduction()) != 0) return false;
        if (Double.compare(this.getTotal(), other.getTotal()) != 0) return false;
        // ranking is a primitive int, so an unset rank is 0 and matches any other row whose rank
        // was never set.
        if (this.getRanking() != other.getRanking()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PerformanceVO;
    }

    /**
     * All fields feed the hash, so a row placed in a hash-based collection must not have any
     * setter called while it is stored there.
     */
    @Override
    public int hashCode() {
        // Starting from 1, each step multiplies by 59 and adds the field hash, with 43 for null;
        // with null id and name the first two steps give 102 and 6061. Later steps overflow and
        // wrap silently as Java int arithmetic does, which is harmless because only agreement with
        // equals matters.
        int PRIME = 59;
        int result = 1;
        Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        long $completeIndex = Double.doubleToLongBits(this.getCompleteIndex());
        // Each double is turned into its raw bits and folded to 32 bits by XORing the upper half
        // into the lower, so 0.0 contributes 0.
        result = result * PRIME + (int) ($completeIndex >>> 32 ^ $completeIndex);
        long $qualityIndex = Double.doubleToLongBits(this.getQualityIndex());
        result = result * PRIME + (int) ($qualityIndex >>> 32 ^ $qualityIndex);
        long $efficiencyIndex = Double.doubleToLongBits(this.getEfficiencyIndex());
        result = result * PRIME + (int) ($efficiencyIndex >>> 32 ^ $efficiencyIndex);
        Object $date = this.getDate();
        result = result * PRIME + ($date == null ? 43 : $date.hashCode());
        long $deduction = Double.doubleToLongBits(this.getDeduction());
        result = result * PRIME + (int) ($deduction >>> 32 ^ $deduction);
        long $total = Double.doubleToLongBits(this.getTotal());
        result = result * PRIME + (int) ($total >>> 32 ^ $total);
        // ranking is added directly with no folding, so a rank of 3 adds exactly 3 after the
        // multiply.
        result = result * PRIME + this.getRanking();
        return result;
    }

    @Override
    public String toString() {
        return "PerformanceVO(userId=" + this.getUserId() + ", userName=" + this.getUserName() + ", completeIndex=" + this.getCompleteIndex() + ", qualityIndex=" + this.getQualityIndex() + ", efficiencyIndex=" + this.getEfficiencyIndex() + ", date=" + this.getDate() + ", deduction=" + this.getDeduction() + ", total=" + this.getTotal() + ", ranking=" + this.getRanking() + ")";
    }
}
