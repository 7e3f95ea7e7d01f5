package indicator;

import com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget.LTBIndicatorTitleAdapter;
import com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget.LTBIndicatorTitleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The session tabs of the limited-time sale. Each tab shows its time above its status; a click
 * reports the tab index, the session index and the tab text.
 */
public class IndicatorAdapter extends LTBIndicatorTitleAdapter {

    public IndicatorAdapter(List<IndicatorItem> items) {
        super(toTitles(items));
    }

    private static List<LTBIndicatorTitleInfo> toTitles(List<IndicatorItem> items) {
        List<LTBIndicatorTitleInfo> titles = new ArrayList<>();
        if (items != null) {
            for (IndicatorItem item : items) {
                item.sessionIndex = item.position;
                item.title = (item.timeText == null ? "" : item.timeText) + "\n"
                        + (item.statusText == null ? "" : item.statusText);
                titles.add(item);
            }
        }
        return titles;
    }

    public void onItemSelected(int index, int position, String indicatorText) {
    }

    @Override
    public void onTitleClick(int index, int sessionIndex, String title) {
        onItemSelected(index, sessionIndex, title);
    }

    /** The tab index of a session; 0 when no tab has it. */
    public int positionOf(int position) {
        return findPosition(position);
    }
}
