// Stand-in for the host app's greenDAO facade: queries, inserts and deletes through one session.
package com.calbedor.commondb;

import com.calbedor.commondb.async.AsyncOperationCallback;
import com.calbedor.commondb.async.OperationResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DBManager {
    private final AbstractDaoSession mSession;

    DBManager(AbstractDaoSession session) {
        mSession = session;
    }

    /**
     * Turns greenDAO's logging of built SQL and its values on or off.
     */
    public static void debugQuerySqlLog(boolean enable) {
        QueryBuilder.LOG_SQL = enable;
        QueryBuilder.LOG_VALUES = enable;
    }

    /**
     * Copies every row of oldTable into newTable (oldCols into newCols, addCols set to addDefaults)
     * and then drops oldTable, in one transaction.
     */
    public static void migrateSameDBTable(Database db, String oldTable, String[] oldCols, String newTable,
                                          String[] newCols, String[] addCols, Object[] addDefaults) {
        StringBuilder into = new StringBuilder(join(newCols));
        StringBuilder select = new StringBuilder(join(oldCols));
        for (String col : addCols) {
            into.append(",\"").append(col).append('"');
            select.append(",?");
        }
        db.beginTransaction();
        try {
            db.execSQL("INSERT INTO \"" + newTable + "\" (" + into + ") SELECT " + select + " FROM \"" + oldTable + "\"", addDefaults);
            db.execSQL("DROP TABLE IF EXISTS \"" + oldTable + "\"");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static String join(String[] cols) {
        StringBuilder sb = new StringBuilder();
        for (String col : cols) {
            sb.append(sb.length() == 0 ? "" : ",").append('"').append(col).append('"');
        }
        return sb.toString();
    }

    public <T> QueryBuilder<T> createQueryBuilder(Class<T> entityClass) {
        return mSession.queryBuilder(entityClass);
    }

    public <T> void deleteAll(Class<T> entityClass) {
        mSession.deleteAll(entityClass);
    }

    public <T> void deleteByQuery(QueryBuilder<T> queryBuilder) {
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        // Entities cached by the session may belong to deleted rows.
        for (AbstractDao<?, ?> dao : mSession.getAllDaos()) {
            dao.detachAll();
        }
    }

    public <T> void insert(T entity) {
        mSession.insert(entity);
    }

    /**
     * Inserts on greenDAO's async thread; the callback runs on the main thread.
     */
    public <T> void insertAsync(T entity, final AsyncOperationCallback callback) {
        AsyncSession asyncSession = mSession.startAsyncSession();
        if (callback != null) {
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    callback.onAsyncOperationCompleted(new OperationResult(operation.isCompletedSucessfully()));
                }
            });
        }
        asyncSession.insert(entity);
    }

    @SuppressWarnings("unchecked")
    public <T> void insertOrUpdateInTx(Class<T> entityClass, List<T> entities) {
        AbstractDao<T, ?> dao = (AbstractDao<T, ?>) mSession.getDao(entityClass);
        dao.insertOrReplaceInTx(entities);
    }
}
