package com.dorrotor.base_lib.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import app.db.DaoMaster;

/**
 * Open helper of "ngmm.db". On upgrade it keeps the existing rows and only creates the tables that
 * are missing.
 */
public class NgmmDaoHelper extends DaoMaster.OpenHelper {

    public NgmmDaoHelper(Context context, String name) {
        this(context, name, null);
    }

    public NgmmDaoHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
