/*
 * Contract a search screen uses to start a search, release resources, delete history entries and
 * get its two adapters.
 */
package app.search;

import com.dorrotor.base_lib.common.adapter.BaseAdapter;

public interface SearchPresenter {

    void release();

    void init(String keyword);

    BaseAdapter getHistoryAdapter();

    BaseAdapter getResultAdapter();

    void deleteHistory(String history);

}
