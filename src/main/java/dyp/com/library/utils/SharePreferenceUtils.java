/*
 * Persists the chosen video quality and a quality-show flag in one private preferences file named
 * by QUALITY2. The file is opened through ShadowSharedPreferences on every call.
 */
package dyp.com.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.didiglobal.booster.instrument.ShadowSharedPreferences;

public class SharePreferenceUtils {
    public static final String QUALITY2 = "quality2";

    /**
     * 保存变化后的清晰度
     * @param context Context
     * @param quality int
     */
    public static void saveQuality(Context context, int quality){
        SharedPreferences sp = ShadowSharedPreferences.getSharedPreferences(context,QUALITY2, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // apply updates the in-memory values at once and writes to disk asynchronously, so
        // getQuality sees the new value immediately.
        edit.putInt("quality", quality);
        //必须调用提交
        edit.apply();

    }

    public static int getQuality(Context context){
        SharedPreferences sp = ShadowSharedPreferences.getSharedPreferences(context,QUALITY2, Context.MODE_PRIVATE);
        // -1 means no quality has been saved yet.
        return sp.getInt("quality",-1);
    }

    public static void saveQualityShowFlag(Context context,boolean flag){
        SharedPreferences sp = ShadowSharedPreferences.getSharedPreferences(context,QUALITY2, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("QualityShowFlag", flag);
        //必须调用提交
        edit.apply();

    }

    public static boolean getQualityShowFlag(Context context){
        SharedPreferences sp = ShadowSharedPreferences.getSharedPreferences(context,QUALITY2, Context.MODE_PRIVATE);
        // Defaults to false until saveQualityShowFlag has run.
        return sp.getBoolean("QualityShowFlag",false);
    }
}
