/*
 * Carries one long server time, set by the second constructor or by the setter; the no-arg
 * constructor leaves it at 0.
 */
package com.lg.starboom.bean;

public class ServiceTimeBean {
    private long ServerTime;

    public ServiceTimeBean() {

    }

    public ServiceTimeBean(long serverTime) {
        ServerTime = serverTime;
    }

    public long getServerTime() {
        return ServerTime;
    }

    public void setServerTime(long serverTime) {
        ServerTime = serverTime;
    }
}
