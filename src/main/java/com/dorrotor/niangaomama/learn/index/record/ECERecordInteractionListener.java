/*
 * Callback that passes a single record count as an int.
 */
package com.dorrotor.niangaomama.learn.index.record;

public interface ECERecordInteractionListener {
    void initRecordNum(int recordNum);
}
