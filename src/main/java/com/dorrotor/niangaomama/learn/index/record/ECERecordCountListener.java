/*
 * Receives the server's total sign-log count each time the first page of records loads.
 */
package com.dorrotor.niangaomama.learn.index.record;

public interface ECERecordCountListener {
    void onRecordCountChanged(int recordCount);
}
