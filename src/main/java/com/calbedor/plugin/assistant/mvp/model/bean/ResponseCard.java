/*
 * Holds one card of a response: ids, type codes, place and car info, a set of typed payload
 * fields, notice and question lists, tags, and position counters. The text, linkname, relateword
 * and title strings start empty rather than null, while all payload references start null. Callers
 * can therefore read those strings directly but must null-check each payload before use.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import com.calbedor.ahai.bean.AINoticeBean;
import com.calbedor.ahai.bean.AIQuestionsBean;
import com.calbedor.plugin.assistant.model.CompareCarType;
import com.calbedor.plugin.assistant.model.ConfigType;
import com.calbedor.plugin.assistant.model.KoubeiType;
import com.calbedor.plugin.assistant.model.VagueSeriesType;
import com.calbedor.plugin.assistant.model.WideIntentType;

import java.util.List;

public class ResponseCard {
    public int fromSource;
    public String knowledgeBaseType;
    public String activeid;
    public PlaceBean place;
    public CarInfo carInfo;
    public WideIntentType wide_intent_type; //卡片1
    public SelectCarType select_car_type;
    public VagueSeriesType vague_series_type; //卡片3
    public KoubeiType koubei_type; //卡片4
    public ConfigType config_type; //卡片5
    public CompareCarType compare_car_type; //卡片6
    public NewCarType new_car_type; //newCar list
    public CommandBean commandType;
    public List<NoticeBean> noticeList;
    public List<AINoticeBean> aiNoticeBeans;
    /**
     * Starts at 0 unless set.
     */
    public int type = 0;
    public String statistics;
    public ChooseBean link;
    public List<AIQuestionsBean> aiQuestionsBean;
    public ChooseBean stepType;
    /**
     * Starts as an empty string, so it is never null on a fresh card.
     */
    public String text = "";
    public String linkname = "";
    public boolean isShowEdit = false;
    public String relateword = "";
    public String thinktype;
    public String question_scheme;
    public String title = "";
    public String typename;
    public String typeid;
    public String name;
    public List<TagBean> tags;
    public ExtraInfoBean extraInfoBean;
    public CommonCardBean commonBean;
    public More more;// see more

    //查车最新报价功能
    public AISubscribeInfoBean subscribeInfoBean;

    //此处是功能上的扩展，结构不同
    public Object object = null;
    //前一个的位置
    public int prePosition = 0;
    //前一个的第几次循环
    public int loopPos = 0;

    //循环的第几组
    public int position = 0;

    public String json;
    /**
     * Starts false on every new card.
     */
    public boolean isClickTagKeep = false;
    public String cardkeyword;
    public int status;

}
