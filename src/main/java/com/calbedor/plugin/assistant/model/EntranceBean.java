/*
 * Title and scheme of one button parsed from a type-3 card's "buttons" array.
 */
package com.calbedor.plugin.assistant.model;

public class EntranceBean {
    public String title;
    public String scheme;
}
