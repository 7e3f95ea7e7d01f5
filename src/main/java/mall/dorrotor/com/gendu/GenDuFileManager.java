/*
 * Checks whether the game's audio files are present in the app's external cache and builds paths
 * into it. Bundled asset names are matched against same-named files directly in the cache root.
 * Downloaded clips live in a gendu subfolder as <id>.mp3. getGenDuCatalogueFile makes that folder
 * on demand, and the clip checks and path helpers build on it.
 */
package mall.dorrotor.com.gendu;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

import javax.annotation.Nonnull;

/**
 * 类描述：古诗跟读的文件管理类
 */
public class GenDuFileManager {


    private static final String[] assetsFileNameList = new String[]{
            "score.mp3",
            "jiang_hu_xiao_xia.mp3",
            "jue_shi_qi_cai.mp3",
            "ming_ri_zhi_xing.mp3",
            "zero_score.mp3"
    };


    /**
     * Returns true only when every listed asset has a copy in the cache root. Each asset is opened
     * first, so a name missing from the assets throws and the method returns false.
     */
    public static boolean isAssetsDownloaded(@Nonnull Context context) {
        try {
            for (String filename : assetsFileNameList) {
                InputStream resource = context.getAssets().open(filename);
                File cacheFile = new File(context.getExternalCacheDir(), filename);
                resource.close();
                if (!cacheFile.exists()) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Both clips must exist: for ids a and b it checks gendu/a.mp3 and gendu/b.mp3. A null context
     * gives false.
     */
    public static boolean isAudioDownloaded(Context context, String genduAudioId, String yuansshegnAudioId) {
        File file = getGenDuCatalogueFile(context);
        if (file == null) {
            return false;
        }
        File genduAudioFile = new File(file, genduAudioId + ".mp3");
        File yuanshegnAudioFile = new File(file, yuansshegnAudioId + ".mp3");
        if (!genduAudioFile.exists() || !yuanshegnAudioFile.exists()) {
            return false;
        }

        return true;
    }


    /**
     * Creates the gendu folder only if it is absent, and returns null only for a null context.
     */
    public static File getGenDuCatalogueFile(Context context) {
        if (context == null) {
            return null;
        }
        File cacheDir = context.getExternalCacheDir();
        File file = new File(cacheDir, "gendu");
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }


    /**
     * Only builds the path, without checking that the file exists.
     */
    public static File getCacheAudioFile(Context context, String audioId) {
        return new File(getGenDuCatalogueFile(context), audioId + ".mp3");
    }
}
