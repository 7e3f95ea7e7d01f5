/*
 * Event that holds an initial fling velocity, a name and the last slide height.
 */
package com.dorrotor.evaluation.v2.learn.main.event

class TestFling(var initialVelocity: Int, var name: String, var lastSlideHeight: Int) {
}
