// Stand-in for the host app's AI module: one suggested question of the questions card.
package com.calbedor.ahai.bean;

public class AIQuestionsBean {
    public String title;
    public String content;
    public String imgurl;
    public String linkurl;
    public String linkname;
}
