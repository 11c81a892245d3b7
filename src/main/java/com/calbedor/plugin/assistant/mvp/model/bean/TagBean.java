/*
 * Serializable, cloneable tag with a title, id, type, value, color, message, state and a list of
 * child tags named clist.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class TagBean implements Cloneable, Serializable {

    private static final long serialVersionUID = -7060210544600464481L;
    public String title;
    public int id;
    public int type;
    public String value;
    public String color;

    public List<TagBean> clist;
    public String message;
    public int state;

    public TagBean() {
    }

    /**
     * Sets only id, title and type; value, color, message, state and clist keep their defaults.
     */
    public TagBean(int id, String title, int type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    /**
     * The four- and five-argument forms also set message, and then state.
     */
    public TagBean(int id, String title, int type, String message) {
        this.title = title;
        this.id = id;
        this.type = type;
        this.message = message;
    }

    public TagBean(int id, String title, int type, String message,int state) {
        this.title = title;
        this.id = id;
        this.type = type;
        this.message = message;
        this.state = state;
    }

    /**
     * Shallow copy through Object.clone: the copy shares the same clist list object, so changing
     * one tag's children changes the other's.
     */
    @Override
    protected Object clone() {
        TagBean tagBean = null;
        try {
            // The cast is needed because Object.clone returns Object; all fields are copied by
            // value or by reference.
            tagBean = (TagBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tagBean;
    }
}
