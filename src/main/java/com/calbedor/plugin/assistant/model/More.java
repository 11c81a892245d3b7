/*
 * Optional "more" link of a type-2 card, built only when the value has a "more" object.
 */
package com.calbedor.plugin.assistant.model;

public class More {
    public String title;
    public String scheme;
}
