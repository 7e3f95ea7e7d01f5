/*
 * Locates downloaded audio files in a subfolder of the external cache directory and checks whether
 * given audio files or the bundled sound assets are present. Audio files are named by their number
 * plus an .mp3 suffix. getCacheDir creates the folder on first use, and the other lookups build on
 * it.
 */
package app.game.audio;

import android.content.Context;

import com.dorrotor.base_lib.utils.nlog.NLog;

import java.io.File;
import java.io.InputStream;

public class AudioFileCache {

    /**
     * 获取缓存目录
     */
    public static File getCacheDir(Context context) {
        if (context == null) return null;
        File cacheDir = new File(context.getExternalCacheDir(), "gendu");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return cacheDir;
    }

    public static File getAudioFile(Context context, String audioNum) {
        return new File(getCacheDir(context), audioNum + ".mp3");
    }

    /**
     * 判断两个音频是否都已缓存
     */
    public static boolean areBothCached(Context context, String audioNum1, String audioNum2) {
        File cacheDir = getCacheDir(context);
        if (cacheDir == null) return false;

        // Both checks run, and both files must exist; for example, numbers "12" and "13" require
        // 12.mp3 and 13.mp3 in the folder.
        boolean exists1 = new File(cacheDir, audioNum1 + ".mp3").exists();
        boolean exists2 = new File(cacheDir, audioNum2 + ".mp3").exists();
        return exists1 && exists2;
    }


    public static final String[] soundFileNames = new String[]{"score.mp3", "jiang_hu_xiao_xia.mp3", "jue_shi_qi_cai.mp3", "ming_ri_zhi_xing.mp3", "zero_score.mp3"};

    public static boolean areAssetsCached(Context context) {
        try {
            for (String soundFile : soundFileNames) {
                InputStream inputStream = null;
                try {
                    // Opening the asset throws if it is not bundled, and the outer catch logs that
                    // and returns false, so a missing asset reads as not cached.
                    inputStream = context.getAssets().open(soundFile);
                    // Assets are checked at the top of the external cache directory, not inside
                    // the audio subfolder used by the other lookups.
                    boolean exists = new File(context.getExternalCacheDir(), soundFile).exists();
                    if (!exists) {
                        return false;
                    }
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            NLog.e(e);
                        }
                    }
                }
            }
            return true;
        } catch (Exception ex) {
            NLog.e(ex);
        }
        return false;
    }
}
