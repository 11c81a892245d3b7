// Stand-in for the host app's AI module: one notice shown in the assistant window's notice pages.
package com.calbedor.ahai.bean;

public class AINoticeBean {
    public String linkname;
    public String msgcount;
    public String message;
    public String scheme;
    public int type;
    public String typename;
    public String date;
    public String imgurl;
    public String iconurl;
    /** Set only on the trailing "more" entry of a notice list. */
    public More more;

    public static class More {
        public String scheme;
        public String title;
    }
}
