// Stand-in for the host app's share-event bean: the data reported with share analytics.
package com.calbedor.mainlib.common.bean;

public class ShareEventEntity {
    public int objecttypeid;
    public int objectid;
    public String seriesid;
    public String specid;
    public int sharetype;

    public ShareEventEntity() {
    }
}
