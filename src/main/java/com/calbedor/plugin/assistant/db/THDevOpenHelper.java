/*
 * Opens the assistant database through the generated DaoMaster open helper. Creation, upgrade and
 * writable-database access all pass straight to the parent with no extra steps.
 */
package com.calbedor.plugin.assistant.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.commondb.DBManager;
import com.calbedor.plugin.assistant.greendaogen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class THDevOpenHelper extends DaoMaster.OpenHelper {
    private final int VERSION_1 = 1;

    private SQLiteDatabase mSQLiteDatabase;

    /**
     * The name is the database file name; AssistantDBHelper passes ah_assistant.db.
     */
    public THDevOpenHelper(Context context, String name) {
        super(context, name);
    }

    public THDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // No version-specific step runs here, so a table migration on upgrade happens only if the
        // parent's onUpgrade performs it.
        super.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * 数据库升级到版本 3
     */
    private void upgradeTo3Version(Database db) {
        //user 表迁移到 user_upgrade，AMOUNT 默认值为 1
        DBManager.migrateSameDBTable(db,
                "user",
                new String[]{"NAME"},
                "user_upgrade",
                new String[]{"NAME"},
                new String[]{"AMOUNT"},
                new Object[]{1});
    }

}
