/*
 * Persists the assistant's chat cards and per-key request responses in a greenDAO database,
 * reached through one shared instance. Chat cards are saved as a whole list: updateChatCache turns
 * each ResponseCard into a CacheBean row holding its JSON plus status and isShowEdit, and
 * getChatCache parses those rows back into cards. Request responses are RespCacheBean rows looked
 * up by key. Both response update methods delete the existing rows for a key before inserting the
 * new one.
 */
package com.calbedor.plugin.assistant.mvp.model.db;

import android.text.TextUtils;

import com.calbedor.commondb.AbsDBHelper;
import com.calbedor.commondb.DBManager;
import com.calbedor.commondb.async.AsyncOperationCallback;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.mvp.model.db.greendaogen.DaoMaster;
import com.calbedor.plugin.assistant.mvp.model.db.greendaogen.DaoSession;
import com.calbedor.plugin.assistant.mvp.model.db.greendaogen.RespCacheBeanDao;
import com.calbedor.plugin.assistant.mvp.model.task.AssistantParseUtil;
import com.calbedor.plugin.assistant.util.AssistantUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据工具类
 *
 */
public class AssistantDBHelper extends AbsDBHelper<DaoMaster, DaoSession> {
    private static final String TAG = AssistantDBHelper.class.getSimpleName();


    public AssistantDBHelper() {
        super();
        DBManager.debugQuerySqlLog(true);
    }

    public static AssistantDBHelper getInstance() {
        return SINGLETON.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates INSTANCE, only once, on
     * the first getInstance call.
     */
    private static final class SINGLETON {
        private static final AssistantDBHelper INSTANCE = new AssistantDBHelper();
    }

    /**
     * 获取聊天缓存
     */
    public List<ResponseCard> getChatCache() {
        LogUtil.e(TAG, "updateChatCache");
        List<ResponseCard> cardList = new ArrayList<>();
        // No sort is applied, so rows come back in the query's default order. A row whose JSON
        // parses to null is skipped. The stored status and isShowEdit overwrite the parsed card's
        // values. Cards are added as they parse, so an exception midway returns the cards read
        // before it rather than an empty list.
        try {
            List<CacheBean> CacheBeanList = getDBManager().createQueryBuilder(CacheBean.class).list();
            if (CacheBeanList != null) {
                for (CacheBean cacheBean : CacheBeanList) {
                    String cardJson = cacheBean.cardJson;
                    ResponseCard responseCard = AssistantParseUtil.getResponseCard(cardJson);
                    if (responseCard != null) {
                        responseCard.status = cacheBean.status;
                        responseCard.isShowEdit = cacheBean.isShowEdit;
                        cardList.add(responseCard);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardList;
    }

    public void updateChatCache(List<ResponseCard> newCardList) {
        // Delegates with a key list holding one empty string, which goes to
        // AssistantUtil.removeField.
        updateChatCache(newCardList,"");
    }

    /**
     * @param newCardList 缓存item
     */
    public void updateChatCache(List<ResponseCard> newCardList, String... keys) {
        LogUtil.e(TAG, "updateChatCache");
        // A null list changes nothing. An empty list, or one whose cards are all null or lack
        // JSON, still clears the table below. Example: three cards, one with empty JSON, store two
        // rows.
        if (newCardList != null) {
            List<CacheBean> cacheBeanList = new ArrayList<>();
            for (ResponseCard responseCard : newCardList) {
                if (responseCard == null || TextUtils.isEmpty(responseCard.json)) {
                    continue;
                }
                CacheBean cacheBean = new CacheBean();
                cacheBean.cardJson = AssistantUtil.removeField(responseCard.json, keys);
                // Status 1 is rewritten to 3 on the caller's card object as well as in the stored
                // row, so this call changes the list passed in.
                if (responseCard.status == 1) {
                    responseCard.status = 3;
                }
                cacheBean.status = responseCard.status;
                cacheBean.isShowEdit = responseCard.isShowEdit;
                cacheBeanList.add(cacheBean);
            }
            // Deleting every row first makes the table hold exactly the new list; otherwise rows
            // from earlier saves would stay beside it.
            getDBManager().deleteAll(CacheBean.class);
            getDBManager().insertOrUpdateInTx(CacheBean.class, cacheBeanList);
        }
    }


    /**
     * 更新数据请求缓存
     */
    public void updateRespCache(RespCacheBean resp) {
        LogUtil.e(TAG, "updateChatCache");
        if (resp != null) {
            // Removing rows with the same key first leaves only this response stored under it.
            deleteRespCacheByKey(resp.key);
            getDBManager().insert(resp);
        }
    }

    /**
     * 更新数据请求缓存
     */
    public void updateRespCacheAsyn(RespCacheBean resp, AsyncOperationCallback callback) {
        LogUtil.e(TAG, "updateRespCacheAsyn");
        if (resp != null) {
            // The delete runs synchronously on this thread; only the insert is queued. The
            // callback is never called when resp is null.
            QueryBuilder<RespCacheBean> queryBuilder = getDBManager().createQueryBuilder(RespCacheBean.class).where(RespCacheBeanDao.Properties.Key.eq(resp.key));
            getDBManager().deleteByQuery(queryBuilder);
            getDBManager().insertAsync(resp, callback);
        }
    }


    /**
     * 删除数据请求缓存
     */
    public void deleteRespCacheByKey(String key) {
        QueryBuilder<RespCacheBean> queryBuilder = getDBManager().createQueryBuilder(RespCacheBean.class).where(RespCacheBeanDao.Properties.Key.eq(key));
        getDBManager().deleteByQuery(queryBuilder);
    }

    /**
     * 获取请求缓存
     */
    public List<RespCacheBean> getRespCache(String key) {
        LogUtil.e(TAG, "updateChatCache");
        List<RespCacheBean> respList = new ArrayList<>();
        try {
            QueryBuilder<RespCacheBean> queryBuilder = getDBManager().createQueryBuilder(RespCacheBean.class).where(RespCacheBeanDao.Properties.Key.eq(key));
            // Any failure is printed and returns the same empty list as a missing key.
            respList.addAll(queryBuilder.list());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return respList;
    }

    @Override
    protected DatabaseOpenHelper initOpenHelper() {
        return new THDevOpenHelper(PluginContext.getInstance().getContext(), "ah_assistant.db");
    }

    @Override
    protected Class<? extends AbstractDaoMaster> initDaoMaster() {
        return DaoMaster.class;
    }
}
