/*
 * Response envelope holding a return code, a message, a result, a result string and json.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

public class ResponseBean {

    /**
     * The result starts as an empty ResponseResult, so it is not null right after construction.
     */
    public ResponseBean() { result = new ResponseResult();}

    public int returncode;
    public String message;
    public ResponseResult result;
    public String resultString;
    public String json;
}
