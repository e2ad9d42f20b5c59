/*
 * Holds one user's workload figures for a completion time and week as mutable fields behind
 * getters and setters. equals, hashCode and toString all cover the same nine fields, so two
 * instances are equal only when every field matches. canEqual lets a subclass refuse equality with
 * a plain WorkVO. The double fields are compared with Double.compare, not ==, which keeps equals
 * consistent with hashCode's use of doubleToLongBits.
 */
package com.ssm.StatisticsServer.model.model_vo.work;

public class WorkVO {
    private String completeTime;

    /**
     * A primitive int, so a week that was never set reads as 0, and equals and hashCode treat that
     * 0 like any other week.
     */
    private int week;

    private String userName;

    private String userId;

    private String userType;

    /**
     * The four workload fields are primitives and default to 0.0; none of them can be null.
     */
    private double taskStandardWorkload;

    private double taskActualWorkload;

    private double pictureWorkload;

    private double invalidWorkload;

    public String getCompleteTime() {
        return completeTime;
    }

    public int getWeek() {
        return week;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public double getTaskStandardWorkload() {
        return taskStandardWorkload;
    }

    public double getTaskActualWorkload() {
        return taskActualWorkload;
    }

    public double getPictureWorkload() {
        return pictureWorkload;
    }

    public double getInvalidWorkload() {
        return invalidWorkload;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setTaskStandardWorkload(double taskStandardWorkload) {
        this.taskStandardWorkload = taskStandardWorkload;
    }

    public void setTaskActualWorkload(double taskActualWorkload) {
        this.taskActualWorkload = taskActualWorkload;
    }

    public void setPictureWorkload(double pictureWorkload) {
        this.pictureWorkload = pictureWorkload;
    }

    public void setInvalidWorkload(double invalidWorkload) {
        this.invalidWorkload = invalidWorkload;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WorkVO)) return false;
        final WorkVO other = (WorkVO) o;
        // Asking the other object's canEqual keeps equals symmetric: if a subclass overrides
        // canEqual to reject plain WorkVO instances, then both a.equals(b) and b.equals(a) return
        // false.
        if (!other.canEqual(this)) return false;
        Object this$completeTime = this.getCompleteTime();
        Object other$completeTime = other.getCompleteTime();
        // This comparison is null-safe: two null completeTimes count as equal, while one null and
        // one non-null value make the objects unequal.
        if (this$completeTime == null ? other$completeTime != null : !this$completeTime.equals(other$completeTime))
            return false;
        if (this.getWeek() != other.getWeek()) return false;
        Object this$userName = this.getUserName();
        Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        Object this$userId = this.getUserId();
        Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        Object this$userType = this.getUserType();
        Object other$userType = other.getUserType();
        if (this$userType == null ? other$userType != null : !this$userType.equals(other$userType)) return false;
        // Double.compare compares values the way their bit patterns do, so NaN equals NaN and 0.0
        // differs from -0.0, which is the same split hashCode makes.
        if (Double.compare(this.getTaskStandardWorkload(), other.getTaskStandardWorkload()) != 0) return false;
        if (Double.compare(this.getTaskActualWorkload(), other.getTaskActualWorkload()) != 0) return false;
        if (Double.compare(this.getPictureWorkload(), other.getPictureWorkload()) != 0) return false;
        if (Double.compare(this.getInvalidWorkload(), other.getInvalidWorkload()) != 0) return false;
        return true;
    }

    /**
     * A subclass that adds its own state should override this to test for its own type, so
     * equality against a plain WorkVO fails in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof WorkVO;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + fieldHash, starting from 1, and a null
        // reference adds 43. For example, a null completeTime gives 1*59+43 = 102, and then week 3
        // gives 102*59+3 = 6021.
        final int PRIME = 59;
        int result = 1;
        Object $completeTime = this.getCompleteTime();
        result = result * PRIME + ($completeTime == null ? 43 : $completeTime.hashCode());
        result = result * PRIME + this.getWeek();
        Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        Object $userType = this.getUserType();
        result = result * PRIME + ($userType == null ? 43 : $userType.hashCode());
        final long $taskStandardWorkload = Double.doubleToLongBits(this.getTaskStandardWorkload());
        // The 64-bit pattern of the double is folded to 32 bits by XORing its high half into its
        // low half, as Double.hashCode does, so 0.0 contributes 0.
        result = result * PRIME + (int) ($taskStandardWorkload >>> 32 ^ $taskStandardWorkload);
        final long $taskActualWorkload = Double.doubleToLongBits(this.getTaskActualWorkload());
        result = result * PRIME + (int) ($taskActualWorkload >>> 32 ^ $taskActualWorkload);
        final long $pictureWorkload = Double.doubleToLongBits(this.getPictureWorkload());
        result = result * PRIME + (int) ($pictureWorkload >>> 32 ^ $pictureWorkload);
        final long $invalidWorkload = Double.doubleToLongBits(this.getInvalidWorkload());
        result = result * PRIME + (int) ($invalidWorkload >>> 32 ^ $invalidWorkload);
        return result;
    }

    @Override
    public String toString() {
        // Null string fields print as the text "null", and doubles use Double.toString.
        return "WorkVO(completeTime=" + this.getCompleteTime() + ", week=" + this.getWeek() + ", userName=" + this.getUserName() + ", userId=" + this.getUserId() + ", userType=" + this.getUserType() + ", taskStandardWorkload=" + this.getTaskStandardWorkload() + ", taskActualWorkload=" + this.getTaskActualWorkload() + ", pictureWorkload=" + this.getPictureWorkload() + ", invalidWorkload=" + this.getInvalidWorkload() + ")";
    }
}
