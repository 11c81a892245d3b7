/*
 * One tag of a type-4 card; the parser fills only title and isactive, not titleLength.
 */
package com.calbedor.plugin.assistant.model;

public class KoubeiTabBean {
    public String title;
    public int isactive; //1: 选中 0： 未选中
    public int titleLength;
}
