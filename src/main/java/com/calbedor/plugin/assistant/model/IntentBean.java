/*
 * One entry of a type-1 card's list; each field defaults to empty text.
 */
package com.calbedor.plugin.assistant.model;

public class IntentBean {
    public String title;
    public String subtitle;
    public String scheme;
}
