/*
 * Describes one workload record tied to a user name: stock code, notice time, department name,
 * account type and completion time as text, plus standard, actual, page and invalid workloads as
 * doubles. Values arrive only through setters after the default constructor. equals, hashCode and
 * toString span all ten fields. A WorkLoadVO never equals a WorkLoadBackVO, because the instanceof
 * test fails across the two types even when the shared fields agree.
 */
package com.ssm.StatisticsServer.model.model_vo.work;

public class WorkLoadVO {

    private String userName;  // 用户名
    private String stockCode;  //  股票代码
    /**
     * noticeTime and completeTime are unparsed text, so their format is whatever the caller
     * supplies, and equality is an exact string match.
     */
    private String noticeTime;  // 分配日期
    private String departmentName;  // 部门名称
    private String userType;  // 帐号类型 ：采集/编码/录入...
    private String completeTime;  // 任务完成时间 yyyy-MM-dd
    /**
     * The workload doubles accept any value, including negatives and NaN, with no check.
     */
    private double taskStandardWorkload;  // 工作量 ：任务标准
    private double taskActualWorkload;  // 完成数量  ：任务实际
    private double pictureWorkload;  // 页数 工作量
    private double invalidWorkload;  // 无效工作量

    public String getUserName() {
        return userName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getUserType() {
        return userType;
    }

    public String getCompleteTime() {
        return completeTime;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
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
        // Identity returns true directly; the instanceof test then rejects null and foreign types.
        if (o == this) return true;
        if (!(o instanceof WorkLoadVO)) return false;
        final WorkLoadVO other = (WorkLoadVO) o;
        // The other object's canEqual is consulted so a subclass that restricts equality keeps the
        // relation symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        // Null-safe comparison used for all six String fields: two nulls match, one null does not,
        // and otherwise String.equals decides.
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        final Object this$stockCode = this.getStockCode();
        final Object other$stockCode = other.getStockCode();
        if (this$stockCode == null ? other$stockCode != null : !this$stockCode.equals(other$stockCode)) return false;
        final Object this$noticeTime = this.getNoticeTime();
        final Object other$noticeTime = other.getNoticeTime();
        if (this$noticeTime == null ? other$noticeTime != null : !this$noticeTime.equals(other$noticeTime)) return false;
        final Object this$departmentName = this.getDepartmentName();
        final Object other$departmentName = other.getDepartmentName();
        if (this$departmentName == null ? other$departmentName != null : !this$departmentName.equals(other$departmentName))
            return false;
        final Object this$userType = this.getUserType();
        final Object other$userType = other.getUserType();
        if (this$userType == null ? other$userType != null : !this$userType.equals(other$userType)) return false;
        final Object this$completeTime = this.getCompleteTime();
        final Object other$completeTime = other.getCompleteTime();
        if (this$completeTime == null ? other$completeTime != null : !this$completeTime.equals(other$completeTime))
            return false;
        // Double.compare demands identical values: NaN matches NaN, 0.0 differs from -0.0, and
        // 0.1+0.2 does not match 0.3.
        if (Double.compare(this.getTaskStandardWorkload(), other.getTaskStandardWorkload()) != 0) return false;
        if (Double.compare(this.getTaskActualWorkload(), other.getTaskActualWorkload()) != 0) return false;
        if (Double.compare(this.getPictureWorkload(), other.getPictureWorkload()) != 0) return false;
        if (Double.compare(this.getInvalidWorkload(), other.getInvalidWorkload()) != 0) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof WorkLoadVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userName = this.getUserName();
        // Each field adds result*59 plus its share, with 43 standing in for a null String, so the
        // hash follows the same fields equals checks.
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $stockCode = this.getStockCode();
        result = result * PRIME + ($stockCode == null ? 43 : $stockCode.hashCode());
        final Object $noticeTime = this.getNoticeTime();
        result = result * PRIME + ($noticeTime == null ? 43 : $noticeTime.hashCode());
        final Object $departmentName = this.getDepartmentName();
        result = result * PRIME + ($departmentName == null ? 43 : $departmentName.hashCode());
        final Object $userType = this.getUserType();
        result = result * PRIME + ($userType == null ? 43 : $userType.hashCode());
        final Object $completeTime = this.getCompleteTime();
        result = result * PRIME + ($completeTime == null ? 43 : $completeTime.hashCode());
        final long $taskStandardWorkload = Double.doubleToLongBits(this.getTaskStandardWorkload());
        // The double's 64-bit pattern is halved and XORed down to an int; for 2.0 the bits are
        // 0x4000000000000000, giving 0x40000000 xor 0, i.e. 1073741824.
        result = result * PRIME + (int) ($taskStandardWorkload >>> 32 ^ $taskStandardWorkload);
        final long $taskActualWorkload = Double.doubleToLongBits(this.getTaskActualWorkload());
        result = result * PRIME + (int) ($taskActualWorkload >>> 32 ^ $taskActualWorkload);
        final long $pictureWorkload = Double.doubleToLongBits(this.getPictureWorkload());
        result = result * PRIME + (int) ($pictureWorkload >>> 32 ^ $pictureWorkload);
        final long $invalidWorkload = Double.doubleToLongBits(this.getInvalidWorkload());
        result = result * PRIME + (int) ($invalidWorkload >>> 32 ^ $invalidWorkload);
        // int overflow wraps silently, so the final hash may be negative; equal objects still
        // always produce the same value.
        return result;
    }

    @Override
    public String toString() {
        // Concatenation shows doubles in default form, so a count of 5 prints as 5.0, and null
        // Strings print as null.
        return "WorkLoadVO(userName=" + this.getUserName() + ", stockCode=" + this.getStockCode() + ", noticeTime=" + this.getNoticeTime() + ", departmentName=" + this.getDepartmentName() + ", userType=" + this.getUserType() + ", completeTime=" + this.getCompleteTime() + ", taskStandardWorkload=" + this.getTaskStandardWorkload() + ", taskActualWorkload=" + this.getTaskActualWorkload() + ", pictureWorkload=" + this.getPictureWorkload() + ", invalidWorkload=" + this.getInvalidWorkload() + ")";
    }
}
