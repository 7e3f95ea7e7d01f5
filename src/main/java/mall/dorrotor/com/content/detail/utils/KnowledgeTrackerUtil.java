/*
 * Maps a knowledge type code to a page-name label and tests whether a code is 5 or 6; both methods
 * are stateless.
 */
package mall.dorrotor.com.content.detail.utils;

public class KnowledgeTrackerUtil {

    public static String getKnowledgePosition(int type) {
        // Any code not matched below, such as 3, 0 or a negative value, keeps this default label.
        String ret = "知识点详情页";
        if (type == 1 || type == 2) {
            ret = "课程详情页";
        } else if (type == 4) {
            ret = "组合课详情页";
        } else if (type == 5) {
            ret = "古诗跟读专辑一级列表页";
        } else if (type == 6) {
            ret = "古诗跟读专辑二级列表页";
        }
        return ret;
    }

    // 5、6 为古诗跟读类型
    public static boolean isReadAfterCourse(int type) {
        if (type == 5 || type == 6) {
            return true;
        }
        return false;
    }
}
