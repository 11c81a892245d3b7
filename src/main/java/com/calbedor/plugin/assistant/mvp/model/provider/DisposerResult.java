/*
 * Packs a return code, a message and an optional JSON result into one JSON string for provider
 * replies. The result key is left out when it is null. A JSONException while building is printed,
 * and whatever was added before it is returned.
 */
package com.calbedor.plugin.assistant.mvp.model.provider;

import org.json.JSONException;
import org.json.JSONObject;

public class DisposerResult {
    private int returncode = 0;
    private String msg;
    private JSONObject result;

    public DisposerResult(int returncode, String msg) {
        this.returncode = returncode;
        this.msg = msg;
    }

    public DisposerResult(int returncode, String msg, JSONObject result) {
        this.returncode = returncode;
        this.msg = msg;
        this.result = result;
    }

    public String format() {
        JSONObject jsonroot = new JSONObject();

        try {
            jsonroot.put("returncode", this.returncode);
            jsonroot.put("message", this.msg);
            if (null != result)
                jsonroot.put("result", this.result);
        } catch (JSONException jsonerror) {
            jsonerror.printStackTrace();
        }

        return jsonroot.toString();


    }
}
