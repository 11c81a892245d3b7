/*
 * Default analytics parameters for this component, pre-filled in the constructor with its package
 * name and version from Constants.
 */
package com.calbedor.plugin.assistant.constant;

import com.calbedor.mainlib.business.analysis.UmsParams;

/**
 * 小助手组件默认包含的友盟参数
 */
public class AssistantUmsParams extends UmsParams
{
    public AssistantUmsParams()
    {
        // 组件的包名
        put("pluginname", Constants.PACKAGE, 9);
        // 组件的版本号
        put("pluginversion", Constants.VERSION, 10);
    }
}
