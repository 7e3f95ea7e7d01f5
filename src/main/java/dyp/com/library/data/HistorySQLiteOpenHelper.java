/*
 * Creates the video_history table, with contentid as primary key and an integer time column, the
 * first time the database file is opened. onUpgrade is empty, so a higher version number leaves
 * the existing table as it is.
 */
package dyp.com.library.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistorySQLiteOpenHelper extends SQLiteOpenHelper {

    public HistorySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE video_history(contentid varchar(255) primary key,time Integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
