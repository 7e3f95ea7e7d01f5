/*
 * Provides two lazily created singletons, one for the user and one for the baby. Each holds at
 * most one pending success task and one fail task, and adding a task replaces the previous one.
 * doSuccess and doFail each run their task once and then clear it.
 */
package com.dorrotor.base_lib.base.tourist;

public class GuestFollowup {

  private Runnable successTask;
  private Runnable failTask;
  private static GuestFollowup userFollowup;
  private static GuestFollowup babyFollowup;

  private GuestFollowup() {
  }

  public void addSuccessTask(Runnable task) {
    this.successTask = task;
  }

  public void addFailTask(Runnable task) {
    this.failTask = task;
  }

  public void doSuccess() {
    if (successTask != null) {
      successTask.run();
    }
    // Only the success task is cleared here, so a repeat call does nothing while a pending fail
    // task stays set. doFail likewise leaves the success task alone.
    successTask = null;
  }

  public void doFail() {
    if (failTask != null) {
      failTask.run();
    }
    failTask = null;
  }

  public static GuestFollowup forUser() {
    if (userFollowup == null) {
      synchronized (GuestFollowup.class) {
        if (userFollowup == null) {
          userFollowup = new GuestFollowup();
        }
      }
    }
    return userFollowup;
  }


  public static GuestFollowup forBaby() {
    if (babyFollowup == null) {
      synchronized (GuestFollowup.class) {
        if (babyFollowup == null) {
          babyFollowup = new GuestFollowup();
        }
      }
    }
    return babyFollowup;
  }
}
