/*
 * Holds the pay-list answer that GameConfig.onConfigLoaded parses with fastjson, with ThirdPySw
 * kept in the nested DataBean.
 */
package com.lg.starboom.bean;

import java.io.Serializable;

/**
 * Answer of api/sdkConfig/getPayList: {"Code":0,"Message":"","Data":{"ThirdPySw":1}}.
 * ThirdPySw other than 0 turns the third-party pay chooser on for "pd" builds.
 */
public class PlayTypeBean implements Serializable {
    /**
     * A missing Code key leaves 0, which GameConfig.onConfigLoaded accepts as success as long as
     * Data is also present.
     */
    private int Code;
    private String Message;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean implements Serializable {
        private int ThirdPySw;

        public int getThirdPySw() {
            return ThirdPySw;
        }

        public void setThirdPySw(int thirdPySw) {
            ThirdPySw = thirdPySw;
        }
    }
}
