/*
 * Clears trial markers from item tags and maps content beans to integer access codes. The codes
 * are 102 for bought, 101 for trial or free play, and -101 otherwise, including for a null bean.
 * isAccessGranted accepts only 101 and 102.
 */
package trial;

import android.text.TextUtils;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.KnowledgeConciseBean;
import com.dorrotor.base_lib.net.feedstream.check.FeedSourceCheckBean;
import com.dorrotor.base_lib.net.res.ReadcategoryListBean;
import com.dorrotor.base_lib.utils.ListUtils;

import java.util.ArrayList;

public class TrialTagFilter {

    /**
     * 过滤 试看/试听 标签
     */
    public static void clearTrialTag(ColumnGoodsRelationBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getTag())) {
            // Matches either trial word anywhere in the tag, so longer tags that contain it are
            // emptied too.
            if (bean.getTag().contains("试听") || bean.getTag().contains("试看")) {
                bean.setTag("");
            }
        }
    }

    /**
     * 过滤 试看/试听 标签
     */
    public static void clearTrialTags(ArrayList<KnowledgeConciseBean> dataList) {
        // A null or empty list is skipped, but each element must be non-null because bean.getTag
        // is called directly.
        if (ListUtils.sizeOf(dataList) > 0) {
            for (KnowledgeConciseBean bean : dataList) {
                if (!TextUtils.isEmpty(bean.getTag())) {
                    if (bean.getTag().contains("试听") || bean.getTag().contains("试看")) {
                        bean.setTag("");
                    }
                }
            }
        }
    }

    /**
     * 内容获取权限码
     */
    public static int knowledgeAccessCode(KnowledgeConciseBean bean) {
        if (bean == null) {
            return -101;
        }
        if (bean.isTryFlag()) {
            return 101;
        }
        return -101;
    }

    /**
     * 内容获取权限码
     */
    public static int feedAccessCode(FeedSourceCheckBean bean) {
        if (bean == null) {
            return -101;
        }
        // Purchase is checked before trial, so a bought item that also carries the trial flag
        // still gets 102.
        if (bean.isBuy()) {
            return 102;
        }
        if (bean.isTryFlag()) {
            return 101;
        }
        return -101;
    }

    /**
     * 播放限免课程获取权限码
     */
    public static int playFreeAccessCode(ReadcategoryListBean bean) {
        if (bean == null) {
            return -101;
        }
        if (bean.isPlayFree()) {
            return 101;
        }
        return -101;
    }

    /**
     * 获取权限
     */
    public static boolean isAccessGranted(int accessCode) {
        return accessCode == 101 || accessCode == 102;
    }
}
