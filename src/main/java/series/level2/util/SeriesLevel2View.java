/*
 * Callbacks for related-course loading state, loaded results and clicks on a level-two series
 * screen.
 */
package series.level2.util;

import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean;

public interface SeriesLevel2View {
    void onRelaCourseLoaded(AlneFenLevel2RelaBean course);

    void setRelaLoading(boolean state);

    void onRelaCourseClicked(AlneFenLevel2RelaBean course);
}
