/*
 * Describes one workload record: a stock code, notice time, department name, account type and
 * completion time as text, plus five double workload measures. Only the default constructor
 * exists, so each field starts as null or 0.0 until its setter runs. equals, hashCode and toString
 * all cover the ten fields, comparing the text fields null-safely and the doubles through their
 * exact bit patterns. Unlike WorkLoadVO it carries an effective workload and no user name.
 */
package com.ssm.StatisticsServer.model.model_vo.work;

public class WorkLoadBackVO {

    private String stockCode;  //  股票代码
    /**
     * Dates are plain Strings; nothing here parses or checks their format, so any text a caller
     * sets is stored and compared as it is.
     */
    private String noticeTime;  // 分配日期
    private String departmentName;  // 部门名称
    private String userType;  // 帐号类型 ：采集/编码/录入...
    private String completeTime;  // 任务完成时间 yyyy-MM-dd
    /**
     * None of the five doubles is range-checked; negative values and NaN are stored unchanged.
     */
    private double taskStandardWorkload;  // 工作量 ：任务标准
    private double taskActualWorkload;  // 完成数量  ：任务实际
    private double effectiveWorkload;  // 有效工作量
    private double invalidWorkload;  // 无效工作量
    private double pictureWorkload;  // 页数 工作量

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

    public double getEffectiveWorkload() {
        return effectiveWorkload;
    }

    public double getInvalidWorkload() {
        return invalidWorkload;
    }

    public double getPictureWorkload() {
        return pictureWorkload;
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

    public void setEffectiveWorkload(double effectiveWorkload) {
        this.effectiveWorkload = effectiveWorkload;
    }

    public void setInvalidWorkload(double invalidWorkload) {
        this.invalidWorkload = invalidWorkload;
    }

    public void setPictureWorkload(double pictureWorkload) {
        this.pictureWorkload = pictureWorkload;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference returns true at once; instanceof then turns away null and unrelated types
        // before the cast.
        if (o == this) return true;
        if (!(o instanceof WorkLoadBackVO)) return false;
        final WorkLoadBackVO other = (WorkLoadBackVO) o;
        // canEqual is asked of the other object, so a subclass overriding it can decline to equal
        // a plain WorkLoadBackVO and equality stays symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$stockCode = this.getStockCode();
        final Object other$stockCode = other.getStockCode();
        // Null-safe String test used for all five text fields: both null counts as a match, one
        // null as a mismatch, otherwise String.equals decides.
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
        // Doubles must match exactly under Double.compare: NaN equals NaN, 0.0 and -0.0 differ,
        // and a workload summed as 0.1+0.2 does not equal one stored as 0.3.
        if (Double.compare(this.getTaskStandardWorkload(), other.getTaskStandardWorkload()) != 0) return false;
        if (Double.compare(this.getTaskActualWorkload(), other.getTaskActualWorkload()) != 0) return false;
        if (Double.compare(this.getEffectiveWorkload(), other.getEffectiveWorkload()) != 0) return false;
        if (Double.compare(this.getInvalidWorkload(), other.getInvalidWorkload()) != 0) return false;
        if (Double.compare(this.getPictureWorkload(), other.getPictureWorkload()) != 0) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof WorkLoadBackVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $stockCode = this.getStockCode();
        // The hash starts at 1 and each field adds result*59 plus its share; a null String
        // contributes 43 so no NullPointerException arises.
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
        // doubleToLongBits gives the 64-bit pattern, and XOR of its top and bottom halves cut to
        // int forms the share; for 1.0 that is 0x3FF00000 xor 0, i.e. 1072693248.
        result = result * PRIME + (int) ($taskStandardWorkload >>> 32 ^ $taskStandardWorkload);
        final long $taskActualWorkload = Double.doubleToLongBits(this.getTaskActualWorkload());
        result = result * PRIME + (int) ($taskActualWorkload >>> 32 ^ $taskActualWorkload);
        final long $effectiveWorkload = Double.doubleToLongBits(this.getEffectiveWorkload());
        result = result * PRIME + (int) ($effectiveWorkload >>> 32 ^ $effectiveWorkload);
        final long $invalidWorkload = Double.doubleToLongBits(this.getInvalidWorkload());
        result = result * PRIME + (int) ($invalidWorkload >>> 32 ^ $invalidWorkload);
        final long $pictureWorkload = Double.doubleToLongBits(this.getPictureWorkload());
        result = result * PRIME + (int) ($pictureWorkload >>> 32 ^ $pictureWorkload);
        // Overflow wraps around silently, so a negative hash is normal and still consistent with
        // equals.
        return result;
    }

    @Override
    public String toString() {
        // Doubles print in Java's default form, so a whole workload such as 2 shows as 2.0, and
        // null text fields show as null.
        return "WorkLoadBackVO(stockCode=" + this.getStockCode() + ", noticeTime=" + this.getNoticeTime() + ", departmentName=" + this.getDepartmentName() + ", userType=" + this.getUserType() + ", completeTime=" + this.getCompleteTime() + ", taskStandardWorkload=" + this.getTaskStandardWorkload() + ", taskActualWorkload=" + this.getTaskActualWorkload() + ", effectiveWorkload=" + this.getEffectiveWorkload() + ", invalidWorkload=" + this.getInvalidWorkload() + ", pictureWorkload=" + this.getPictureWorkload() + ")";
    }
}
