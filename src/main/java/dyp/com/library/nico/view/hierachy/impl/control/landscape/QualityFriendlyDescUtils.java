/*
 * Maps a quality index from 0 to 6 to a display label in two forms: a long label that carries the
 * resolution where one exists, and a short label without it.
 */
package dyp.com.library.nico.view.hierachy.impl.control.landscape;

/**
 * 类功能描述： 全屏UI中的话术比较奇特
 *
 */
public class QualityFriendlyDescUtils {

    //根据分辨率 index 返回诡异的中文描述
    public static String getQualityFriendlyDesc(int qualityIndex){
        // Starts as the empty string, so any index outside 0 to 6 (negative values included) falls
        // through every branch and returns "" rather than null.
        String result = "";
        if(qualityIndex == 0){
            result = "标清360P";
        }else if(qualityIndex == 1){
            result = "高清540P";
        }else if(qualityIndex == 2){
            result = "超清720P";
        }else if(qualityIndex == 3){
            result = "蓝光1080P";
        }else if(qualityIndex == 4){
            result = "2K";
        }else if(qualityIndex == 5){
            result = "4K";
        }else if(qualityIndex == 6){
            result = "原画";
        }

        return result;
    }

    //根据分辨率 index 返回诡异的中文描述
    public static String getSimpleQualityDesc(int qualityIndex){
        // Uses the same index scheme as getQualityFriendlyDesc. Indices 0 to 3 drop the resolution
        // suffix; for example, 1 gives the label without "540P". Indices 4 to 6 return the same
        // text in both methods.
        String result = "";
        if(qualityIndex == 0){
            result = "标清";
        }else if(qualityIndex == 1){
            result = "高清";
        }else if(qualityIndex == 2){
            result = "超清";
        }else if(qualityIndex == 3){
            result = "蓝光";
        }else if(qualityIndex == 4){
            result = "2K";
        }else if(qualityIndex == 5){
            result = "4K";
        }else if(qualityIndex == 6){
            result = "原画";
        }

        return result;
    }
}
