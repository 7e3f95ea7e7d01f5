/*
 * Callback that reports which position of a radar view was clicked.
 */
package com.dorrotor.evaluation.listener;

public interface RadarViewListener {

    void radarViewClick(int position);
}
