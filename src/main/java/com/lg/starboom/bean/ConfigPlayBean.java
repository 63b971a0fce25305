/*
 * Plain holder of an int Status and a Version string; an unset Status reads 0 and an unset Version
 * reads null.
 */
package com.lg.starboom.bean;

public class ConfigPlayBean {

    private int Status;
    private String Version;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }
}
