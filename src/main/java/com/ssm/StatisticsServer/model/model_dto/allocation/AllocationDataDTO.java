/*
 * Carries a set of allocation settings between layers as 24 string-valued properties: wage and
 * formula text, point rewards and deductions, weights, award limits, start values, result-display
 * flags, timeout thresholds and the user openid. Values are stored exactly as passed, with no
 * parsing, trimming or range checks, so any numeric meaning is left to the code that reads them.
 * An instance is built either empty and then filled by setters, or through the 23-argument
 * constructor, which leaves openId unset. equals, hashCode and toString all cover the same 24
 * properties in the same order, and all read them through the getters.
 */
package com.ssm.StatisticsServer.model.model_dto.allocation;

public class AllocationDataDTO {
    /** 时薪 */
    private String hourWage;
    /** 净工资公式 */
    private String netWageFormula;
    /** 功分奖励增长 */
    private String meritIncrease;
    /** 超时扣功分 */
    private String timeoutPoints;
    /** 回滚功分 */
    private String rollbackPoints;
    /** 奖励人数 */
    private String rewardPeople;
    /** 任务分权重 */
    private String taskWeight;
    /** 质量分权重 */
    private String qualityWeight;
    /** 效率分权重 */
    private String efficiencyWeight;
    /** 每日奖励 */
    private String dayAward;
    /** 最高奖励 */
    private String tallestAward;
    /** 完成任务奖励 */
    private String compledTask;
    /** 转换比例 */
    private String convert;
    /** 裁判起始值 */
    private String refereeStart;
    /** 辅标起始值 */
    private String auxiliaryStart;
    /** 主标起始值 */
    private String mainStart;
    /** 从标起始值 */
    private String followStart;
    /** 驳回任务所带图片扣功分 */
    private String picDeductPerformance;
    /** 考核结果 */
    private String testResult;
    /** 结果显示考核答案 */
    private String resultShowAnswer;
    /** 任务超时阈值 */
    private String taskTimeOut;
    /** 结算超时阈值 */
    private String accountTimeOut;
    /** 认领超时阈值 */
    private String claimTimeOut;
    /** 用户openid */
    private String openId;

    /**
     * Leaves every property null, and callers fill what they need through the setters. Unset
     * properties compare equal to other nulls in equals and contribute 43 each in hashCode.
     */
    public AllocationDataDTO(){}

    /**
     * Assigns the 23 parameters by position to the property of the same name. Because all of them
     * are String, swapping two arguments still compiles and silently stores values under the wrong
     * property. openId is not a parameter, so it stays null until setOpenId is called, and a DTO
     * built here with openId unset is not equal to an otherwise identical one that has an openId.
     */
    public AllocationDataDTO(String hourWage, String netWageFormula, String meritIncrease, String timeoutPoints, String rollbackPoints, String rewardPeople, String taskWeight, String qualityWeight, String efficiencyWeight, String dayAward, String tallestAward, String compledTask, String convert, String refereeStart, String auxiliaryStart, String mainStart, String followStart, String picDeductPerformance, String testResult, String resultShowAnswer, String taskTimeOut, String accountTimeOut, String claimTimeOut) {
        // No argument is checked before assignment, so null and empty strings are kept as given.
        this.hourWage = hourWage;
        this.netWageFormula = netWageFormula;
        this.meritIncrease = meritIncrease;
        this.timeoutPoints = timeoutPoints;
        this.rollbackPoints = rollbackPoints;
        this.rewardPeople = rewardPeople;
        this.taskWeight = taskWeight;
        this.qualityWeight = qualityWeight;
        this.efficiencyWeight = efficiencyWeight;
        this.dayAward = dayAward;
        this.tallestAward = tallestAward;
        this.compledTask = compledTask;
        this.convert = convert;
        this.refereeStart = refereeStart;
        this.auxiliaryStart = auxiliaryStart;
        this.mainStart = mainStart;
        this.followStart = followStart;
        this.picDeductPerformance = picDeductPerformance;
        this.testResult = testResult;
        this.resultShowAnswer = resultShowAnswer;
        this.taskTimeOut = taskTimeOut;
        this.accountTimeOut = accountTimeOut;
        this.claimTimeOut = claimTimeOut;
    }

    /**
     * Getters return the stored string unchanged. equals, hashCode and toString call the getters
     * rather than reading fields, so a subclass that overrides a getter also changes those
     * results.
     */
    public String getHourWage() {
        return hourWage;
    }

    public String getNetWageFormula() {
        return netWageFormula;
    }

    public String getMeritIncrease() {
        return meritIncrease;
    }

    public String getTimeoutPoints() {
        return timeoutPoints;
    }

    public String getRollbackPoints() {
        return rollbackPoints;
    }

    public String getRewardPeople() {
        return rewardPeople;
    }

    public String getTaskWeight() {
        return taskWeight;
    }

    public String getQualityWeight() {
        return qualityWeight;
    }

    public String getEfficiencyWeight() {
        return efficiencyWeight;
    }

    public String getDayAward() {
        return dayAward;
    }

    public String getTallestAward() {
        return tallestAward;
    }

    public String getCompledTask() {
        return compledTask;
    }

    public String getConvert() {
        return convert;
    }

    public String getRefereeStart() {
        return refereeStart;
    }

    public String getAuxiliaryStart() {
        return auxiliaryStart;
    }

    public String getMainStart() {
        return mainStart;
    }

    public String getFollowStart() {
        return followStart;
    }

    public String getPicDeductPerformance() {
        return picDeductPerformance;
    }

    public String getTestResult() {
        return testResult;
    }

    public String getResultShowAnswer() {
        return resultShowAnswer;
    }

    public String getTaskTimeOut() {
        return taskTimeOut;
    }

    public String getAccountTimeOut() {
        return accountTimeOut;
    }

    public String getClaimTimeOut() {
        return claimTimeOut;
    }

    /**
     * openId is the only property without a constructor parameter, so this returns null unless
     * setOpenId has run.
     */
    public String getOpenId() {
        return openId;
    }

    /**
     * Setters overwrite the current value without validation, so null, empty or non-numeric text
     * is accepted here and only causes trouble, if at all, where the value is later parsed.
     */
    public void setHourWage(String hourWage) {
        this.hourWage = hourWage;
    }

    public void setNetWageFormula(String netWageFormula) {
        this.netWageFormula = netWageFormula;
    }

    public void setMeritIncrease(String meritIncrease) {
        this.meritIncrease = meritIncrease;
    }

    public void setTimeoutPoints(String timeoutPoints) {
        this.timeoutPoints = timeoutPoints;
    }

    public void setRollbackPoints(String rollbackPoints) {
        this.rollbackPoints = rollbackPoints;
    }

    public void setRewardPeople(String rewardPeople) {
        this.rewardPeople = rewardPeople;
    }

    public void setTaskWeight(String taskWeight) {
        this.taskWeight = taskWeight;
    }

    public void setQualityWeight(String qualityWeight) {
        this.qualityWeight = qualityWeight;
    }

    public void setEfficiencyWeight(String efficiencyWeight) {
        this.efficiencyWeight = efficiencyWeight;
    }

    public void setDayAward(String dayAward) {
        this.dayAward = dayAward;
    }

    public void setTallestAward(String tallestAward) {
        this.tallestAward = tallestAward;
    }

    public void setCompledTask(String compledTask) {
        this.compledTask = compledTask;
    }

    public void setConvert(String convert) {
        this.convert = convert;
    }

    public void setRefereeStart(String refereeStart) {
        this.refereeStart = refereeStart;
    }

    public void setAuxiliaryStart(String auxiliaryStart) {
        this.auxiliaryStart = auxiliaryStart;
    }

    public void setMainStart(String mainStart) {
        this.mainStart = mainStart;
    }

    public void setFollowStart(String followStart) {
        this.followStart = followStart;
    }

    public void setPicDeductPerformance(String picDeductPerformance) {
        this.picDeductPerformance = picDeductPerformance;
    }

    public void setTestResult(String testResult) {
        this.testResult = testResult;
    }

    public void setResultShowAnswer(String resultShowAnswer) {
        this.resultShowAnswer = resultShowAnswer;
    }

    /**
     * Timeout thresholds are stored as text, with no unit, zero or sign check here, so a value
     * such as "-5" is kept as given.
     */
    public void setTaskTimeOut(String taskTimeOut) {
        this.taskTimeOut = taskTimeOut;
    }

    public void setAccountTimeOut(String accountTimeOut) {
        this.accountTimeOut = accountTimeOut;
    }

    public void setClaimTimeOut(String claimTimeOut) {
        this.claimTimeOut = claimTimeOut;
    }

    /**
     * This is the only way to give openId a value.
     */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference short-circuits to true without reading any property.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false at this point.
        if (!(o instanceof AllocationDataDTO)) return false;
        final AllocationDataDTO other = (AllocationDataDTO) o;
        // Asks the other object whether it accepts this type as an equal. A subclass that
        // overrides canEqual to require its own type makes comparisons with a plain
        // AllocationDataDTO false in both directions, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$hourWage = this.getHourWage();
        final Object other$hourWage = other.getHourWage();
        // Every property uses the same null-safe pattern: two nulls count as equal, one null and
        // one non-null count as different, and otherwise String.equals decides. For example,
        // hourWage null against null passes, while null against "20" returns false.
        if (this$hourWage == null ? other$hourWage != null : !this$hourWage.equals(other$hourWage)) return false;
        final Object this$netWageFormula = this.getNetWageFormula();
        final Object other$netWageFormula = other.getNetWageFormula();
        // The formula is compared as raw text, so formulas that differ only in spacing or operand
        // order count as different.
        if (this$netWageFormula == null ? other$netWageFormula != null : !this$netWageFormula.equals(other$netWageFormula))
            return false;
        final Object this$meritIncrease = this.getMeritIncrease();
        final Object other$meritIncrease = other.getMeritIncrease();
        if (this$meritIncrease == null ? other$meritIncrease != null : !this$meritIncrease.equals(other$meritIncrease))
            return false;
        final Object this$timeoutPoints = this.getTimeoutPoints();
        final Object other$timeoutPoints = other.getTimeoutPoints();
        if (this$timeoutPoints == null ? other$timeoutPoints != null : !this$timeoutPoints.equals(other$timeoutPoints))
            return false;
        final Object this$rollbackPoints = this.getRollbackPoints();
        final Object other$rollbackPoints = other.getRollbackPoints();
        if (this$rollbackPoints == null ? other$rollbackPoints != null : !this$rollbackPoints.equals(other$rollbackPoints))
            return false;
        final Object this$rewardPeople = this.getRewardPeople();
        final Object other$rewardPeople = other.getRewardPeople();
        if (this$rewardPeople == null ? other$rewardPeople != null : !this$rewardPeople.equals(other$rewardPeople))
            return false;
        final Object this$taskWeight = this.getTaskWeight();
        final Object other$taskWeight = other.getTaskWeight();
        if (this$taskWeight == null ? other$taskWeight != null : !this$taskWeight.equals(other$taskWeight))
            return false;
        final Object this$qualityWeight = this.getQualityWeight();
        final Object other$qualityWeight = other.getQualityWeight();
        if (this$qualityWeight == null ? other$qualityWeight != null : !this$qualityWeight.equals(other$qualityWeight))
            return false;
        final Object this$efficiencyWeight = this.getEfficiencyWeight();
        final Object other$efficiencyWeight = other.getEfficiencyWeight();
        if (this$efficiencyWeight == null ? other$efficiencyWeight != null : !this$efficiencyWeight.equals(other$efficiencyWeight))
            return false;
        final Object this$dayAward = this.getDayAward();
        final Object other$dayAward = other.getDayAward();
        if (this$dayAward == null ? other$dayAward != null : !this$dayAward.equals(other$dayAward)) return false;
        final Object this$tallestAward = this.getTallestAward();
        final Object other$tallestAward = other.getTallestAward();
        if (this$tallestAward == null ? other$tallestAward != null : !this$tallestAward.equals(other$tallestAward))
            return false;
        final Object this$compledTask = this.getCompledTask();
        final Object other$compledTask = other.getCompledTask();
        if (this$compledTask == null ? other$compledTask != null : !this$compledTask.equals(other$compledTask))
            return false;
        final Object this$convert = this.getConvert();
        final Object other$convert = other.getConvert();
        if (this$convert == null ? other$convert != null : !this$convert.equals(other$convert)) return false;
        final Object this$refereeStart = this.getRefereeStart();
        final Object other$refereeStart = other.getRefereeStart();
        if (this$refereeStart == null ? other$refereeStart != null : !this$refereeStart.equals(other$refereeStart))
            return false;
        final Object this$auxiliaryStart = this.getAuxiliaryStart();
        final Object other$auxiliaryStart = other.getAuxiliaryStart();
        if (this$auxiliaryStart == null ? other$auxiliaryStart != null : !this$auxiliaryStart.equals(other$auxiliaryStart))
            return false;
        final Object this$mainStart = this.getMainStart();
        final Object other$mainStart = other.getMainStart();
        if (this$mainStart == null ? other$mainStart != null : !this$mainStart.equals(other$mainStart)) return false;
        final Object this$followStart = this.getFollowStart();
        final Object other$followStart = other.getFollowStart();
        if (this$followStart == null ? other$followStart != null : !this$followStart.equals(other$followStart))
            return false;
        final Object this$picDeductPerformance = this.getPicDeductPerformance();
        final Object other$picDeductPerformance = other.getPicDeductPerformance();
        if (this$picDeductPerformance == null ? other$picDeductPerformance != null : !this$picDeductPerformance.equals(other$picDeductPerformance))
            return false;
        final Object this$testResult = this.getTestResult();
        final Object other$testResult = other.getTestResult();
        if (this$testResult == null ? other$testResult != null : !this$testResult.equals(other$testResult))
            return false;
        final Object this$resultShowAnswer = this.getResultShowAnswer();
        final Object other$resultShowAnswer = other.getResultShowAnswer();
        if (this$resultShowAnswer == null ? other$resultShowAnswer != null : !this$resultShowAnswer.equals(other$resultShowAnswer))
            return false;
        final Object this$taskTimeOut = this.getTaskTimeOut();
        final Object other$taskTimeOut = other.getTaskTimeOut();
        // The timeout thresholds are compared as text too, so "30" and "030" differ.
        if (this$taskTimeOut == null ? other$taskTimeOut != null : !this$taskTimeOut.equals(other$taskTimeOut))
            return false;
        final Object this$accountTimeOut = this.getAccountTimeOut();
        final Object other$accountTimeOut = other.getAccountTimeOut();
        if (this$accountTimeOut == null ? other$accountTimeOut != null : !this$accountTimeOut.equals(other$accountTimeOut))
            return false;
        final Object this$claimTimeOut = this.getClaimTimeOut();
        final Object other$claimTimeOut = other.getClaimTimeOut();
        if (this$claimTimeOut == null ? other$claimTimeOut != null : !this$claimTimeOut.equals(other$claimTimeOut))
            return false;
        // openId takes part in equality, so two DTOs with identical settings but different or
        // missing openId values are not equal.
        final Object this$openId = this.getOpenId();
        final Object other$openId = other.getOpenId();
        if (this$openId == null ? other$openId != null : !this$openId.equals(other$openId)) return false;
        // Reached only when all 24 pairs have matched.
        return true;
    }

    /**
     * Accepts any AllocationDataDTO, including subclasses. A subclass that adds state can override
     * this to narrow the match.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AllocationDataDTO;
    }

    @Override
    public int hashCode() {
        // Folds the 24 properties in the same order as equals, multiplying the running value by 59
        // before adding each property's hash. Because it uses the same properties as equals, equal
        // objects always produce equal codes.
        final int PRIME = 59;
        int result = 1;
        // Each property is read once through its getter into a local before it is hashed.
        final Object $hourWage = this.getHourWage();
        // A null property contributes 43 instead of calling hashCode. With hourWage null the
        // running value becomes 1*59+43 = 102, and a null netWageFormula next gives 102*59+43 =
        // 6061.
        result = result * PRIME + ($hourWage == null ? 43 : $hourWage.hashCode());
        final Object $netWageFormula = this.getNetWageFormula();
        result = result * PRIME + ($netWageFormula == null ? 43 : $netWageFormula.hashCode());
        final Object $meritIncrease = this.getMeritIncrease();
        result = result * PRIME + ($meritIncrease == null ? 43 : $meritIncrease.hashCode());
        final Object $timeoutPoints = this.getTimeoutPoints();
        // The int arithmetic wraps silently on overflow after a few properties. That is acceptable
        // for a hash code, but it means the result can be negative.
        result = result * PRIME + ($timeoutPoints == null ? 43 : $timeoutPoints.hashCode());
        final Object $rollbackPoints = this.getRollbackPoints();
        result = result * PRIME + ($rollbackPoints == null ? 43 : $rollbackPoints.hashCode());
        final Object $rewardPeople = this.getRewardPeople();
        result = result * PRIME + ($rewardPeople == null ? 43 : $rewardPeople.hashCode());
        final Object $taskWeight = this.getTaskWeight();
        result = result * PRIME + ($taskWeight == null ? 43 : $taskWeight.hashCode());
        final Object $qualityWeight = this.getQualityWeight();
        result = result * PRIME + ($qualityWeight == null ? 43 : $qualityWeight.hashCode());
        final Object $efficiencyWeight = this.getEfficiencyWeight();
        result = result * PRIME + ($efficiencyWeight == null ? 43 : $efficiencyWeight.hashCode());
        final Object $dayAward = this.getDayAward();
        result = result * PRIME + ($dayAward == null ? 43 : $dayAward.hashCode());
        final Object $tallestAward = this.getTallestAward();
        result = result * PRIME + ($tallestAward == null ? 43 : $tallestAward.hashCode());
        final Object $compledTask = this.getCompledTask();
        result = result * PRIME + ($compledTask == null ? 43 : $compledTask.hashCode());
        final Object $convert = this.getConvert();
        result = result * PRIME + ($convert == null ? 43 : $convert.hashCode());
        final Object $refereeStart = this.getRefereeStart();
        result = result * PRIME + ($refereeStart == null ? 43 : $refereeStart.hashCode());
        final Object $auxiliaryStart = this.getAuxiliaryStart();
        result = result * PRIME + ($auxiliaryStart == null ? 43 : $auxiliaryStart.hashCode());
        final Object $mainStart = this.getMainStart();
        result = result * PRIME + ($mainStart == null ? 43 : $mainStart.hashCode());
        final Object $followStart = this.getFollowStart();
        result = result * PRIME + ($followStart == null ? 43 : $followStart.hashCode());
        final Object $picDeductPerformance = this.getPicDeductPerformance();
        result = result * PRIME + ($picDeductPerformance == null ? 43 : $picDeductPerformance.hashCode());
        final Object $testResult = this.getTestResult();
        result = result * PRIME + ($testResult == null ? 43 : $testResult.hashCode());
        final Object $resultShowAnswer = this.getResultShowAnswer();
        result = result * PRIME + ($resultShowAnswer == null ? 43 : $resultShowAnswer.hashCode());
        final Object $taskTimeOut = this.getTaskTimeOut();
        result = result * PRIME + ($taskTimeOut == null ? 43 : $taskTimeOut.hashCode());
        final Object $accountTimeOut = this.getAccountTimeOut();
        result = result * PRIME + ($accountTimeOut == null ? 43 : $accountTimeOut.hashCode());
        final Object $claimTimeOut = this.getClaimTimeOut();
        result = result * PRIME + ($claimTimeOut == null ? 43 : $claimTimeOut.hashCode());
        final Object $openId = this.getOpenId();
        // openId is hashed last, matching equals. A DTO whose openId or any other property is
        // changed after it was added to a HashSet, or used as a HashMap key, will usually no
        // longer be found there.
        result = result * PRIME + ($openId == null ? 43 : $openId.hashCode());
        // The result depends only on property values, not on identity, so two separately built
        // DTOs with the same 24 values return the same code.
        return result;
    }

    @Override
    public String toString() {
        // Concatenates all 24 properties as name=value pairs in declaration order, with null
        // values appearing as the text null. The openId value is included verbatim, so anything
        // that prints or logs the object shows it.
        return "AllocationDataDTO(hourWage=" + this.getHourWage() + ", netWageFormula=" + this.getNetWageFormula() + ", meritIncrease=" + this.getMeritIncrease() + ", timeoutPoints=" + this.getTimeoutPoints() + ", rollbackPoints=" + this.getRollbackPoints() + ", rewardPeople=" + this.getRewardPeople() + ", taskWeight=" + this.getTaskWeight() + ", qualityWeight=" + this.getQualityWeight() + ", efficiencyWeight=" + this.getEfficiencyWeight() + ", dayAward=" + this.getDayAward() + ", tallestAward=" + this.getTallestAward() + ", compledTask=" + this.getCompledTask() + ", convert=" + this.getConvert() + ", refereeStart=" + this.getRefereeStart() + ", auxiliaryStart=" + this.getAuxiliaryStart() + ", mainStart=" + this.getMainStart() + ", followStart=" + this.getFollowStart() + ", picDeductPerformance=" + this.getPicDeductPerformance() + ", testResult=" + this.getTestResult() + ", resultShowAnswer=" + this.getResultShowAnswer() + ", taskTimeOut=" + this.getTaskTimeOut() + ", accountTimeOut=" + this.getAccountTimeOut() + ", claimTimeOut=" + this.getClaimTimeOut() + ", openId=" + this.getOpenId() + ")";
    }
}
