/*
 * Serializable command with an int id, a title, several scheme and text strings, and an int field.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.io.Serializable;

public class CommandBean implements Serializable {
    public int id;
    public String title;
    public String scheme;
    public String sctitle;
    public String sctext;
    public String koubeirnscheme;
    public int isjiajia;
}
