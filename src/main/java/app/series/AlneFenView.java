/*
 * View contract for a series screen: it shows level-3 series data and holds series and course ids
 * that callers read and set.
 */
package app.series;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean;

public interface AlneFenView extends ContextProvider {
    void showSeriesData(AlneFenLevel3DataBean bean);

    String getSeriesId();

    String getCourseId3();

    void setSeriesId(String seriesId);

    void setCourseId(String courseId);
}
