/*
 * Mutable holder for one deduction entry: four strings (time, department name, notice time,
 * reason) and a double points value, filled through setters after default construction. The time
 * and noticeTime fields are separate and are compared separately, so entries that differ only in
 * one of them are unequal. equals and hashCode read all five fields through the getters in the
 * same order, giving value equality for use in sets or as map keys. toString prints the same
 * fields for logging.
 */
package com.ssm.StatisticsServer.model.model_vo.performance;

public class PerformanceDeVO {

    /** 抽查通报时间 */
    private String time;

    /** 来自部门 */
    private String departmentName;

    /** 抽查通报时间 */
    private String noticeTime;

    /** 扣分原因 */
    private String pointsReason;

    /** 扣分 */
    private double points;

    public String getTime() {
        return time;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public String getPointsReason() {
        return pointsReason;
    }

    public double getPoints() {
        return points;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setPointsReason(String pointsReason) {
        this.pointsReason = pointsReason;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PerformanceDeVO)) return false;
        PerformanceDeVO other = (PerformanceDeVO) o;
        // Calling the other object's canEqual, not only instanceof, lets a subclass that overrides
        // canEqual to require its own type refuse equality from both sides, so a.equals(b) and
        // b.equals(a) agree.
        if (!other.canEqual(this)) return false;
        Object this$time = this.getTime();
        Object other$time = other.getTime();
        // Two null fields count as equal and null against non-null as unequal, without calling
        // equals on a null reference.
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
        Object this$departmentName = this.getDepartmentName();
        Object other$departmentName = other.getDepartmentName();
        if (this$departmentName == null ? other$departmentName != null : !this$departmentName.equals(other$departmentName))
            return false;
        Object this$noticeTime = this.getNoticeTime();
        Object other$noticeTime = other.getNoticeTime();
        if (this$noticeTime == null ? other$noticeTime != null : !this$noticeTime.equals(other$noticeTime))
            return false;
        Object this$pointsReason = this.getPointsReason();
        Object other$pointsReason = other.getPointsReason();
        if (this$pointsReason == null ? other$pointsReason != null : !this$pointsReason.equals(other$pointsReason))
            return false;
        // Double.compare, unlike ==, makes NaN equal to NaN and 0.0 unequal to -0.0, which keeps
        // equals consistent with the bit-based hash below.
        if (Double.compare(this.getPoints(), other.getPoints()) != 0) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PerformanceDeVO;
    }

    /**
     * The hash depends on every mutable field, so changing any of them after the object is stored
     * in a HashSet or used as a HashMap key leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 plus its hash, with 43 used for null; with all
        // four strings null and points 0.0 the steps give 102, 6061, 357642, 21100921 and finally
        // 1244954339.
        int PRIME = 59;
        int result = 1;
        Object $time = this.getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());
        Object $departmentName = this.getDepartmentName();
        result = result * PRIME + ($departmentName == null ? 43 : $departmentName.hashCode());
        Object $noticeTime = this.getNoticeTime();
        result = result * PRIME + ($noticeTime == null ? 43 : $noticeTime.hashCode());
        Object $pointsReason = this.getPointsReason();
        result = result * PRIME + ($pointsReason == null ? 43 : $pointsReason.hashCode());
        // The 64-bit pattern is reduced to an int by XORing its high half into its low half; 0.0
        // gives 0, while -0.0 gives Integer.MIN_VALUE, in line with equals treating them as
        // different.
        long $points = Double.doubleToLongBits(this.getPoints());
        result = result * PRIME + (int) ($points >>> 32 ^ $points);
        return result;
    }

    @Override
    public String toString() {
        return "PerformanceDeVO(time=" + this.getTime() + ", departmentName=" + this.getDepartmentName() + ", noticeTime=" + this.getNoticeTime() + ", pointsReason=" + this.getPointsReason() + ", points=" + this.getPoints() + ")";
    }
}
