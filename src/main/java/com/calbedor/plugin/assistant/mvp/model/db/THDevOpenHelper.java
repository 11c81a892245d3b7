/*
 * Opens the assistant database and migrates its schema step by step from the stored version.
 * onUpgrade runs the base upgrade first. It then applies each step whose target version is above
 * oldVersion.
 */
package com.calbedor.plugin.assistant.mvp.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.commondb.DBManager;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.assistant.mvp.model.db.greendaogen.CacheBeanDao;
import com.calbedor.plugin.assistant.mvp.model.db.greendaogen.DaoMaster;
import com.calbedor.plugin.assistant.mvp.model.db.greendaogen.RespCacheBeanDao;

import org.greenrobot.greendao.database.Database;

public class THDevOpenHelper extends DaoMaster.OpenHelper {
	private static final String TAG = THDevOpenHelper.class.getSimpleName();

	private SQLiteDatabase mSQLiteDatabase;
	private final int VERSION_1 = 1;

	public THDevOpenHelper(Context context, String name) {
		super(context, name);
	}


	public THDevOpenHelper(Context context, String name,
                           SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	@Override
	public void onCreate(Database db) {
		super.onCreate(db);
	}

	@Override
	public void onUpgrade(Database db, int oldVersion, int newVersion) {
		super.onUpgrade(db, oldVersion, newVersion);
		LogUtil.e(TAG,"onUpgrage table oldVersion="+oldVersion+";newVersion="+newVersion);
		// The steps add up. From version 1 both run, from 2 only the CacheBean rebuild runs, and
		// from 3 or later neither runs. The rebuild drops the table, so cached chat cards are
		// lost. createTable(db, true) guards the response table with IF NOT EXISTS.
		if (oldVersion < 2) {
			// 版本2新增请求缓存表
			RespCacheBeanDao.createTable(db, true);
		}

		if (oldVersion < 3) {
			CacheBeanDao.dropTable(db, true);
			CacheBeanDao.createTable(db, false);
		}
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		return super.getWritableDatabase();
	}

	/**
	 * 将数据库升级到3版本
     */
	private void upgradeTo3Version(Database db) {
		DBManager.migrateSameDBTable(db, "user", new String[]{"NAME"}, "user_upgrade", new String[]{"NAME"}, new String[] { "AMOUNT" }, new Object[] { 1 });
	}
}
