/*
 * Callback a host implements so the playlist screen can ask to close.
 */
package com.dorrotor.lib.audioplayer.widget.expand;

public interface ExpandCloseListener {

    void close();

}
