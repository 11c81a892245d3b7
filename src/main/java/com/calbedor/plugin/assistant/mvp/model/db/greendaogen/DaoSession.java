/*
 * Holds one greenDAO session for the assistant database, with one DAO each for CacheBean and
 * RespCacheBean. For each DAO, the constructor copies its config from the map and gives the copy
 * this session's identity scope. It then builds the DAO on that copy and registers it under its
 * entity class, so generic session calls can find it.
 */
package com.calbedor.plugin.assistant.mvp.model.db.greendaogen;

import com.calbedor.plugin.assistant.mvp.model.db.CacheBean;
import com.calbedor.plugin.assistant.mvp.model.db.RespCacheBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cacheBeanDaoConfig;
    private final DaoConfig respCacheBeanDaoConfig;

    private final CacheBeanDao cacheBeanDao;
    private final RespCacheBeanDao respCacheBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from altering the config shared in the map. The map must
        // hold both DAO classes, or get() returns null and this line throws.
        cacheBeanDaoConfig = daoConfigMap.get(CacheBeanDao.class).clone();
        cacheBeanDaoConfig.initIdentityScope(type);

        respCacheBeanDaoConfig = daoConfigMap.get(RespCacheBeanDao.class).clone();
        respCacheBeanDaoConfig.initIdentityScope(type);

        cacheBeanDao = new CacheBeanDao(cacheBeanDaoConfig, this);
        respCacheBeanDao = new RespCacheBeanDao(respCacheBeanDaoConfig, this);

        registerDao(CacheBean.class, cacheBeanDao);
        registerDao(RespCacheBean.class, respCacheBeanDao);
    }
    
    public void clear() {
        cacheBeanDaoConfig.clearIdentityScope();
        respCacheBeanDaoConfig.clearIdentityScope();
    }

    public CacheBeanDao getCacheBeanDao() {
        return cacheBeanDao;
    }

    public RespCacheBeanDao getRespCacheBeanDao() {
        return respCacheBeanDao;
    }

}
