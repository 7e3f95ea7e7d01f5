/*
 * Callback interface that hands a selected series audition bean to its listener.
 */
package app.audition;

import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean;

public interface SeriesAuditionListener {

    void onAuditionSelected(SeriesAuditionBean seriesAudition);
}
