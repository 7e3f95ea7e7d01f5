/*
 * Reports clicks in the purchased early-education view to the page tracker. Each click sends a
 * fixed label with the value 1, and the ids and the name argument are ignored.
 */
package pelroria;

import com.ralvavan.niangaomama.widget.learn.EarlyBuyView;

import app.exposure2.Tracker;

public class EarlyBoughtListener implements EarlyBuyView.ViewTracker {
    @Override
    public void onMoreClicked(int name) {
        Tracker.pageTracker.trackElementClickByIndex("亲子课堂-早教已购-查看更多", 1);
    }

    @Override
    public void onTitleClicked() {
        Tracker.pageTracker.trackElementClickByIndex("亲子课堂-早教已购-进入课堂", 1);
    }

    @Override
    public void onPreviewClicked() {
        Tracker.pageTracker.trackElementClickByIndex("亲子课堂-早教已购-下节主题", 1);
    }

    @Override
    public void onCourseClicked(int index, long courseDetailId, long nestedId) {
        // index is zero-based, so adding 1 makes index 0 report the slot label ending in 1.
        Tracker.pageTracker.trackElementClickByIndex("亲子课堂-早教已购-视频坑位" + (index + 1), 1);
    }
}
