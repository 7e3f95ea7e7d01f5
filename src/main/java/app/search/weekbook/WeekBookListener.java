/*
 * Callbacks for week-book search results, fired when a row is exposed or clicked, each with its
 * view holder, position and data.
 */
package app.search.weekbook;

import com.dorrotor.base_lib.net.res.search.SearchAllWeekBookVO;
import com.dorrotor.niangaomama.search.result.component.weekbook.WeekBookVH;

public interface WeekBookListener {
    void onWeekBookExpose(WeekBookVH holder, int position, SearchAllWeekBookVO weekBookVO);
    void onWeekBookClick(WeekBookVH holder, int position, SearchAllWeekBookVO weekBookVO);
}
