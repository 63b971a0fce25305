/*
 * Pairs a function name with a nested Params object that carries one callback name; params stays
 * null until set, so getParams().getCallBackName() needs a null check first.
 */
package com.lg.starboom.bean;

import java.io.Serializable;

public class WebParamsActionBean implements Serializable {

    private String func;
    private Params params;

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public static class Params {

        private String callBackName;

        public String getCallBackName() {
            return callBackName;
        }

        public void setCallBackName(String callBackName) {
            this.callBackName = callBackName;
        }
    }
}
