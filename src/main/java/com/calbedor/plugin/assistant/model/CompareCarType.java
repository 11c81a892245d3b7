/*
 * Payload of a type-6 card; getCompareCarType fills list from the value's "list" array.
 */
package com.calbedor.plugin.assistant.model;

import java.util.List;

public class CompareCarType {//卡片6
    public List<CompareCarBean> list;
}
