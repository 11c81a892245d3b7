/*
 * Reads browsing history and favorites from content providers. Each method builds a content URI
 * from an authority, a path and query parameters, fetches a JSON string with
 * PluginDataHelper.getData, and passes it to the AssistantParseUtil parser for that record type.
 * The constants pair each provider authority with the numeric type ids sent in the typeid
 * parameter. History has two paths, gethistorydata and queryall, which share one parser. Favorites
 * use three paths with three parsers, one of them under a fixed authority.
 */
package com.calbedor.plugin.assistant.util;

import android.net.Uri;

import com.calbedor.mainlib.common.helper.PluginDataHelper;
import com.calbedor.plugin.assistant.mvp.model.bean.FavoriteBean;
import com.calbedor.plugin.assistant.mvp.model.bean.FavoriteClubBean;
import com.calbedor.plugin.assistant.mvp.model.bean.HistoryBean;
import com.calbedor.plugin.assistant.mvp.model.task.AssistantParseUtil;

import java.util.List;

public class AssistantProviderUtils {
    // 车系
    public static final String AUTHORITY_CAR_FAVORITE = "com.calbedor.plugin.car.data.favorites";
    public static final String AUTHORITY_CAR_HISTORY = "com.calbedor.plugin.car.data.histories";
    public static final int TYPEID_CAR_CHEXI = 1;
    public static final int TYPEID_CAR_CHEXING = 2;

    /**新闻与视频*/
    public static final String AUTHORITY_ARTICLE_HISTORY = "com.calbedor.plugin.article.data.histories";
    public static final int TYPEID_ARTICLE_NEWS = 3;
    public static final int TYPEID_ARTICLE_SHIPIN = 7;
    /**论坛和贴子*/
    public static final String AUTHORITY_CLUB_HISTORY = "com.calbedor.main.club.data.histories";
    /**
     * Unlike the other authorities, this is not written in package style.
     */
    public static final String AUTHORITY_CLUB_FAVORITE = "club.favorite";
    public static final int TYPEID_CLUB_LUNTAN = 4;
    public static final int TYPEID_CLUB_TIEZI = 5;


    /**车家号*/
    public static final String AUTHORITY_UCHUANG_HISTORY = "com.calbedor.plugin.uchuang.data.histories";
    public static final int TYPEID_UCHUANG_CHEJIAHAO = 14;

    /**
     * 通过content provider获取浏览历史数据
     *
     * @param authority autohome provider提供的auhority
     * @param typeid    浏览历史的类型
     * @return 浏览记录
     */
    public static List<HistoryBean> getHistoryData(String authority, int typeid) {
        Uri uri = Uri.parse("content://" + authority + "/gethistorydata")
                .buildUpon().appendQueryParameter("typeid", String.valueOf(typeid))
                .build();
        String jsonString = PluginDataHelper.getData(uri);
        return AssistantParseUtil.parseFloatHistoryData(jsonString);
    }

    /**
     * 通过content provider获取浏览历史数据
     *
     * @param authority autohome provider提供的auhority
     * @param typeid    浏览历史的类型
     * @return 浏览记录
     */
    public static List<HistoryBean> getClubHistoryData(String authority, int typeid) {
        // Only the path differs from getHistoryData. The result goes through the same history
        // parser.
        Uri uri = Uri.parse("content://" + authority + "/queryall")
                .buildUpon().appendQueryParameter("typeid", String.valueOf(typeid))
                .build();
        String jsonString = PluginDataHelper.getData(uri);
        return AssistantParseUtil.parseFloatHistoryData(jsonString);
    }

    /**
     * 通过content provider获取收藏的数据
     *
     * @param authority autohome provider提供的auhority
     * @param typeid    收藏的类型
     * @return 收藏数据
     */
    public static List<FavoriteBean> getFavoriteData(String authority, int typeid) {
        Uri uri = Uri.parse("content://" + authority + "/getfavoritesdata")
                .buildUpon().appendQueryParameter("typeid", String.valueOf(typeid))
                .build();
        String jsonString = PluginDataHelper.getData(uri);
        return AssistantParseUtil.parseFavoriteData(jsonString);
    }

    public static List<FavoriteBean> getCarFavoriteData(int optionId, int typeId) {
        Uri uri = Uri.parse("content://car/getfavouritehistory").buildUpon().
                appendQueryParameter("optionid", String.valueOf(optionId))
                .appendQueryParameter("typeid", String.valueOf(typeId))
                .build();
        String jsonString = PluginDataHelper.getData(uri);
        return AssistantParseUtil.parseCarFavoriteData(jsonString);
    }

    /**
     * 通过content provider获取收藏的数据
     *
     * @param authority autohome provider提供的auhority
     * @param typeid    收藏的类型
     * @return 收藏数据
     */
    public static List<FavoriteClubBean> getClubFavoriteData(String authority, int typeid) {
        // Club favorites use the getfavoritelist path and their own parser, producing
        // FavoriteClubBean rather than FavoriteBean.
        Uri uri = Uri.parse("content://" + authority + "/getfavoritelist")
                .buildUpon().appendQueryParameter("typeid", String.valueOf(typeid))
                .build();
        String jsonString = PluginDataHelper.getData(uri);
        return AssistantParseUtil.parseClubFavoriteData(jsonString);
    }
}
