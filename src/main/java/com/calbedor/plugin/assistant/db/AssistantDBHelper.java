/*
 * Persists the assistant's chat cards in a local greenDAO database and rebuilds them on read.
 * updateChatCache turns each card into a CacheBean row that holds the card's raw JSON plus its
 * status and isShowEdit flags, and it replaces all earlier rows. getChatCache reads every row back
 * and re-parses its JSON through AssistantParseUtil.getResponseCard, then restores the two flags,
 * which the JSON does not carry. The two overrides give the base helper its database file and its
 * DaoMaster class.
 */
package com.calbedor.plugin.assistant.db;

import android.text.TextUtils;

import com.calbedor.commondb.AbsDBHelper;
import com.calbedor.commondb.DBManager;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.assistant.greendaogen.DaoMaster;
import com.calbedor.plugin.assistant.greendaogen.DaoSession;
import com.calbedor.plugin.assistant.model.ResponseCard;
import com.calbedor.plugin.assistant.servant.AssistantParseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class AssistantDBHelper
        extends AbsDBHelper<DaoMaster, DaoSession> {


    /**
     * The holder class is loaded only on the first call, so the shared instance is created lazily
     * and once.
     */
    public static AssistantDBHelper getInstance() {
        return AssistantDBHelper.SINGLETON.INSTANCE;
    }

    private static final class SINGLETON {
        private static final AssistantDBHelper INSTANCE = new AssistantDBHelper();
    }

    private static final String TAG = AssistantDBHelper.class.getSimpleName();

    public AssistantDBHelper() {
        //设置打开sql语句的开关（默认为关闭的）
        DBManager.debugQuerySqlLog(true);
    }

    /**
     * 获取消息缓存
     */
    public List<ResponseCard> getChatCache() {
        LogUtil.e(TAG, "updateChatCache");
        List<ResponseCard> cardList = new ArrayList<>();
        // An exception from any row stops the loop, but cards parsed before it are still returned.
        // With no rows, or a failure at the first row, the result is an empty list, never null.
        try {
            List<CacheBean> CacheBeanList = getDBManager().createQueryBuilder(CacheBean.class).list();
            if (CacheBeanList != null) {
                for (CacheBean cacheBean : CacheBeanList) {
                    String cardJson = cacheBean.cardJson;
                    ResponseCard responseCard = AssistantParseUtil.getResponseCard(cardJson);
                    if (responseCard != null) {
                        // These two values come from the row rather than the JSON, so they replace
                        // the defaults getResponseCard leaves (0 and false).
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

    /**
     * 更新消息缓存
     */
    public void updateChatCache(List<ResponseCard> newCardList) {
        LogUtil.e(TAG, "updateChatCache");
        // A null list leaves the stored cache untouched. An empty list still reaches the delete
        // below and clears the cache.
        if (newCardList != null) {
            List<CacheBean> cacheBeanList = new ArrayList<>();
            for (ResponseCard responseCard : newCardList) {
                // Cards without raw JSON are skipped, because only the JSON is stored and the card
                // could not be rebuilt from anything else on read.
                if (responseCard != null && !TextUtils.isEmpty(responseCard.json)) {
                    CacheBean cacheBean = new CacheBean();
                    cacheBean.cardJson = responseCard.json;
                    //状态 1 改为状态 3 后再缓存
                    if(responseCard.status == 1)  {
                        // The change is made on the caller's card object too, so a card passed in
                        // with status 1 also reads 3 in memory afterwards.
                        responseCard.status = 3;
                    }
                    cacheBean.status = responseCard.status;
                    cacheBean.isShowEdit = responseCard.isShowEdit;
                    cacheBeanList.add(cacheBean);
                }
            }
            // Clearing first makes the table hold only the cards from this call, so rows left from
            // an earlier, longer list do not survive.
            getDBManager().deleteAll(CacheBean.class);
            getDBManager().insertOrUpdateInTx(CacheBean.class, cacheBeanList);
        }
    }

    @Override
    protected DatabaseOpenHelper initOpenHelper() {
        // The database file is ah_assistant.db, opened with the plugin's context rather than a
        // caller-supplied one.
        return new THDevOpenHelper(PluginContext.getInstance().getContext(), "ah_assistant.db");
    }

    @Override
    protected Class<? extends AbstractDaoMaster> initDaoMaster() {
        return DaoMaster.class;
    }

}
