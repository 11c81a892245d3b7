// Stand-in for the host app's greenDAO database helper base: opens the subclass's SQLite file
// through its open helper on first use and hands out a DBManager over a session of its DaoMaster.
package com.calbedor.commondb;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class AbsDBHelper<M extends AbstractDaoMaster, S extends AbstractDaoSession> {
    private M mDaoMaster;
    private S mDaoSession;
    private DBManager mDBManager;

    protected AbsDBHelper() {
    }

    /**
     * The generated DaoMaster class; it must have a public constructor taking a Database.
     */
    protected abstract Class<? extends AbstractDaoMaster> initDaoMaster();

    protected abstract DatabaseOpenHelper initOpenHelper();

    @SuppressWarnings("unchecked")
    protected synchronized DBManager getDBManager() {
        if (mDBManager == null) {
            Database db = initOpenHelper().getWritableDb();
            try {
                mDaoMaster = (M) initDaoMaster().getConstructor(Database.class).newInstance(db);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create DaoMaster", e);
            }
            mDaoSession = (S) mDaoMaster.newSession();
            mDBManager = new DBManager(mDaoSession);
        }
        return mDBManager;
    }
}
