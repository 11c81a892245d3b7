/*
 * Names and string ids for a car's brand, series and spec.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

public class CarInfo {
    public String brandname;
    public String brandid;
    public String seriesname;
    public String seriesid;
    public String specname;
    public String specid;
}
