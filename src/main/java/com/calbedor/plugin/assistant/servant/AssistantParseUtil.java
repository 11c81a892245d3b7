/*
 * Turns the assistant's JSON chat replies into model objects. parseChatResponse reads the reply
 * envelope and hands each card's text to getResponseCard. getResponseCard keeps that text in json
 * and switches on the card's type to pick one private parser per payload kind; AssistantDBHelper
 * also calls it to rebuild cached cards. Missing fields fall back to the org.json defaults, empty
 * text or 0. Text that is not a valid JSON object makes the JSONObject constructor throw, and
 * nothing here catches it, so one bad card aborts the whole call.
 */
package com.calbedor.plugin.assistant.servant;

import android.text.TextUtils;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.assistant.model.CompareCarBean;
import com.calbedor.plugin.assistant.model.CompareCarType;
import com.calbedor.plugin.assistant.model.ConfigType;
import com.calbedor.plugin.assistant.model.EntranceBean;
import com.calbedor.plugin.assistant.model.IntentBean;
import com.calbedor.plugin.assistant.model.KoubeiInfoBean;
import com.calbedor.plugin.assistant.model.KoubeiTabBean;
import com.calbedor.plugin.assistant.model.KoubeiType;
import com.calbedor.plugin.assistant.model.More;
import com.calbedor.plugin.assistant.model.ResponseBean;
import com.calbedor.plugin.assistant.model.ResponseCard;
import com.calbedor.plugin.assistant.model.ResponseResult;
import com.calbedor.plugin.assistant.model.SelectCarBean;
import com.calbedor.plugin.assistant.model.SelectCarType;
import com.calbedor.plugin.assistant.model.SeriesInfoBean;
import com.calbedor.plugin.assistant.model.VagueSeriesType;
import com.calbedor.plugin.assistant.model.WideIntentType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and a log tag, so calls share no state.
 */
public class AssistantParseUtil {

    private static final String TAG = AssistantParseUtil.class.getSimpleName();

    /**
     * Null or empty data gives a bean with returncode 0 and a null message and result, without
     * throwing. Otherwise returncode and message default to 0 and "" when absent.
     */
    public static ResponseBean parseChatResponse(String data) throws Exception {
        LogUtil.e(TAG, "parseData: " + data);
        ResponseBean response = new ResponseBean();
        if (!TextUtils.isEmpty(data)) {
            JSONObject dataObject = new JSONObject(data);

            response.returncode = dataObject.optInt("returncode");
            response.message = dataObject.optString("message");

            // optString gives the JSON text of "result" whether it was sent as a nested object or
            // as a string holding JSON, and that text is parsed again below. A non-object value,
            // such as a number, makes that parse throw.
            String resultStr = dataObject.optString("result");
            if (!TextUtils.isEmpty(resultStr)) {
                ResponseResult result = new ResponseResult();
                response.result = result;

                JSONObject resultObject = new JSONObject(resultStr);
                result.conid = resultObject.optString("conid");

                // Without a "cardlist" array, result.cardlist stays null rather than empty.
                JSONArray cardList = resultObject.optJSONArray("cardlist");
                if (cardList != null) {
                    List<ResponseCard> cardArray = new ArrayList<>();
                    result.cardlist = cardArray;
                    for (int i = 0; i < cardList.length(); i++) {
                        // Example: for a cardlist of [{"type":2,"value":{...}}, ""], the first
                        // element becomes a type-2 card. The empty string makes getResponseCard
                        // return null, so it is left out and cardlist has one entry.
                        String cardStr = cardList.optString(i);
                        ResponseCard card = getResponseCard(cardStr);
                        if (card != null) {
                            cardArray.add(card);
                        }
                    }
                }
            }
        }
        return response;
    }

    /**
     * Returns null only for null or empty input. Any other text that parses as a JSON object
     * yields a card, even when its type matches no case.
     */
    public static ResponseCard getResponseCard(String cardStr) throws Exception {
        if (TextUtils.isEmpty(cardStr)) {
            return null;
        }
        JSONObject cardObject = new JSONObject(cardStr);
        ResponseCard card = new ResponseCard();
        // Keeping the exact input text lets AssistantDBHelper store the card and rebuild it later
        // by calling this method again.
        card.json = cardStr;

        // optInt and optString give 0 and "" for absent keys, so a missing name becomes "" rather
        // than null.
        card.type = cardObject.optInt("type");
        card.name = cardObject.optString("name");
        card.text = cardObject.optString("text");
        card.linkname = cardObject.optString("linkname");
        card.question_scheme = cardObject.optString("question_scheme");
        // Like "result", the payload is read as text, so each type parser receives JSON text to
        // parse itself. An absent value gives "", and every type parser returns null for that.
        String valueStr = cardObject.optString("value");

        // Types outside 1 to 6, including a missing type read as 0, match no case. Every payload
        // field then stays null, but the card is still returned.
        switch (card.type) {
            case 1:
                card.wide_intent_type = getWideIntentType(valueStr);
                break;
            case 2:
                card.select_car_type = getSelectCarType(valueStr);
                break;
            case 3:
                card.vague_series_type = getVagueSeriesType(valueStr);
                break;
            case 4:
                card.koubei_type = getKoubeiType(valueStr);
                break;
            case 5:
                card.config_type = getConfigType(valueStr);
                break;
            case 6:
                card.compare_car_type = getCompareCarType(valueStr);
                break;
        }
        return card;
    }

    /**
     * Empty input yields null. Any other object text yields a bean, with list left null when there
     * is no "list" array.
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
                    // optJSONObject returns null for elements that are not objects, so they are
                    // dropped. For {"list":[{"title":"A"},5]} the result holds one entry with
                    // title "A" and empty subtitle and scheme.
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
     * As in getWideIntentType, empty input yields null and a missing "list" leaves list null.
     * "more" is read whether or not a list is present.
     */
    private static SelectCarType getSelectCarType(String valueStr) throws Exception {
        SelectCarType selectCarType = null;
        if (!TextUtils.isEmpty(valueStr)) {
            JSONObject valueObject = new JSONObject(valueStr);
            selectCarType = new SelectCarType();
            JSONArray cardList = valueObject.optJSONArray("list");
            if(cardList != null) {
                List<SelectCarBean> carList = new ArrayList<>();
                selectCarType.list = carList;
                for (int i = 0; i < cardList.length(); i++) {
                    JSONObject cardObject = cardList.optJSONObject(i);
                    if (cardObject != null) {
                        SelectCarBean selectCarBean = new SelectCarBean();
                        // Each car's series fields sit directly on the list element rather than in
                        // a nested object. specnumber is not read, so it stays null.
                        SeriesInfoBean seriesInfoBean = new SeriesInfoBean();
                        seriesInfoBean.imgurl = cardObject.optString("imgurl");
                        seriesInfoBean.seriesid = cardObject.optString("seriesid");
                        seriesInfoBean.seriesname = cardObject.optString("seriesname");
                        seriesInfoBean.price = cardObject.optString("price");
                        selectCarBean.seriesInfoBean = seriesInfoBean;
                        selectCarBean.scheme = cardObject.optString("scheme");
                        carList.add(selectCarBean);
                    }
                }
            }
            // more stays null unless "more" is a JSON object.
            JSONObject more = valueObject.optJSONObject("more");
            if (more != null) {
                More moreBean = new More();
                moreBean.title = more.optString("title");
                moreBean.scheme = more.optString("scheme");
                selectCarType.more = moreBean;
            }
        }
        return selectCarType;
    }

    /**
     * Empty input yields null. Otherwise the series fields and scheme are read from the top level
     * of the value itself. buttons stays null without a "buttons" array, and non-object buttons
     * are skipped.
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
     * Series and rating fields both sit at the top level of the value; specnumber is not read here
     * and stays null.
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

            JSONArray tags = valueObject.optJSONArray("tags");
            if (tags != null) {
                List<KoubeiTabBean> tabList = new ArrayList<>();
                koubeiType.tags = tabList;
                for (int i = 0; i < tags.length(); i++) {
                    JSONObject cardObject = tags.optJSONObject(i);
                    if (cardObject != null) {
                        KoubeiTabBean tabBean = new KoubeiTabBean();
                        tabBean.title = cardObject.optString("title");
                        // isactive falls back to 0, which KoubeiTabBean marks as not selected,
                        // when the key is absent; titleLength is left at 0.
                        tabBean.isactive = cardObject.optInt("isactive");
                        tabList.add(tabBean);
                    }
                }
            }
        }
        return koubeiType;
    }

    /**
     * The only parser that reads specnumber; empty input yields null.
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
     * Empty input yields null. Each object in "list" carries one car's series and rating fields
     * side by side, and non-object elements are skipped.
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

                        // The scheme belongs to each car and is read from the same list element as
                        // its series and rating fields.
                        compareCarBean.scheme = cardObject.optString("scheme");

                        carList.add(compareCarBean);
                    }
                }
            }
        }
        return compareCarType;
    }

}
