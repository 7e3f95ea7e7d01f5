/*
 * Callback that asks its listener to scroll smoothly to the given position.
 */
package com.dorrotor.evaluation.home.listener;

public interface SmoothToTopListener {

    void smoothToTopPosition(int position);
}
