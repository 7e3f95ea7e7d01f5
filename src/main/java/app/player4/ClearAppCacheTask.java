/*
 * Runnable that, when run, clears the app cache for the context's own package, passing the cache
 * path read from the FeedbackPresenter given at construction; the stored host is not used by run.
 */
package app.player4;

import android.content.Context;

import player.AppCacheUtils;

import feedback.FeedbackPresenter;

public final class ClearAppCacheTask implements Runnable {
  public final Context context;

  public final FeedbackPresenter playInfo;

  public final PlayerHost host;

  public ClearAppCacheTask(PlayerHost playerHost, Context context, FeedbackPresenter playInfo) {
    this.host = playerHost;
    this.context = context;
    this.playInfo = playInfo;
  }

  @Override
  public final void run() {
    Context context = this.context;
    AppCacheUtils.clearAppCache(context, context.getPackageName(), this.playInfo.getCachePath());
  }
}
