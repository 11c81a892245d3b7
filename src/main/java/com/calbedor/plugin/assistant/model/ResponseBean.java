/*
 * Top-level chat reply; result stays null when the "result" field is missing or empty.
 */
package com.calbedor.plugin.assistant.model;

public class ResponseBean {
    public int returncode;
    public String message;
    public ResponseResult result;
}
