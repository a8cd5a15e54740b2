/*
 * Holds one server reply: a code string, a message and a JSON object payload, with setters the
 * parser fills in and isOperationSuccess to test the code.
 */
package com.solbeto.aiyanote.http;

import com.alibaba.fastjson.JSONObject;

/**
 * The server's answer envelope {code, msg, data}, parsed by fastjson in HttpRequest.
 */
public class ResponseResult {
    private String code;
    private String msg;
    private JSONObject data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /**
     * Only the exact code OperationSuccess counts. A null code, or any other value including a
     * different case, gives false; calling equals on the literal means a null code cannot throw.
     */
    public boolean isOperationSuccess() {
        return "OperationSuccess".equals(code);
    }
}
