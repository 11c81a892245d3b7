/*
 * Title and scheme for a card's see-more entry.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

public class More {
    public String title;
    public String scheme;
}
