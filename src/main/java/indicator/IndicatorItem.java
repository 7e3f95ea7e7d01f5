package indicator;

import com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget.LTBIndicatorTitleInfo;

/**
 * One session tab of the limited-time sale: its start time and status ("抢购中", "即将开抢", ...),
 * colours, and the session's index in the list (position).
 */
public class IndicatorItem extends LTBIndicatorTitleInfo {
    public int color;
    public int textColor;
    public String timeText;
    public String statusText;
    public int position;
}
