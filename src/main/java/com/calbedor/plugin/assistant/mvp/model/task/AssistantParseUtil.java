/*
 * Turns JSON text from the assistant's server into bean objects for chat cards, notices, the help
 * guide, today's news, score cards, browsing history and favorites. A chat reply goes through
 * parseChatResponse, which splits the card list and hands each card to getResponseCard; that
 * method fills the shared card fields and then switches on the card type to one private
 * sub-parser, which reads the card's value. The other public entry points stand alone, and all
 * members are static with no mutable state, so calls can happen in any order and on any thread.
 * Some parsers also record show statistics through CountPvClickUtil as a side effect. Error
 * handling differs by method: the card parsers throw to their caller, while most public entry
 * points catch exceptions and return null, an empty result or a partly filled bean.
 */
package com.calbedor.plugin.assistant.mvp.model.task;

import android.text.TextUtils;

import com.calbedor.ahai.bean.AINoticeBean;
import com.calbedor.ahai.bean.AIQuestionsBean;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.commontools.java.StringUtils;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.assistant.constant.CardType;
import com.calbedor.plugin.assistant.model.CompareCarBean;
import com.calbedor.plugin.assistant.model.CompareCarType;
import com.calbedor.plugin.assistant.model.ConfigType;
import com.calbedor.plugin.assistant.model.EntranceBean;
import com.calbedor.plugin.assistant.model.IntentBean;
import com.calbedor.plugin.assistant.model.KoubeiInfoBean;
import com.calbedor.plugin.assistant.model.KoubeiTabBean;
import com.calbedor.plugin.assistant.model.KoubeiType;
import com.calbedor.plugin.assistant.model.VagueSeriesType;
import com.calbedor.plugin.assistant.model.WideIntentType;
import com.calbedor.plugin.assistant.mvp.model.bean.AIHelpGuideBean;
import com.calbedor.plugin.assistant.mvp.model.bean.CarInfo;
import com.calbedor.plugin.assistant.mvp.model.bean.ChooseBean;
import com.calbedor.plugin.assistant.mvp.model.bean.CommandBean;
import com.calbedor.plugin.assistant.mvp.model.bean.CommonCardBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ExtraInfoBean;
import com.calbedor.plugin.assistant.mvp.model.bean.FaultIndexBean;
import com.calbedor.plugin.assistant.mvp.model.bean.FavoriteBean;
import com.calbedor.plugin.assistant.mvp.model.bean.FavoriteClubBean;
import com.calbedor.plugin.assistant.mvp.model.bean.HistoryBean;
import com.calbedor.plugin.assistant.mvp.model.bean.IndexNoticeBean;
import com.calbedor.plugin.assistant.mvp.model.bean.More;
import com.calbedor.plugin.assistant.mvp.model.bean.NewCarInfoBean;
import com.calbedor.plugin.assistant.mvp.model.bean.NewCarType;
import com.calbedor.plugin.assistant.mvp.model.bean.NewsScoreBean;
import com.calbedor.plugin.assistant.mvp.model.bean.NoticeBean;
import com.calbedor.plugin.assistant.mvp.model.bean.PlaceBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseBean;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseResult;
import com.calbedor.plugin.assistant.mvp.model.bean.SelectCarBean;
import com.calbedor.plugin.assistant.mvp.model.bean.SelectCarType;
import com.calbedor.plugin.assistant.mvp.model.bean.SeriesInfoBean;
import com.calbedor.plugin.assistant.mvp.model.bean.TabBean;
import com.calbedor.plugin.assistant.mvp.model.bean.TagBean;
import com.calbedor.plugin.assistant.mvp.model.bean.TodayNewsBean;
import com.calbedor.plugin.assistant.mvp.model.bean.TodayNewsItemBean;
import com.calbedor.plugin.assistant.util.AssistantUtil;
import com.calbedor.plugin.assistant.util.CountPvClickUtil;
import com.calbedor.plugin.assistant.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members. Response-level parsers are public, and the per-card parsers they
 * dispatch to are private.
 */
public class AssistantParseUtil {

    /**
     * Log tag used by parseChatResponse and parseAIHelpGuideResponse when they dump the raw
     * payload.
     */
    private static final String TAG = AssistantParseUtil.class.getSimpleName();

    private static final int NEW_MAX = 27;

    /**
     * Key of the numeric status code in every top-level response object.
     */
    public static final String RESULT_CODE = "returncode";
    /**
     * Key under which every response here keeps its payload; the parsers read it either as an
     * object or as JSON text.
     */
    public static final String RESULT = "result";
    /**
     * Success value of the status code. The history and favorite parsers compare returncode
     * against the literal 0, which has the same value.
     */
    public static final int RESULT_OK = 0;

    /**
     * 聊天
     *
     * @param data
     * @return
     * @throws Exception
     */
    public static ResponseBean parseChatResponse(String data) throws Exception {
        // The whole raw payload is logged at error level before any parsing, so large replies
        // produce large log lines.
        LogUtil.e(TAG, "parseData: " + data);
        // The bean is created up front and is always returned, never null. Empty input gives a
        // bean whose fields keep their defaults and whose result stays null.
        ResponseBean responseBean = new ResponseBean();
        if (!TextUtils.isEmpty(data)) {
            // Malformed top-level JSON throws JSONException out of this method, because the method
            // declares Exception and catches nothing.
            JSONObject jsonObject = new JSONObject(data);
            responseBean.json = data;
            // optInt returns 0 when returncode is missing. That equals RESULT_OK, so a reply
            // without a code reads as a success.
            responseBean.returncode = jsonObject.optInt(RESULT_CODE);
            responseBean.message = jsonObject.optString("message");
            // result is read as text and parsed again. optString gives the JSON text of a nested
            // object, and a missing key gives an empty string, which leaves responseBean.result
            // null.
            String resultString = jsonObject.optString(RESULT);
            if (!TextUtils.isEmpty(resultString)) {
                ResponseResult result = new ResponseResult();
                responseBean.result = result;
                JSONObject resultObject = new JSONObject(resultString);
                result.conid = resultObject.optString("conid");
                result.activeid = resultObject.optString("activeid");
                result.talktype = resultObject.optInt("talktype");
                result.activetype = resultObject.optInt("activetype");
                // state is read as a string and converted with StringUtils.getInt, with 0 as the
                // default argument, so both quoted and bare numbers can feed it.
                result.state = StringUtils.getInt(resultObject.optString("state"), 0);
                //place
                JSONObject placeObject = resultObject.optJSONObject("place");
                // place is optional. When it is absent, result.place and every card's place stay
                // null.
                if (placeObject != null) {
                    PlaceBean placeBean = new PlaceBean();
                    placeBean.cid = placeObject.optString("cid");
                    placeBean.cname = placeObject.optString("cname");
                    placeBean.pid = placeObject.optString("pid");
                    placeBean.pname = placeObject.optString("pname");
                    result.place = placeBean;
                }
                String carinfoString = resultObject.optString("carinfo");
                //carInfo
                if (AssistantUtil.isJsonCorrect(carinfoString)) {
                    CarInfo carInfo = new CarInfo();
                    JSONObject carinfoObject = new JSONObject(carinfoString);
                    carInfo.brandid = carinfoObject.optString("brandid");
                    carInfo.brandname = carinfoObject.optString("brandname");
                    carInfo.seriesid = carinfoObject.optString("seriesid");
                    carInfo.seriesname = carinfoObject.optString("seriesname");
                    carInfo.specid = carinfoObject.optString("specid");
                    carInfo.specname = carinfoObject.optString("specname");
                    result.carInfo = carInfo;
                }
                // Cards exist only when cardlist is an array. If it is missing, cardlist stays
                // null rather than becoming an empty list.
                JSONArray cardArray = resultObject.optJSONArray("cardlist");
                if (cardArray != null) {
                    List<ResponseCard> cardList = new ArrayList<>();
                    result.cardlist = cardList;
                    for (int i = 0; i < cardArray.length(); i++) {
                        // Each element is taken as text and parsed again. An element that is not a
                        // JSON object makes the constructor throw, which aborts the whole
                        // response, including the cards already parsed.
                        String cardString = cardArray.optString(i);
                        JSONObject cardObject = new JSONObject(cardString);
                        // The response-level activeid is written into every card before it is
                        // parsed. It replaces any activeid the card carries, so a card with
                        // activeid "a1" under a response with "b2" ends up with "b2".
                        if (!TextUtils.isEmpty(result.activeid)) {
                            cardObject.put("activeid", result.activeid);
                        }
                        // The edited object goes back to text because getResponseCard takes a
                        // string. That text, with the injected activeid, becomes the card's json
                        // field.
                        ResponseCard responseCard = getResponseCard(cardObject.toString());
                        if (responseCard != null) {
                            // All cards of one response share the same place and carInfo instances
                            // by reference, so changing one card's place changes it for every
                            // card.
                            responseCard.place = result.place;
                            responseCard.carInfo = result.carInfo;
                            cardList.add(responseCard);
                        }
                    }
                }
            }
        }
        return responseBean;
    }

    /**
     * 解析单张卡片
     *
     * @param cardString
     * @return
     * @throws Exception
     */
    public static ResponseCard getResponseCard(String cardString) throws Exception {
        // Returns null only for empty text. Otherwise it returns a card with the common fields
        // filled and, for known types, one typed field set.
        ResponseCard responseCard;
        if (TextUtils.isEmpty(cardString)) {
            responseCard = null;
        } else {
            // Malformed card text throws JSONException to the caller. When called from
            // parseChatResponse, this ends the whole chat parse.
            JSONObject cardObject = new JSONObject(cardString);
            responseCard = new ResponseCard();
            // The raw card text is kept as given, so consumers can read keys that no field covers.
            responseCard.json = cardString;
            responseCard.activeid = cardObject.optString("activeid");
            // optInt gives 0 when type is missing, and the switch below dispatches on this value.
            responseCard.type = cardObject.optInt("type");
            responseCard.name = cardObject.optString("name");
            responseCard.cardkeyword = cardObject.optString("cardkeyword");
            responseCard.text = cardObject.optString("text");
            responseCard.linkname = cardObject.optString("linkname");
            responseCard.question_scheme = cardObject.optString("question_scheme");
            responseCard.relateword = cardObject.optString("relateword");
            responseCard.title = cardObject.optString("title");
            responseCard.statistics = cardObject.optString("statistics");
            JSONObject linkobj = cardObject.optJSONObject("ricktextlink");
            // tags is read as text and given to getTagList, which returns null when the text is
            // not valid JSON, so cards without tags get null, not an empty list.
            String tagString = cardObject.optString("tags");
            responseCard.tags = getTagList(tagString);
            if (linkobj != null) {
                // has is true even when urlname is empty, so a present but blank urlname still
                // creates a link. A missing urllink gives an empty value, and a missing urltype
                // gives 0.
                if (linkobj.has("urlname")) {
                    responseCard.link = new ChooseBean();
                    responseCard.link.name = linkobj.optString("urlname");
                    responseCard.link.value = linkobj.optString("urllink");
                    responseCard.link.type = linkobj.optInt("urltype");
                }
            }

            // extrainfo is optional. When it is present, its followtags go through the same
            // getTagList rules as the card tags.
            JSONObject extrainfo = cardObject.optJSONObject("extrainfo");
            if (extrainfo != null) {
                ExtraInfoBean extraInfoBean = new ExtraInfoBean();
                extraInfoBean.followtext = extrainfo.optString("followtext");
                extraInfoBean.viewpoint = extrainfo.optString("viewpoint");
                String followtagsString = extrainfo.optString("followtags");
                extraInfoBean.followtags = AssistantParseUtil.getTagList(followtagsString);
                responseCard.extraInfoBean = extraInfoBean;

            }
            // value is fetched once as text. For an object value, optString yields its JSON text,
            // which each sub-parser parses again. A missing value gives empty text, for which the
            // sub-parsers that test TextUtils.isEmpty return null.
            String value = cardObject.optString("value");
            // Exactly one typed field is set, chosen by type. An unknown type leaves all typed
            // fields null, but the common fields read above are still filled.
            switch (responseCard.type) {
                case CardType.TYPE_WIND_INTENT:
                    responseCard.wide_intent_type = getWideIntentType(value);
                    break;
                case CardType.TYPE_SELECT_CAR:
                    responseCard.select_car_type = getSelectCarType(value);
                    break;
                case CardType.TYPE_VAGUE_SERIES:
                    responseCard.vague_series_type = getVagueSeriesType(value);
                    break;
                case CardType.TYPE_KOUBEI:
                    responseCard.koubei_type = getKoubeiType(value);
                    break;
                case CardType.TYPE_CONFIG:
                    responseCard.config_type = getConfigType(value);
                    break;
                case CardType.TYPE_COMPARE_CAR:
                    responseCard.compare_car_type = getCompareCarType(value);
                    break;
                // The knowledge-base card fills two things: the itemlist text, and a link built
                // from the value object.
                case CardType.TYPE_KNOWLEDGE_BASE:
                    responseCard.knowledgeBaseType = getKnowledgeType(value);
                    JSONObject valueObject = cardObject.optJSONObject("value");
                    // The link built here replaces any link made earlier from ricktextlink,
                    // because this step runs later. It also leaves link.type at its default, since
                    // no urltype is read here.
                    if (valueObject != null) {
                        responseCard.link = new ChooseBean();
                        responseCard.link.name = valueObject.optString("linkname");
                        responseCard.link.value = valueObject.optString("linkurl");
                    }
                    break;
                case CardType.TYPE_ACTION_COMMAND:
                    responseCard.commandType = getCommandType(value);
                    break;
                case CardType.TYPE_ACTION_STEP:
                    responseCard.stepType = getStepType(value);
                    break;
                case CardType.TYPE_COMMON_CARD:
                    responseCard.commonBean = getCommonCardBean(value);
                    break;
                case CardType.TYPE_NEW_CAR:
                    responseCard.new_car_type = parseNewCar(value);
                    break;
                case CardType.TYPE_AI_QUESTION:
                    responseCard.aiQuestionsBean = parseAIQuestionCardBean(value);
                    break;
                default:
                    break;
            }

        }
        return responseCard;
    }

    /**
     * 选车
     *
     * @param data
     * @return
     * @throws Exception
     */
    private static SelectCarType getSelectCarType(String data) throws Exception {
        // Returns null for empty text and otherwise a SelectCarType. Its list stays null when the
        // list key is absent.
        SelectCarType selectCarType;
        if (TextUtils.isEmpty(data)) {
            selectCarType = null;
        } else {
            JSONObject dataObject = new JSONObject(data);
            selectCarType = new SelectCarType();
            JSONArray array = dataObject.optJSONArray("list");
            if (array != null) {
                List<SelectCarBean> carList = new ArrayList<>();
                selectCarType.list = carList;
                for (int i = 0; i < array.length(); i++) {
                    // Entries that are not JSON objects are skipped silently, so the list can be
                    // shorter than the array.
                    JSONObject carObject = array.optJSONObject(i);
                    if (carObject != null) {
                        SelectCarBean carBean = new SelectCarBean();
                        SeriesInfoBean seriesInfoBean = new SeriesInfoBean();
                        seriesInfoBean.imgurl = carObject.optString("imgurl");
                        seriesInfoBean.kbtext = carObject.optString("kbtext");
                        seriesInfoBean.koubei = carObject.optString("koubei");
                        seriesInfoBean.seriesid = carObject.optString("seriesid");
                        seriesInfoBean.seriesname = carObject.optString("seriesname");
                        seriesInfoBean.price = carObject.optString("price");
                        // The key oilZone is stored into the field oil. isbattery is numeric and
                        // defaults to 0.
                        seriesInfoBean.oil = carObject.optString("oilZone");
                        seriesInfoBean.premiumrate = carObject.optString("premiumrate");
                        seriesInfoBean.isbattery = carObject.optInt("isbattery");
                        carBean.seriesInfoBean = seriesInfoBean;
                        // The scheme sits on the SelectCarBean wrapper, not on the series info it
                        // holds.
                        carBean.scheme = carObject.optString("scheme");
                        carList.add(carBean);
                    }
                }
            }
            // The optional more block becomes a More with title and scheme. Without it, more stays
            // null.
            JSONObject moreObject = dataObject.optJSONObject("more");
            if (moreObject != null) {
                More moreBean = new More();
                moreBean.title = moreObject.optString("title");
                moreBean.scheme = moreObject.optString("scheme");
                selectCarType.more = moreBean;
            }
            // Paging state is kept for the next request. pageCondition is camel-case while
            // pageindex is lower case. Missing keys give empty text, 0 and false, so an absent
            // hasnext reads as no further page.
            selectCarType.searchchoosecaropts = dataObject.optString("searchchoosecaropts");
            selectCarType.pageCondition = dataObject.optString("pageCondition");
            selectCarType.pageIndex = dataObject.optInt("pageindex");
            selectCarType.hasnext = dataObject.optBoolean("hasnext");
        }
        return selectCarType;
    }

    /**
     * Returns null for empty text. A value without a list array gives a non-null type whose list
     * is null, and entries that are not objects are skipped.
     */
    private static WideIntentType getWideIntentType(String valueStr) throws Exception {
        WideIntentType wideintentType = null;
        if (!TextUtils.isEmpty(valueStr)) {
            JSONObject valueObject = new JSONObject(valueStr);
            wideintentType = new WideIntentType();
            JSONArray cardList = valueObject.optJSONArray("list");
            if (cardList != null) {
                List<IntentBean> intentList = new ArrayList<>();
                wideintentType.list = intentList;
                for (int i = 0; i < cardList.length(); i++) {
                    JSONObject cardObject = cardList.optJSONObject(i);
                    if (cardObject != null) {
                        IntentBean intentBean = new IntentBean();
                        intentBean.title = cardObject.optString("title");
                        intentBean.subtitle = cardObject.optString("subtitle");
                        intentBean.scheme = cardObject.optString("scheme");
                        intentList.add(intentBean);
                    }
                }
            }
        }
        return wideintentType;
    }

    /**
     * Builds one series summary, its scheme, and an optional button list. Button entries that are
     * not objects are skipped, and a missing buttons key leaves buttons null.
     */
    private static VagueSeriesType getVagueSeriesType(String valueStr) throws Exception {
        VagueSeriesType vagueSeriesType = null;
        if (!TextUtils.isEmpty(valueStr)) {
            JSONObject valueObject = new JSONObject(valueStr);
            vagueSeriesType = new VagueSeriesType();
            SeriesInfoBean seriesInfoBean = new SeriesInfoBean();
            seriesInfoBean.imgurl = valueObject.optString("imgurl");
            seriesInfoBean.seriesid = valueObject.optString("seriesid");
            seriesInfoBean.seriesname = valueObject.optString("seriesname");
            seriesInfoBean.price = valueObject.optString("price");
            vagueSeriesType.seriesInfoBean = seriesInfoBean;
            vagueSeriesType.scheme = valueObject.optString("scheme");

            JSONArray buttons = valueObject.optJSONArray("buttons");
            if (buttons != null) {
                List<EntranceBean> entranceList = new ArrayList<>();
                vagueSeriesType.buttons = entranceList;
                for (int i = 0; i < buttons.length(); i++) {
                    JSONObject cardObject = buttons.optJSONObject(i);
                    if (cardObject != null) {
                        EntranceBean entranceBean = new EntranceBean();
                        entranceBean.title = cardObject.optString("title");
                        entranceBean.scheme = cardObject.optString("scheme");
                        entranceList.add(entranceBean);
                    }
                }
            }
        }
        return vagueSeriesType;
    }

    /**
     * Reads series info and score figures from the same flat value object. All score figures stay
     * strings exactly as sent, so no number conversion happens here.
     */
    private static KoubeiType getKoubeiType(String valueStr) throws Exception {
        KoubeiType koubeiType = null;
        if (!TextUtils.isEmpty(valueStr)) {
            JSONObject valueObject = new JSONObject(valueStr);
            koubeiType = new KoubeiType();
            SeriesInfoBean seriesInfoBean = new SeriesInfoBean();
            seriesInfoBean.imgurl = valueObject.optString("imgurl");
            seriesInfoBean.seriesid = valueObject.optString("seriesid");
            seriesInfoBean.seriesname = valueObject.optString("seriesname");
            seriesInfoBean.price = valueObject.optString("price");

            KoubeiInfoBean koubeiInfoBean = new KoubeiInfoBean();
            koubeiInfoBean.score = valueObject.optString("score");
            koubeiInfoBean.participants = valueObject.optString("participants");
            koubeiInfoBean.ranking = valueObject.optString("ranking");
            koubeiInfoBean.levelnumber = valueObject.optString("levelnumber");
            koubeiType.seriesInfoBean = seriesInfoBean;
            koubeiType.koubeiInfoBean = koubeiInfoBean;

            koubeiType.scheme = valueObject.optString("scheme");

            // Each tab's isactive is read as an int and defaults to 0 when missing. A missing tags
            // array leaves tags null.
            JSONArray tags = valueObject.optJSONArray("tags");
            if (tags != null) {
                List<KoubeiTabBean> tabList = new ArrayList<>();
                koubeiType.tags = tabList;
                for (int i = 0; i < tags.length(); i++) {
                    JSONObject cardObject = tags.optJSONObject(i);
                    if (cardObject != null) {
                        KoubeiTabBean tabBean = new KoubeiTabBean();
                        tabBean.title = cardObject.optString("title");
                        tabBean.isactive = cardObject.optInt("isactive");
                        tabList.add(tabBean);
                    }
                }
            }
        }
        return koubeiType;
    }

    /**
     * Same series fields as the other single-series cards, plus specnumber, which only this parser
     * reads.
     */
    private static ConfigType getConfigType(String valueStr) throws Exception {
        ConfigType configType = null;
        if (!TextUtils.isEmpty(valueStr)) {
            JSONObject valueObject = new JSONObject(valueStr);
            configType = new ConfigType();
            SeriesInfoBean seriesInfoBean = new SeriesInfoBean();
            seriesInfoBean.imgurl = valueObject.optString("imgurl");
            seriesInfoBean.seriesid = valueObject.optString("seriesid");
            seriesInfoBean.seriesname = valueObject.optString("seriesname");
            seriesInfoBean.price = valueObject.optString("price");
            seriesInfoBean.specnumber = valueObject.optString("specnumber");
            configType.seriesInfoBean = seriesInfoBean;

            configType.scheme = valueObject.optString("scheme");
        }
        return configType;
    }

    /**
     * Each list entry carries both series and score fields at one level. They are split into two
     * beans per entry, and non-object entries are skipped.
     */
    private static CompareCarType getCompareCarType(String valueStr) throws Exception {
        CompareCarType compareCarType = null;
        if (!TextUtils.isEmpty(valueStr)) {
            JSONObject valueObject = new JSONObject(valueStr);
            compareCarType = new CompareCarType();
            JSONArray cardList = valueObject.optJSONArray("list");
            if (cardList != null) {
                List<CompareCarBean> carList = new ArrayList<>();
                compareCarType.list = carList;
                for (int i = 0; i < cardList.length(); i++) {
                    JSONObject cardObject = cardList.optJSONObject(i);
                    if (cardObject != null) {
                        CompareCarBean compareCarBean = new CompareCarBean();

                        SeriesInfoBean seriesInfoBean = new SeriesInfoBean();
                        seriesInfoBean.imgurl = cardObject.optString("imgurl");
                        seriesInfoBean.seriesid = cardObject.optString("seriesid");
                        seriesInfoBean.seriesname = cardObject.optString("seriesname");
                        seriesInfoBean.price = cardObject.optString("price");

                        KoubeiInfoBean koubeiInfoBean = new KoubeiInfoBean();
                        koubeiInfoBean.score = cardObject.optString("score");
                        koubeiInfoBean.participants = cardObject.optString("participants");
                        koubeiInfoBean.ranking = cardObject.optString("ranking");
                        koubeiInfoBean.levelnumber = cardObject.optString("levelnumber");

                        compareCarBean.seriesInfoBean = seriesInfoBean;
                        compareCarBean.koubeiInfoBean = koubeiInfoBean;

                        compareCarBean.scheme = cardObject.optString("scheme");

                        carList.add(compareCarBean);
                    }
                }
            }
        }
        return compareCarType;
    }

    /**
     * 用于解析一般more字段
     *
     * @param data
     * @return
     * @throws Exception
     */
    private static More getMore(String data) throws Exception {
        // Parsing runs before any check, so empty or malformed text throws JSONException to the
        // caller rather than returning null.
        JSONObject moreObject = new JSONObject(data);
        More more = null;
        if (moreObject != null) {
            more = new More();
            more.title = moreObject.optString("title");
            more.scheme = moreObject.optString("scheme");
        }
        return more;
    }

    /**
     * 解析tab字段
     *
     * @param data
     * @return
     * @throws Exception
     */
    private static ArrayList<TabBean> getTabs(String data) throws Exception {
        // Returns null, not an empty list, for an empty array. getJSONObject throws on any entry
        // that is not an object, so one bad tab fails the whole call.
        ArrayList<TabBean> list = null;
        JSONArray tabArray = new JSONArray(data);
        if (tabArray.length() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < tabArray.length(); i++) {
                JSONObject tabObject = tabArray.getJSONObject(i);
                TabBean tabBean = new TabBean();
                tabBean.name = tabObject.optString("name");
                // state and type are kept as strings here, unlike TagBean, which stores them as
                // ints in getTagList.
                tabBean.state = tabObject.optString("state");
                tabBean.type = tabObject.optString("type");
                list.add(tabBean);
            }
        }
        return list;
    }


    /**
     * 文章、小百科卡片
     *
     * @param data
     * @return
     * @throws Exception
     */
    private static String getKnowledgeType(String data) throws Exception {
        // Returns the itemlist entry as raw text, or null for empty input. If itemlist is an array
        // or object, the caller receives its JSON text to parse later.
        String type = null;
        if (!TextUtils.isEmpty(data)) {
            JSONObject dataObject = new JSONObject(data);
            type = dataObject.optString("itemlist");
        }
        return type;
    }

    /**
     * 命令卡片
     *
     * @param data
     * @return
     * @throws Exception
     */
    private static CommandBean getCommandType(String data) throws Exception {
        // Returns null for empty text. Missing keys fall back to 0 for id and isjiajia and to
        // empty text for the string fields, so a partial command still builds.
        CommandBean command;
        if (TextUtils.isEmpty(data)) {
            command = null;
        } else {
            command = new CommandBean();
            JSONObject dataObject = new JSONObject(data);
            command.id = dataObject.optInt("id");
            command.title = dataObject.optString("title");
            command.scheme = dataObject.optString("scheme");
            command.sctitle = dataObject.optString("sctitle");
            command.sctext = dataObject.optString("sctext");
            command.koubeirnscheme = dataObject.optString("koubeirnscheme");
            command.isjiajia = dataObject.optInt("isjiajia");
        }
        return command;
    }

    /**
     * 步骤卡片
     *
     * @param data
     * @return
     * @throws Exception
     */
    private static ChooseBean getStepType(String data) throws Exception {
        // Reuses ChooseBean: title goes into name and index into value.
        ChooseBean stepCard;
        if (TextUtils.isEmpty(data)) {
            stepCard = null;
        } else {
            stepCard = new ChooseBean();
            JSONObject dataObject = new JSONObject(data);
            // getInt and getString throw when id or index is missing, and the exception passes
            // through getResponseCard and parseChatResponse, failing the whole reply. A numeric
            // index such as 3 is turned into the text "3" by getString.
            stepCard.id = dataObject.getInt("id");
            stepCard.name = dataObject.optString("title");
            stepCard.value = dataObject.getString("index");
        }
        return stepCard;
    }

    /**
     * 拿到卡片的对象
     *
     * @param data
     * @return
     * @throws Exception
     */
    private static CommonCardBean getCommonCardBean(String data) throws Exception {
        // The value object fills the top bean, and each entry of models fills a new bean of its
        // own. Nesting stops at one level, because parseCommonBean does not read models.
        CommonCardBean cardBean;
        if (TextUtils.isEmpty(data)) {
            cardBean = null;
        } else {
            cardBean = new CommonCardBean();
            JSONObject dataObject = new JSONObject(data);
            // The object is turned back into text only because parseCommonBean takes a string. It
            // is parsed a second time there.
            parseCommonBean(cardBean, dataObject.toString());
            JSONArray models = dataObject.optJSONArray("models");
            // models is set only for a non-empty array, so an empty or missing models array leaves
            // the field null.
            if (models != null && models.length() > 0) {
                List<CommonCardBean> list = new ArrayList<>();
                for (int j = 0; j < models.length(); j++) {
                    JSONObject jsonObject = models.optJSONObject(j);
                    list.add(parseCommonBean(new CommonCardBean(), jsonObject.toString()));
                }
                cardBean.models = list;
            }
        }
        return cardBean;
    }

    /**
     * 解析通用的cardBean
     *
     * @param cardBean
     * @param data
     * @return
     * @throws Exception
     */
    private static CommonCardBean parseCommonBean(CommonCardBean cardBean, String data) throws Exception {
        // Fills the given bean in place and returns that same instance, so it can be used inline
        // in list.add.
        JSONObject dataObject = new JSONObject(data);
        cardBean.title = dataObject.optString("title");
        cardBean.subtitle = dataObject.optString("subtitle");
        cardBean.description = dataObject.optString("description");
        cardBean.imgurl = dataObject.optString("imgurl");
        // The key specificfield feeds the field specific. typeid is numeric and defaults to 0.
        cardBean.specific = dataObject.optString("specificfield");
        cardBean.linkurl = dataObject.optString("linkurl");
        cardBean.typeid = dataObject.optInt("typeid");
        // Card tags use the keys text and color, unlike the tags in getTagList, which use title,
        // type, message and state. Empty or missing arrays leave tags null.
        JSONArray tags = dataObject.optJSONArray("tags");
        if (tags != null && tags.length() > 0) {
            List<TagBean> list = new ArrayList<>();
            for (int j = 0; j < tags.length(); j++) {
                JSONObject childTag = tags.optJSONObject(j);
                TagBean child = new TagBean();
                child.title = childTag.optString("text");
                child.color = childTag.optString("color");
                list.add(child);
            }
            cardBean.tags = list;
        }
        return cardBean;
    }

    /**
     * 高配咨询小助手卡片
     *
     * @param json
     * @return
     * @throws JSONException
     */
    private static List<NoticeBean> parseNoticeList(String json) throws JSONException {
        // Returns null for empty text or an empty array. Otherwise every array entry becomes one
        // NoticeBean in array order.
        List<NoticeBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            JSONArray noticeArray = new JSONArray(json);
            if (noticeArray.length() > 0) {
                list = new ArrayList<>();
                for (int i = 0; i < noticeArray.length(); i++) {
                    JSONObject object = noticeArray.optJSONObject(i);
                    NoticeBean noticeBean = new NoticeBean();
                    noticeBean.linkname = object.optString("linkname");
                    noticeBean.msgcount = object.optString("msgcount");
                    noticeBean.message = object.optString("message");
                    noticeBean.scheme = object.optString("scheme");
                    noticeBean.type = object.optInt("type");
                    noticeBean.typename = object.optString("typename");
                    noticeBean.date = object.optString("date");
                    noticeBean.imgurl = object.optString("imgurl");
                    noticeBean.iconurl = object.optString("iconurl");
                    list.add(noticeBean);
                    // A show event is recorded once per list, using the first notice's type as
                    // text. For example, type 5 is recorded as "5" under the event name
                    // car_aide_infos.
                    if (i == 0) {
                        CountPvClickUtil.recordCommonShowWithTypeId(noticeBean.type + "", "car_aide_infos");
                    }
                }
            }
        }
        return list;
    }

    /**
     * 头条资讯助手卡片
     *
     * @param json
     * @return
     * @throws JSONException
     */
    private static List<AINoticeBean> parseAINoticeList(String json) throws JSONException {
        // Same walk as parseNoticeList, but it builds AINoticeBean objects and records the same
        // show event for the first entry.
        List<AINoticeBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            JSONArray noticeArray = new JSONArray(json);
            if (noticeArray.length() > 0) {
                list = new ArrayList<>();
                for (int i = 0; i < noticeArray.length(); i++) {
                    JSONObject object = noticeArray.optJSONObject(i);
                    AINoticeBean noticeBean = new AINoticeBean();
                    noticeBean.linkname = object.optString("linkname");
                    noticeBean.msgcount = object.optString("msgcount");
                    noticeBean.message = object.optString("message");
                    noticeBean.scheme = object.optString("scheme");
                    noticeBean.type = object.optInt("type");
                    noticeBean.typename = object.optString("typename");
                    noticeBean.date = object.optString("date");
                    noticeBean.imgurl = object.optString("imgurl");
                    noticeBean.iconurl = object.optString("iconurl");
                    list.add(noticeBean);
                    if (i == 0) {
                        CountPvClickUtil.recordCommonShowWithTypeId(noticeBean.type + "", "car_aide_infos");
                    }
                }
            }
        }
        return list;
    }

    /**
     * test tts消息
     *
     * @return
     */
    public static ResponseCard parseNoticeData(String data) {
        // Never throws. It returns null for empty input or when result is not an object.
        ResponseCard responseCard;
        if (TextUtils.isEmpty(data)) {
            responseCard = null;
        } else {
            responseCard = new ResponseCard();
            // json is set before parsing, so malformed text is caught below and the method returns
            // a card that holds only the raw json.
            responseCard.json = data;
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (!TextUtils.isEmpty(data)) {
                    if (jsonObject.optJSONObject(AssistantParseUtil.RESULT) != null) {
                        JSONObject dataObject = jsonObject.optJSONObject(AssistantParseUtil.RESULT);
                        responseCard.typeid = dataObject.optString("typeid");
                        responseCard.typename = dataObject.optString("typename");
                        // The list is passed on as text. When list is missing, parseNoticeList
                        // gets empty text and noticeList stays null.
                        String noticeJson = dataObject.optString("list");
                        responseCard.noticeList = parseNoticeList(noticeJson);
                    } else {
                        responseCard = null;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return responseCard;
    }

    /**
     * test 头条资讯助手消息
     *
     * @return
     */
    public static ResponseCard parseAINoticeData(String data) {
        // Never throws and follows the same rules as parseNoticeData. Empty input gives null, a
        // missing result object gives null, and malformed text gives a card with only json set.
        ResponseCard responseCard;
        if (TextUtils.isEmpty(data)) {
            responseCard = null;
        } else {
            responseCard = new ResponseCard();
            responseCard.json = data;
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (!TextUtils.isEmpty(data)) {
                    if (jsonObject.optJSONObject(AssistantParseUtil.RESULT) != null) {
                        JSONObject dataObject = jsonObject.optJSONObject(AssistantParseUtil.RESULT);
                        // The title of the result goes into the card's text field, not into a
                        // title field.
                        responseCard.text = dataObject.optString("title");
                        String noticeJson = dataObject.optString("list");
                        responseCard.aiNoticeBeans = parseAINoticeList(noticeJson);
                        String moreString = dataObject.optString("more");
                        // The more block counts only when AssistantUtil.isJsonCorrect accepts its
                        // text. Its message key becomes the More title.
                        if (AssistantUtil.isJsonCorrect(moreString)) {
                            JSONObject moreObject = dataObject.optJSONObject("more");
                            AINoticeBean.More more = new AINoticeBean.More();
                            // More is added as one extra AINoticeBean at the end of the list that
                            // holds nothing but more, so consumers must treat the last entry
                            // specially.
                            AINoticeBean noticeBean = new AINoticeBean();
                            more.scheme = moreObject.optString("scheme");
                            more.title = moreObject.optString("message");
                            noticeBean.more = more;
                            // The extra entry is appended only when the notice list exists. When
                            // list is empty or missing, the more block is dropped.
                            if (responseCard.aiNoticeBeans != null) {
                                responseCard.aiNoticeBeans.add(noticeBean);
                            }
                        }
                    } else {
                        responseCard = null;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return responseCard;
    }

    /**
     * 第一次请求未读数接口
     *
     * @param data
     * @return
     */
    public static IndexNoticeBean parseIndexNoticeData(String data) {
        // Never throws. It returns null for empty input or a missing result object, and malformed
        // text returns an empty bean because the bean exists before the try.
        IndexNoticeBean noticeBean;
        if (TextUtils.isEmpty(data)) {
            noticeBean = null;
        } else {
            noticeBean = new IndexNoticeBean();
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (!TextUtils.isEmpty(data)) {
                    if (jsonObject.optJSONObject(AssistantParseUtil.RESULT) != null) {
                        JSONObject dataObject = jsonObject.optJSONObject(AssistantParseUtil.RESULT);
                        noticeBean.shaketimes = dataObject.optString("shaketimes");
                        // noticecount is numeric and defaults to 0. shaketimes and noticetext stay
                        // as text.
                        noticeBean.noticecount = dataObject.optInt("noticecount");
                        noticeBean.noticetext = dataObject.optString("noticetext");
                        // A result with no replies has no replyinfo, and the reply fields stay empty.
                        JSONObject replyObject = dataObject.optJSONObject("replyinfo");
                        if (replyObject != null) {
                            noticeBean.replycount = replyObject.optInt("replycount");
                            noticeBean.replytext = replyObject.optString("replytext");
                            noticeBean.replyurl = replyObject.optString("replyurl");
                        }
                    } else {
                        noticeBean = null;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return noticeBean;
    }

    /**
     * 新车/降价
     *
     * @param data
     * @return
     * @throws Exception
     */
    private static NewCarType parseNewCar(String data) throws Exception {
        // Same layout and paging fields as getSelectCarType. The difference is that the list is
        // assigned after the loop, so it is always set once the array exists.
        NewCarType newCarType;
        if (TextUtils.isEmpty(data)) {
            newCarType = null;
        } else {
            JSONObject dataObject = new JSONObject(data);
            newCarType = new NewCarType();
            JSONArray array = dataObject.optJSONArray("list");
            if (array != null) {
                List<NewCarInfoBean> carList = new ArrayList<>();
                // Entries that are not objects are skipped, so an array of only such entries gives
                // an empty list, not null.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject carObject = array.optJSONObject(i);
                    if (carObject != null) {
                        NewCarInfoBean newCarInfoBean = new NewCarInfoBean();
                        newCarInfoBean.imgurl = carObject.optString("imgurl");
                        newCarInfoBean.time = carObject.optString("time");
                        newCarInfoBean.lablename = carObject.optString("lablename");
                        newCarInfoBean.price = carObject.optString("price");
                        newCarInfoBean.seriesid = carObject.optString("seriesid");
                        newCarInfoBean.seriesname = carObject.optString("seriesname");
                        newCarInfoBean.scheme = carObject.optString("scheme");
                        carList.add(newCarInfoBean);
                    }
                }
                // The list is stored even when empty, so an empty array reaches the view as an
                // empty list.
                newCarType.list = carList;
            }


            JSONObject moreObject = dataObject.optJSONObject("more");
            if (moreObject != null) {
                More moreBean = new More();
                moreBean.title = moreObject.optString("title");
                moreBean.scheme = moreObject.optString("scheme");
                newCarType.more = moreBean;
            }
            newCarType.searchchoosecaropts = dataObject.optString("searchchoosecaropts");
            newCarType.pageCondition = dataObject.optString("pageCondition");
            newCarType.pageIndex = dataObject.optInt("pageindex");
            newCarType.hasnext = dataObject.optBoolean("hasnext");
        }
        return newCarType;
    }

    /**
     * 解析语音小助手浮球信息
     *
     * @param data
     * @return
     */
    public static ChooseBean parseFloatBallInfo(String data) {
        // Never throws. Empty or null input makes the JSONObject constructor fail before the
        // emptiness check, and the catch then returns null.
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (!TextUtils.isEmpty(data)) {
                // Only the presence of result is checked. If result is not an object, the
                // following optString call fails, and the catch turns that into null.
                if (jsonObject.has(AssistantParseUtil.RESULT)) {
                    JSONObject resultjson = jsonObject.optJSONObject(AssistantParseUtil.RESULT);
                    ChooseBean bean = new ChooseBean();
                    // Only ballswitch is read, and it is stored as text in param1 of a reused
                    // ChooseBean.
                    bean.param1 = resultjson.optString("ballswitch");
                    return bean;
                }
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Returns null when AssistantUtil.isJsonCorrect rejects the text, and an empty list for an
     * empty array. Otherwise it builds a tree of up to three tag levels.
     */
    public static List<TagBean> getTagList(String tagStr) throws Exception {
        List<TagBean> list;
        if (!AssistantUtil.isJsonCorrect(tagStr)) {
            list = null;
        } else {
            list = new ArrayList<>();
            JSONArray tagArr = new JSONArray(tagStr);
            if (tagArr.length() != 0) {
                for (int i = 0; i < tagArr.length(); i++) {
                    JSONObject tagObject = tagArr.optJSONObject(i);
                    TagBean tagBean = new TagBean();
                    tagBean.title = tagObject.optString("title");
                    tagBean.type = tagObject.optInt("type");
                    tagBean.message = tagObject.optString("message");
                    tagBean.state = tagObject.optInt("state");
                    // A child list appears only when clist has entries, so leaf tags keep clist
                    // null.
                    JSONArray childTagArr = tagObject.optJSONArray("clist");
                    if (childTagArr != null && childTagArr.length() > 0) {
                        //子标签
                        List<TagBean> cList = new ArrayList<TagBean>();
                        for (int j = 0; j < childTagArr.length(); j++) {
                            JSONObject childTagObject = childTagArr.optJSONObject(j);
                            TagBean child = new TagBean();
                            child.title = childTagObject.optString("title");
                            child.type = childTagObject.optInt("type");
                            child.message = childTagObject.optString("message");
                            child.state = childTagObject.optInt("state");
                            cList.add(child);

                            //三级页面
                            JSONArray thirdTagArr = childTagObject.optJSONArray("clist");
                            if (thirdTagArr != null && thirdTagArr.length() > 0) {
                                //三级标签
                                List<TagBean> thirdList = new ArrayList<TagBean>();
                                for (int m = 0; m < thirdTagArr.length(); m++) {
                                    JSONObject thirdTagObject = thirdTagArr.optJSONObject(m);
                                    TagBean thirdTag = new TagBean();
                                    thirdTag.title = thirdTagObject.optString("title");
                                    thirdTag.type = thirdTagObject.optInt("type");
                                    thirdTag.message = thirdTagObject.optString("message");
                                    thirdTag.state = thirdTagObject.optInt("state");
                                    thirdList.add(thirdTag);
                                }
                                child.clist = thirdList;
                            }
                        }
                        tagBean.clist = cList;
                    }
                    list.add(tagBean);
                    // The first tag alone decides one statistic. If its type is 19, a show event
                    // named car_aide_drl_kj is recorded once per call.
                    if (i == 0) {
                        if (tagBean.type == 19) {
                            CountPvClickUtil.recordCommonShowPV("car_aide_drl_kj");
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 助手引导词
     *
     * @return
     */
    public static AIHelpGuideBean parseAIHelpGuideResponse(String data) {
        // Logs the raw payload. It always returns a bean, which is empty for empty input and
        // partly filled when parsing fails midway.
        LogUtil.e(TAG, "parseData: " + data);
        AIHelpGuideBean helpGuideBean = new AIHelpGuideBean();
        if (!TextUtils.isEmpty(data)) {
            try {
                helpGuideBean.json = data;
                // When result is missing or is not an object, resultjson is null and the bean
                // keeps only json.
                JSONObject resultjson = new JSONObject(data).optJSONObject(AssistantParseUtil.RESULT);
                if (resultjson != null) {
                    helpGuideBean.setGuidetitle(resultjson.optString("guidetitle"));
                    helpGuideBean.setConfigtitle(resultjson.optString("configtitle"));
                    helpGuideBean.setConfigscheme(resultjson.optString("configscheme"));
                    helpGuideBean.setRandomsendwords(resultjson.optString("randomsendwords"));
                    helpGuideBean.setRandomwords(resultjson.optString("randomwords"));
                    helpGuideBean.setWelcometext(resultjson.optString("welcometext"));
                    // welcomeversion is numeric and defaults to 0. All other guide fields are
                    // text.
                    helpGuideBean.setWelcomeversion(resultjson.optInt("welcomeversion"));
                    // bannerinfo is read with no null check. If it is missing, the next call
                    // throws, the catch below swallows it, and the guide fields already set stay
                    // in the bean.
                    JSONObject bannerinfo = resultjson.optJSONObject("bannerinfo");
                    AIHelpGuideBean.BannerinfoBean bannerinfoBean = new AIHelpGuideBean.BannerinfoBean();
                    bannerinfoBean.setImgurl(bannerinfo.optString("imgurl"));
                    bannerinfoBean.setScheme(bannerinfo.optString("scheme"));
                    bannerinfoBean.setText(bannerinfo.optString("text"));
                    helpGuideBean.setBannerinfo(bannerinfoBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return helpGuideBean;
    }

    /**
     * 问卷调查
     *
     * @param data
     * @return
     * @throws Exception
     */
    private static List<AIQuestionsBean> parseAIQuestionCardBean(String data) throws Exception {
        // Returns null when AssistantUtil.isJsonCorrect rejects the text. Otherwise it returns a
        // list of questions, one per entry of the list array.
        List<AIQuestionsBean> list;
        if (!AssistantUtil.isJsonCorrect(data)) {
            list = null;
        } else {
            JSONArray array = new JSONObject(data).optJSONArray("list");
            list = new ArrayList<>();
            if (array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    AIQuestionsBean questionsBean = new AIQuestionsBean();
                    JSONObject questionObject = array.optJSONObject(i);
                    questionsBean.title = questionObject.optString("title");
                    questionsBean.content = questionObject.optString("content");
                    questionsBean.imgurl = questionObject.optString("imgurl");
                    questionsBean.linkurl = questionObject.optString("linkurl");
                    questionsBean.linkname = questionObject.optString("linkname");
                    list.add(questionsBean);
                }
            }
            // Exactly one show event is recorded per parsed list. One question gives
            // car_aide_jjxm_test_window_que, and any other count, including 0 or 3, gives
            // car_aide_jjxm_test_window_ques.
            if (list.size() == 1) {
                CountPvClickUtil.recordCommonShowPV("car_aide_jjxm_test_window_que");
            } else {
                CountPvClickUtil.recordCommonShowPV("car_aide_jjxm_test_window_ques");
            }
        }
        return list;
    }

    /**
     * 浮球解析历史记录数据
     *
     * @param jsonStr
     * @return
     */
    public static List<HistoryBean> parseFloatHistoryData(String jsonStr) {
        // Always returns a list, never null. Rows parsed before a failure stay in it, because the
        // catch only ends the loop.
        List<HistoryBean> historiesList = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject root = new JSONObject(jsonStr);
                // getInt throws when returncode is missing, and any code other than 0 yields an
                // empty list.
                if (root.getInt("returncode") == 0) {
                    if (root.has(AssistantParseUtil.RESULT)) {
                        // getJSONObject and getJSONArray throw when result or its list is absent.
                        // The exception is caught below, and the list is empty.
                        JSONArray metaArray = root.getJSONObject(AssistantParseUtil.RESULT).getJSONArray("list");
                        for (int i = 0; i < metaArray.length(); i++) {
                            HistoryBean historyBean = new HistoryBean();
                            JSONObject obj = metaArray.getJSONObject(i);
                            historyBean.typeid = obj.optInt("typeid");
                            historyBean.timestamp = obj.optString("timestamp");
                            historyBean.contentid = obj.optInt("contentid");
                            historyBean.content = obj.optString("content");
                            // The row is replaced by the detailed parse, which can return null for
                            // unsupported or failing content. Such rows are left out.
                            historyBean = parsePageContentHistoryData(historyBean);
                            if (historyBean != null) {
                                historiesList.add(historyBean);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return historiesList;
    }

    /**
     * 解析浏览历史记录json
     *
     * @param historyBean
     * @return
     */
    public static HistoryBean parsePageContentHistoryData(HistoryBean historyBean) {
        // Fills the bean in place and returns it, or returns null to drop the row. Empty content
        // returns the bean unchanged, and an unknown typeid leaves it with no scheme or title, yet
        // still returned.
        if (!TextUtils.isEmpty(historyBean.content)) {
            try {
                JSONObject root = new JSONObject(historyBean.content);
                if (historyBean.typeid == 1) {//车系
                    // Each kind of row gets a fixed image address chosen by typeid rather than
                    // taken from the content.
                    historyBean.imageurl = "https://img.assistant.example/history_series.jpg";
                    // Series and spec rows use getString, so a missing name, id or price throws,
                    // and the row is dropped.
                    historyBean.title = root.getString("name");
                    historyBean.parma_car_seriesid = root.getString("id");
                    historyBean.parma_car_series_price = root.getString("price");
                    historyBean.scheme = "autohome://car/seriesmain?seriesid=" + historyBean.parma_car_seriesid;
                } else if (historyBean.typeid == 2) {//车型
                    historyBean.imageurl = "https://img.assistant.example/history_spec.jpg";
                    historyBean.title = root.getString("name");
                    historyBean.parma_car_specid = root.getString("id");
                    historyBean.parma_car_spec_price = root.getString("price");
                    // Spec rows always use a fromtype of "1", and the scheme is built from it.
                    historyBean.parma_car_fromtype = "1";
                    historyBean.scheme = "autohome://car/specmain?specid=" + historyBean.parma_car_specid + "&fromtype=" + historyBean.parma_car_fromtype;
                } else if (historyBean.typeid == 3) {//资讯
                    historyBean.parma_article_typeid = root.optString("typeId");
                    historyBean.title = root.optString("title");
                    historyBean.parma_article_newsid = root.optString("id");
                    historyBean.imageurl = "https://img.assistant.example/history_news.jpg";
                    // Article typeIds 0, 1 and 64 open the article detail with newstype. 2 and 4
                    // open the picture-article detail and 10 opens the picture-text detail, both
                    // with indexdetail. Any other typeId drops the row.
                    if ("0".equals(historyBean.parma_article_typeid) || "1".equals(historyBean.parma_article_typeid) || "64".equals(historyBean.parma_article_typeid)) {//文章
                        historyBean.parma_article_newstype = root.optString("newstype");
                        historyBean.scheme = "autohome://article/articledetail?newsid=" + historyBean.parma_article_newsid + "&newstype=" + historyBean.parma_article_newstype;
                    } else if ("2".equals(historyBean.parma_article_typeid) || "4".equals(historyBean.parma_article_typeid)) {//图文、图集
                        historyBean.parma_article_indexdetail = root.optString("indexdetail");
                        historyBean.scheme = "autohome://article/picarticledetail?newsid=" + historyBean.parma_article_newsid + "&indexdetail=" + historyBean.parma_article_indexdetail;
                    } else if ("10".equals(historyBean.parma_article_typeid)) {
                        historyBean.parma_article_indexdetail = root.optString("indexdetail");
                        historyBean.scheme = "autohome://article/pictextdetail?newsid=" + historyBean.parma_article_newsid + "&indexdetail=" + historyBean.parma_article_indexdetail;
                    } else {
                        LogUtils.e("tqq资讯浏览历史超出支持范围:typeid = " + historyBean.parma_article_typeid);
                        historyBean = null;
                    }
                } else if (historyBean.typeid == 7) {//视频
                    // Video rows read the title and id with optString, so missing keys give empty
                    // text instead of dropping the row.
                    historyBean.title = root.optString("title");
                    historyBean.parma_article_newsid = root.optString("id");
                    historyBean.scheme = "autohome://article/videodetail?newsid=" + historyBean.parma_article_newsid;
                    historyBean.imageurl = "https://img.assistant.example/history_video.jpg";
                } else if (historyBean.typeid == 4) {//论坛
                    // Forum rows need id and bbstype, and post rows need bbsid and id as the page
                    // id. All are read with optString and default to empty text.
                    historyBean.title = root.optString("name");
                    historyBean.parma_club_bbsid = root.optString("id");
                    historyBean.parma_club_bbstype = root.optString("bbstype");
                    historyBean.scheme = "autohome://club/topiclist?bbsid=" + historyBean.parma_club_bbsid + "&bbstype=" + historyBean.parma_club_bbstype;
                    historyBean.imageurl = "https://img.assistant.example/history_club.jpg";
                } else if (historyBean.typeid == 5) {//论坛-帖子
                    historyBean.title = root.optString("name");
                    historyBean.parma_club_bbsid = root.optString("bbsid");
                    historyBean.parma_club_pageid = root.optString("id");
                    historyBean.scheme = "autohome://club/topicdetail?bbsid=" + historyBean.parma_club_bbsid + "&pageid=" + historyBean.parma_club_pageid;
                    historyBean.imageurl = "https://img.assistant.example/history_topic.jpg";
                } else if (historyBean.typeid == 14) {//车家号
                    historyBean.parma_uchuang_typeid = root.optString("typeId");
                    historyBean.title = root.optString("title");
                    historyBean.parma_uchuang_id = root.optString("id");
                    historyBean.imageurl = "https://img.assistant.example/history_platform.jpg";
                    // optString never returns null, so the switch gets at least empty text. Empty
                    // or unlisted typeIds reach the default branch and drop the row.
                    switch (historyBean.parma_uchuang_typeid) {
                        case "1"://文章
                            // Every branch of this switch appends the same fromsource value and
                            // differs only in the path segment.
                            historyBean.scheme = "autohome://articleplatform/detail/long?newsid=" + historyBean.parma_uchuang_id + "&fromsource=20032";
                            break;
                        case "3"://视频
                            historyBean.scheme = "autohome://articleplatform/detail/video?newsid=" + historyBean.parma_uchuang_id + "&fromsource=20032";
                            break;
                        case "2"://图文
                            historyBean.scheme = "autohome://articleplatform/detail/short?newsid=" + historyBean.parma_uchuang_id + "&fromsource=20032";
                            break;
                        case "4"://音频
                            historyBean.scheme = "autohome://articleplatform/detail/audio?newsid=" + historyBean.parma_uchuang_id + "&fromsource=20032";
                            break;
                        case "5"://VR视频
                            historyBean.scheme = "autohome://articleplatform/detail/vrrecordvideo?newsid=" + historyBean.parma_uchuang_id + "&fromsource=20032";
                            break;
                        case "7"://车单
                            historyBean.scheme = "autohome://articleplatform/detail/chedan?newsid=" + historyBean.parma_uchuang_id + "&fromsource=20032";
                            break;
                        default:
                            LogUtils.e("tqq车家号浏览历史超出支持范围:typeid = " + historyBean.parma_uchuang_typeid);
                            historyBean = null;
                    }
                }
                if (historyBean != null) {
                    LogUtils.e("tqqscheme:" + historyBean.scheme);
                    // A row whose parma_uchuang_id is "0" is dropped. In this method, only the
                    // typeid 14 branch writes that field.
                    if ("0".equals(historyBean.parma_uchuang_id)) {
                        historyBean = null;
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a missing key in the getString calls, drops the row by
                // returning null.
                e.printStackTrace();
                historyBean = null;
            }
        }
        return historyBean;
    }

    /**
     * 解析关注车的content字段
     *
     * @param historyBean
     * @return
     */
    public static HistoryBean parseCarContentHistoryData(HistoryBean historyBean) {
        // Unlike parsePageContentHistoryData, a failure keeps the bean. Fields set before the
        // failure stay, and the rest keep their earlier values.
        if (!TextUtils.isEmpty(historyBean.content)) {
            try {
                //content字段是json对象
                JSONObject root = new JSONObject(historyBean.content);
                // The order matters: imgurl is read first, so a missing imgurl also leaves name
                // unset, because the throw skips the remaining steps.
                historyBean.imageurl = root.getString("imgurl");
                historyBean.title = root.getString("name");
                // Only series rows (typeid 1) keep an id. Other types keep just the image and
                // name.
                if (historyBean.typeid == 1) {
                    historyBean.parma_car_seriesid = root.getString("id");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return historyBean;
    }

    /**
     * 今日资讯解析
     *
     * @param data
     * @return
     */

    public static TodayNewsBean parseTodayNews(String data) {
        // Returns null for empty, malformed or incomplete input. Every failure ends in the catch
        // or in an explicit null return.
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (!TextUtils.isEmpty(data)) {
                if (jsonObject.has(AssistantParseUtil.RESULT)) {
                    // result must both exist and pass AssistantUtil.isJsonCorrect before any field
                    // is read. Otherwise the method returns null.
                    if (AssistantUtil.isJsonCorrect(jsonObject.optString(AssistantParseUtil.RESULT))) {
                        JSONObject resultjson = jsonObject.optJSONObject(AssistantParseUtil.RESULT);
                        TodayNewsBean bean = new TodayNewsBean();
                        bean.setTitle(resultjson.optString("title"));
                        bean.setObjid(resultjson.optString("objid"));
                        bean.setNewestid(resultjson.optInt("newestid"));
                        // list is required. When it is missing, the loop fails on the null array,
                        // and the catch returns null for the whole item.
                        JSONArray list = resultjson.optJSONArray("list");
                        List<TodayNewsItemBean> newsItemBeans = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            // Each entry is cast to JSONObject. A non-object entry throws
                            // ClassCastException, which the general catch turns into null.
                            JSONObject object = (JSONObject) list.get(i);
                            TodayNewsItemBean listBean = new TodayNewsItemBean();
                            listBean.id = object.optInt("id");
                            listBean.title = object.optString("title");
                            listBean.content = object.optString("content");
                            // Every item gets the fixed type 2, whatever the server sends, so
                            // views tell them apart by this field.
                            listBean.type = 2;
                            newsItemBeans.add(listBean);
                        }
                        bean.itemBeans = newsItemBeans;

                        // Share info is optional and is filled only when its text passes
                        // AssistantUtil.isJsonCorrect. Otherwise shareInfoBean stays unset.
                        if (AssistantUtil.isJsonCorrect((resultjson.optString("shareinfo")))) {
                            TodayNewsBean.TodayNewsShareInfoBean shareInfoBean = new TodayNewsBean.TodayNewsShareInfoBean();
                            JSONObject shareinfo = resultjson.optJSONObject("shareinfo");
                            shareInfoBean.setUrl(shareinfo.optString("url"));
                            shareInfoBean.setTitle(shareinfo.optString("title"));
                            shareInfoBean.setWeixintitle(shareinfo.optString("weixintitle"));
                            shareInfoBean.setLogo(shareinfo.optString("logo"));
                            shareInfoBean.setPath(shareinfo.optString("path"));
                            bean.shareInfoBean = shareInfoBean;
                        }
                        return bean;
                    }
                }
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析积分卡片数据
     *
     * @param data
     * @return
     */
    public static NewsScoreBean parseNewsScore(String data) {
        // Returns null unless the input parses and contains result. Any exception is caught and
        // also gives null.
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (!TextUtils.isEmpty(data)) {
                if (jsonObject.has(AssistantParseUtil.RESULT)) {
                    NewsScoreBean bean = new NewsScoreBean();
                    JSONObject resultObject = jsonObject.optJSONObject(AssistantParseUtil.RESULT);
                    bean.setBigtitle(resultObject.optString("bigtitle"));
                    // card is required. If it is missing, cardObject is null, the next call
                    // throws, and the method returns null.
                    JSONObject cardObject = resultObject.optJSONObject("card");
                    bean.setTitle(cardObject.optString("title"));
                    bean.setScoremsg(cardObject.optString("scoremsg"));
                    bean.setRelatedmsg(cardObject.optString("relatedmsg"));
                    bean.setDetailname(cardObject.optString("detailname"));
                    bean.setDetailscheme(cardObject.optString("detailscheme"));
                    bean.setTomorrowtext(cardObject.optString("tomorrowtext"));
                    // isdouble and state are numeric and default to 0. All other score fields are
                    // text.
                    bean.setIsdouble(cardObject.optInt("isdouble"));
                    bean.setDoubletext(cardObject.optString("doubletext"));
                    bean.setDaterange(cardObject.optString("daterange"));
                    bean.setScoreroute(cardObject.optString("scoreroute"));
                    bean.setState(cardObject.optInt("state"));
                    return bean;
                }
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析车辆指数
     *
     * @param data
     * @return
     */
    public static FaultIndexBean parseFaultIndex(String data) {
        // The result object's JSON text is mapped onto FaultIndexBean by GsonUtil, not field by
        // field, so keys and bean fields must match for values to arrive.
        FaultIndexBean bean = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (!TextUtils.isEmpty(data)) {
                if (jsonObject.has(AssistantParseUtil.RESULT)) {
                    JSONObject dataObject = jsonObject.optJSONObject(AssistantParseUtil.RESULT);
                    bean = GsonUtil.jsonToObject(dataObject.toString(), FaultIndexBean.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 解析汽车关注数据
     *
     * @param jsonStr
     * @return
     */
    public static List<FavoriteBean> parseCarFavoriteData(String jsonStr) {
        // Always returns a list. Each list entry is a flat object whose keys map straight onto
        // FavoriteBean, and rows parsed before a failure are kept.
        List<FavoriteBean> favoriteBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject root = new JSONObject(jsonStr);
                // returncode must be present and 0, and result must hold a list array. Otherwise
                // the list is empty.
                if (root.getInt("returncode") == 0) {
                    if (root.has(AssistantParseUtil.RESULT)) {
                        JSONArray metaArray = root.getJSONObject(AssistantParseUtil.RESULT).getJSONArray("list");
                        for (int i = 0; i < metaArray.length(); i++) {
                            FavoriteBean favoriteBean = new FavoriteBean();
                            JSONObject obj = metaArray.getJSONObject(i);
                            favoriteBean.setHotspecid(obj.optInt("hotspecid"));
                            favoriteBean.setId(obj.optInt("id"));
                            favoriteBean.setImgnum(obj.optInt("imgnum"));
                            favoriteBean.setImgurl(obj.optString("imgurl"));
                            // isNewEnergy is read as a boolean and defaults to false. Numeric ids
                            // and counts default to 0.
                            favoriteBean.setIsNewEnergy(obj.optBoolean("isNewEnergy"));
                            favoriteBean.setLevel(obj.optString("level"));
                            favoriteBean.setName(obj.optString("name"));
                            favoriteBean.setPrice(obj.optString("price"));
                            favoriteBean.setTimestamp(obj.optString("timestamp"));
                            favoriteBeans.add(favoriteBean);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return favoriteBeans;
    }

    /**
     * 解析收藏数据
     *
     * @param jsonStr
     * @return
     */
    public static List<FavoriteBean> parseFavoriteData(String jsonStr) {
        // Same fields as parseCarFavoriteData, but each entry nests them inside a content value
        // that is parsed again as JSON text.
        List<FavoriteBean> favoriteBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject root = new JSONObject(jsonStr);
                if (root.getInt("returncode") == 0) {
                    if (root.has(AssistantParseUtil.RESULT)) {
                        JSONArray metaArray = root.getJSONObject(AssistantParseUtil.RESULT).getJSONArray("list");
                        for (int i = 0; i < metaArray.length(); i++) {
                            FavoriteBean favoriteBean = new FavoriteBean();
                            String contentStr = metaArray.getJSONObject(i).optString("content");
                            // A missing or empty content makes the constructor throw. This ends
                            // the loop, and rows already added are kept.
                            JSONObject content = new JSONObject(contentStr);
                            favoriteBean.setHotspecid(content.optInt("hotspecid"));
                            favoriteBean.setId(content.optInt("id"));
                            favoriteBean.setImgnum(content.optInt("imgnum"));
                            favoriteBean.setImgurl(content.optString("imgurl"));
                            favoriteBean.setIsNewEnergy(content.optBoolean("isNewEnergy"));
                            favoriteBean.setLevel(content.optString("level"));
                            favoriteBean.setName(content.optString("name"));
                            favoriteBean.setPrice(content.optString("price"));
                            favoriteBean.setTimestamp(content.optString("timestamp"));
                            favoriteBeans.add(favoriteBean);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return favoriteBeans;
    }

    /**
     * 获取车友会数据
     *
     * @param jsonStr
     * @return
     */
    public static List<FavoriteClubBean> parseClubFavoriteData(String jsonStr) {
        // Here content must be a nested object, not text. A text content makes optJSONObject
        // return null, and the next call throws, which ends the loop with the rows parsed so far.
        List<FavoriteClubBean> favoriteBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject root = new JSONObject(jsonStr);
                if (root.getInt("returncode") == 0) {
                    if (root.has(AssistantParseUtil.RESULT)) {
                        JSONArray metaArray = root.getJSONObject(AssistantParseUtil.RESULT).getJSONArray("list");
                        for (int i = 0; i < metaArray.length(); i++) {
                            FavoriteClubBean favoriteBean = new FavoriteClubBean();
                            JSONObject content = metaArray.optJSONObject(i).optJSONObject("content");
                            // Club ids and bbstype are kept as strings, unlike the numeric ids of
                            // FavoriteBean.
                            favoriteBean.setBbstype(content.optString("bbstype"));
                            favoriteBean.setId(content.optString("id"));
                            favoriteBean.setName(content.optString("name"));
                            favoriteBeans.add(favoriteBean);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return favoriteBeans;
    }
}
