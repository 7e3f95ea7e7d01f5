/*
 * Callbacks for selecting or removing an AlneFenLevel2RelaBean and for reporting a toggle's new
 * state.
 */
package app.artbox.level2;

import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean;

public interface SeriesRelaListener {

    void onSeriesRelaSelected(AlneFenLevel2RelaBean alneFenLevel2RelaBean);

    void onSeriesRelaRemoved(AlneFenLevel2RelaBean alneFenLevel2RelaBean);

    void onToggleChanged(boolean active);

}
