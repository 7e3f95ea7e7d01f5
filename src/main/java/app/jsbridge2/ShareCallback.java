/*
 * Declares callbacks for share-related page actions: learn log, poster and certificate sharing,
 * notes, tags, filters and text queries, index and range selection, progress updates, deletion,
 * renaming and rating. Every method returns void, so each is a one-way notification.
 */
package app.jsbridge2;

import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean;
import com.dorrotor.base_lib.jsbridge.bean.LearnLogShareBean;

// 分享回调接口
public interface ShareCallback {
    void onBack();
    void onShareLog(LearnLogShareBean entity);
    void onNote(String text, long id);
    void onTag(String tag);
    void onToggleMode(boolean mode, int type);
    void onQueryText(String query);
    void onSendTo(int type, long id, String name, long id2);
    void onViewAll();
    void onIndexChanged(int index);
    void onRange(int start, int end);
    void onCopy(String text);
    void onProgressUpdate(long current, long total, int percent);
    void onDelete(long id);
    /**
     * Takes boxed Integers, so either argument may be null.
     */
    void onCompare(Integer a, Integer b);
    void onRate(int rating);
    void onRename(String oldName, String newName);
    void onCertificate(EarlyCertificateBean certificate);
    void onMark(long id);
    void onPosterShare(String type, String qrCode, String title, String desc);
    void onTimeRange(long start, long end);
    void onFilter(String filter);
    void onAutoPlay(boolean autoPlay);
}
