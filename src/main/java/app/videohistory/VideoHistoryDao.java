/*
 * Stores one playback time per content id in the video_history table. Every call builds a fresh
 * helper, opens a database and closes it afterwards. saveVideoTime replaces any row with the same
 * id, getVideoTime returns the stored time or -1, and deleteVideoHistory removes the row.
 */
package app.videohistory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class VideoHistoryDao {
    public static String selectTimeSql="SELECT time FROM video_history where contentid = ? ";
    public static String deleteSql="DELETE FROM video_history WHERE contentid = ? ";
    /**
     * Exceptions are printed and swallowed, so the caller cannot tell that a delete failed.
     */
    public static void deleteVideoHistory(Context context,String contentId){
        try {
            VideoHistoryDbHelper videoHistoryDbHelper = new VideoHistoryDbHelper(context, "video_history", null, 1);
            SQLiteDatabase sqLiteDatabase = videoHistoryDbHelper.getWritableDatabase();
            sqLiteDatabase.execSQL(deleteSql,new String[]{contentId});
            sqLiteDatabase.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns -1 when no row matches, when the time column is missing, or when any exception
     * occurs. A stored time of -1 would look the same to the caller.
     */
    public static long getVideoTime(Context context,String contentId){
        Cursor cursor=null;
        SQLiteDatabase sqLiteDatabase=null;
        try {
            VideoHistoryDbHelper videoHistoryDbHelper = new VideoHistoryDbHelper(context, "video_history", null, 1);
            sqLiteDatabase = videoHistoryDbHelper.getReadableDatabase();

            cursor= sqLiteDatabase.rawQuery(selectTimeSql,new String[]{contentId});
            // contentid is the primary key, so at most one row can match.
            if (cursor.moveToNext()){
                int videoTime=cursor.getColumnIndex("time");
                if(videoTime != -1) {
                    return cursor.getLong(videoTime);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor!=null){
                try {
                    cursor.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(sqLiteDatabase!=null){
                try {
                    sqLiteDatabase.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }
    /**
     * Unlike the other two methods, this one lets exceptions reach the caller, and the finally
     * block only guarantees the close.
     */
    public static void saveVideoTime(Context context,String contentId,long time){
        VideoHistoryDbHelper videoHistoryDbHelper = new VideoHistoryDbHelper(context, "video_history", null, 1);
        SQLiteDatabase writableDatabase = videoHistoryDbHelper.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("contentid",contentId);
        contentValues.put("time",time);
        try {
            // replace inserts a new row or overwrites the one with the same contentid key. For
            // example, saving 5000 and then 7000 for id A leaves one row holding 7000.
            writableDatabase.replace("video_history",null,contentValues);
        } finally {
            writableDatabase.close();
        }
    }
}
