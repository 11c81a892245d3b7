/*
 * Payload of a type-1 card: a list of intent entries.
 */
package com.calbedor.plugin.assistant.model;

import java.util.List;

public class WideIntentType {//卡片1
    public List<IntentBean> list;
}
