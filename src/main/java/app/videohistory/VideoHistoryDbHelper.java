/*
 * SQLiteOpenHelper that creates the video_history table keyed by contentid, with an integer time
 * column. The DAO opens it by that name at version 1.
 */
package app.videohistory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class VideoHistoryDbHelper extends SQLiteOpenHelper {

    public VideoHistoryDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE video_history(" +
                    "contentid varchar(255) primary key," +
                    "time Integer" +
                "" +
                ")");
    }

    /**
     * Left empty. The DAO always passes version 1, so no upgrade runs from it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
