/*
 * Carries one per-user row of task statistics: an ordinal, user id and name, four int counts, a
 * date string and a week number, all filled through setters. Equality and hashing cover all nine
 * fields, with the three String fields compared null-safely, so two rows that differ only in sort
 * are unequal.
 */
package com.ssm.StatisticsServer.model.model_vo.task;

public class TaskVO {// 统计任务数量--- 送检  超时 返单 合格
    private int sort;  // 序号
    private String userId;  // 用户工号
    private String userName;  // 用户名
    private int achieveNum;  // 送检数
    private int claimNum;  // 合格数
    private int timeoutNum;  // 超时数
    private int backNum;  // 返单数
    /**
     * Kept as text, so equals compares it character for character and two spellings of the same
     * day do not match.
     */
    private String datetime;  // 日期时间 yyyy-MM-dd
    private int week;  // 周

    public int getSort() {
        return sort;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getAchieveNum() {
        return achieveNum;
    }

    public int getClaimNum() {
        return claimNum;
    }

    public int getTimeoutNum() {
        return timeoutNum;
    }

    public int getBackNum() {
        return backNum;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getWeek() {
        return week;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAchieveNum(int achieveNum) {
        this.achieveNum = achieveNum;
    }

    public void setClaimNum(int claimNum) {
        this.claimNum = claimNum;
    }

    public void setTimeoutNum(int timeoutNum) {
        this.timeoutNum = timeoutNum;
    }

    public void setBackNum(int backNum) {
        this.backNum = backNum;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check returns early; instanceof then rejects null and other types before
        // the cast.
        if (o == this) return true;
        if (!(o instanceof TaskVO)) return false;
        final TaskVO other = (TaskVO) o;
        // A subclass that overrides canEqual can use this call to refuse equality with a plain
        // TaskVO.
        if (!other.canEqual(this)) return false;
        if (this.getSort() != other.getSort()) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        // Null-safe test, repeated for each String field: two nulls match, a null and a non-null
        // do not, and two non-nulls go through String.equals.
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        if (this.getAchieveNum() != other.getAchieveNum()) return false;
        if (this.getClaimNum() != other.getClaimNum()) return false;
        if (this.getTimeoutNum() != other.getTimeoutNum()) return false;
        if (this.getBackNum() != other.getBackNum()) return false;
        final Object this$datetime = this.getDatetime();
        final Object other$datetime = other.getDatetime();
        if (this$datetime == null ? other$datetime != null : !this$datetime.equals(other$datetime)) return false;
        if (this.getWeek() != other.getWeek()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof TaskVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Each step is result*59 plus the field's share; the int arithmetic wraps on overflow
        // without error, so large counts can give a negative hash.
        result = result * PRIME + this.getSort();
        final Object $userId = this.getUserId();
        // A null String adds the constant 43 in place of calling hashCode, so null fields hash
        // without throwing.
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        result = result * PRIME + this.getAchieveNum();
        result = result * PRIME + this.getClaimNum();
        result = result * PRIME + this.getTimeoutNum();
        result = result * PRIME + this.getBackNum();
        final Object $datetime = this.getDatetime();
        result = result * PRIME + ($datetime == null ? 43 : $datetime.hashCode());
        result = result * PRIME + this.getWeek();
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints a null userId, userName or datetime as the word null.
        return "TaskVO(sort=" + this.getSort() + ", userId=" + this.getUserId() + ", userName=" + this.getUserName() + ", achieveNum=" + this.getAchieveNum() + ", claimNum=" + this.getClaimNum() + ", timeoutNum=" + this.getTimeoutNum() + ", backNum=" + this.getBackNum() + ", datetime=" + this.getDatetime() + ", week=" + this.getWeek() + ")";
    }
}
