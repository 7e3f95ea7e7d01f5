/*
 * Stores and reads one playback time per content id in the SQLite table "video_history". Each
 * method opens its own HistorySQLiteOpenHelper and closes the connection before returning, so the
 * calls can be made in any order. A write replaces any existing row for the id, a read returns the
 * stored time or -1, and a delete removes the row.
 */
package dyp.com.library.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class HistoryDatabaseUtils {
    public static String tag = "HistoryDatabaseUtils";

    public static String QUERY_SQL="SELECT time FROM video_history where contentid = ? ";
    public static String DELETE_SQL="DELETE FROM video_history WHERE contentid = ? ";

    public static long getVideoHistory(Context context, String contentId) {
        Cursor cursor = null;
        HistorySQLiteOpenHelper helper = null;
        // -1 is returned when no row matches, when the time column is missing, or when the query
        // throws.
        long result = -1;
        try {
            helper = new HistorySQLiteOpenHelper(context, "video_history", null, 1);
            SQLiteDatabase mDb = helper.getReadableDatabase();
            cursor = mDb.rawQuery(QUERY_SQL, new String[]{contentId});
            // contentid is the primary key, so at most one row can match, and the break stops
            // after the first row whatever the column check found.
            while (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("time");
                if (!(index == -1))
                    result = cursor.getLong(index);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null)
                    cursor.close();
                if (helper != null)
                    helper.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * replace relies on the contentid primary key: an existing row for the id is dropped and the
     * new one inserted, so saving 5000 and then 8000 leaves one row holding 8000. Database errors
     * are not caught here and reach the caller.
     */
    public static void setVideoHistory(Context context, String contentId, long time) {
        HistorySQLiteOpenHelper helper = new HistorySQLiteOpenHelper(context, "video_history", null, 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("contentid", contentId);
        values.put("time", time);
        db.replace("video_history", null, values);
        db.close();
    }

    public static void deleteVideoHistory(Context context, String contentId) {
        try {
            HistorySQLiteOpenHelper helper = new HistorySQLiteOpenHelper(context, "video_history", null, 1);
            SQLiteDatabase db = helper.getWritableDatabase();
            // An id with no stored row deletes nothing and raises no error.
            db.execSQL(DELETE_SQL, new String[]{contentId});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
