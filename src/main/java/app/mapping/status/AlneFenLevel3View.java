/*
 * View contract that a presenter drives to show a title, a subtitle, an integer progress and seek
 * bar dots, and to read the course id.
 */
package app.mapping.status;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3SeekBarDot;

public interface AlneFenLevel3View extends ContextProvider {

    void showTitle(String title);

    void showSubtitle(String text);

    void showProgress(int percent);

    void showSeekBarDot(AlneFenLevel3SeekBarDot dots);

    String getCourseId();

}
