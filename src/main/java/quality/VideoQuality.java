/*
 * Maps video quality indices 0 to 6 to display labels, in one form with the resolution and one
 * without. getName returns the form with the resolution.
 */
package quality;

public class VideoQuality {

    public static String getResolutionLabel(int currentQuality) {
        if (currentQuality == 0) {
            return "标清360P";
        }
        if (currentQuality == 1) {
            return "高清540P";
        }
        if (currentQuality == 2) {
            return "超清720P";
        }
        if (currentQuality == 3) {
            return "蓝光1080P";
        }
        if (currentQuality == 4) {
            return "2K";
        }
        if (currentQuality == 5) {
            return "4K";
        }
        if (currentQuality == 6) {
            return "原画";
        }
        // Any index outside 0 to 6, such as -1 or 7, falls through to an empty string.
        return "";
    }

    /**
     * Indices 0 to 3 drop the resolution. For example, 2 gives 超清 here but 超清720P from
     * getResolutionLabel, while 4 to 6 are the same in both forms.
     */
    public static String getQualityLabel(int currentQuality) {
        if (currentQuality == 0) {
            return "标清";
        }
        if (currentQuality == 1) {
            return "高清";
        }
        if (currentQuality == 2) {
            return "超清";
        }
        if (currentQuality == 3) {
            return "蓝光";
        }
        if (currentQuality == 4) {
            return "2K";
        }
        if (currentQuality == 5) {
            return "4K";
        }
        if (currentQuality == 6) {
            return "原画";
        }
        return "";
    }

    /**
     * The name tracking events record for a quality: its label with resolution.
     */
    public static String getName(int currentQuality) {
        return getResolutionLabel(currentQuality);
    }
}
