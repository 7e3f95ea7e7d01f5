/*
 * Receives the number of items a load produced.
 */
package com.dorrotor.app.person.collect;

public interface ILoadNotify {

    void onDataLoaded(int dataSize);
}
