/*
 * Payload of a type-2 card: a car list and an optional "more" link.
 */
package com.calbedor.plugin.assistant.model;

import java.util.List;

public class SelectCarType {//卡片2
    public List<SelectCarBean> list;
    public More more;
}
