/*
 * Serializable option with an int id and a name, plus an optional type, value, two params and a
 * checked flag.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.io.Serializable;

public class ChooseBean implements Serializable {
    private static final long serialVersionUID = 2518515578390509830L;

    public ChooseBean() {
    }

    /**
     * type stays at its default 0 here; only the three-argument constructor sets it.
     */
    public ChooseBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public ChooseBean(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int id;
    public String name;
    public String value;
    public int type;
    public String param1;
    public String param2;
    /**
     * Starts false under every constructor, since none of them assigns it.
     */
    public boolean isChecked;
}
