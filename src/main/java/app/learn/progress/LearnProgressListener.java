/*
 * Callbacks for learning progress: progress and record updates keyed by id and type, item removal,
 * status changes and loaded lists.
 */
package app.learn.progress;

import java.util.List;

public interface LearnProgressListener {

    void onProgressChanged(long id, long type, int state, boolean automatic);

    void onRecordUpdated(long id, long type, String title, String learnTime);

    void onItemRemoved(long id);

    void onStatusChanged(long status);

    void onListLoaded(int listSize, List<String> resList);

}
