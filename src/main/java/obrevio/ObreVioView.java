/*
 * Callback through which the presenter delivers freshly loaded listen-index and game-list data.
 */
package obrevio;

import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;

public interface ObreVioView {

    void onCourseDataLoaded(ListenIndexRes listenIndex, LearnGamListRes learnGamList);

}
