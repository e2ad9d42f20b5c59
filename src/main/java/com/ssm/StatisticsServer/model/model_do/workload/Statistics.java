/*
 * Holds three int counters for workload statistics and gives them value semantics. equals,
 * hashCode and toString each cover type, queryType and week, in that order.
 */
package com.ssm.StatisticsServer.model.model_do.workload;

public class Statistics {
    /** 工单类型组成的数据 */
    private int type;
    /** 工单质检类型组成的数据 */
    private int queryType;
    /** 周统计数据 */
    private int week;

    public int getType() {
        return type;
    }

    public int getQueryType() {
        return queryType;
    }

    public int getWeek() {
        return week;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Statistics)) return false;
        final Statistics other = (Statistics) o;
        // Lets a subclass refuse equality by overriding canEqual, so equality stays symmetric
        // between a Statistics and a subclass instance.
        if (!other.canEqual(this)) return false;
        if (this.getType() != other.getType()) return false;
        if (this.getQueryType() != other.getQueryType()) return false;
        if (this.getWeek() != other.getWeek()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof Statistics;
    }

    @Override
    public int hashCode() {
        // The int fields are added directly with no null handling; e.g. type=1, queryType=2,
        // week=3 gives 1*59+1=60, then 60*59+2=3542, then 3542*59+3=208981.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getType();
        result = result * PRIME + this.getQueryType();
        result = result * PRIME + this.getWeek();
        return result;
    }

    @Override
    public String toString() {
        return "Statistics(type=" + this.getType() + ", queryType=" + this.getQueryType() + ", week=" + this.getWeek() + ")";
    }
}
