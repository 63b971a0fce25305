package com.lg.starboom.networke;

/**
 * Envelope of every game-server answer: {"Code":0,"Message":"","Data":...}. Data is kept as text
 * (fastjson writes an object or array value into a String field as its JSON text), so each caller
 * parses it into its own bean.
 */
public class ApiResult {
    private int Code;
    private String Message;
    private String Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    @Override
    public String toString() {
        return "ApiResult{Code=" + Code + ", Message=" + Message + ", Data=" + Data + "}";
    }
}
