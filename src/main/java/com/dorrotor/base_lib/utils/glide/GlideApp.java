/*
 * Hands out GlideRequests for a view or a context. When Glide.with already returns a
 * GlideRequests, that manager is used, with its own lifecycle binding. Otherwise one GlideRequests
 * is created on the application context and shared by every later fallback call.
 */
package com.dorrotor.base_lib.utils.glide;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Entry point for {@link GlideRequests}. Glide's annotation processor would generate this from an
 * AppGlideModule; the tree has none, so requests that Glide itself does not hand out as
 * GlideRequests go through one application-scoped GlideRequests.
 */
public final class GlideApp {

  private static GlideRequests appRequests;

  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    RequestManager manager = Glide.with(view);
    if (manager instanceof GlideRequests) {
      return (GlideRequests) manager;
    }
    // The view's context is used only to reach the application context, so fallback requests are
    // not tied to this view.
    return appRequests(view.getContext());
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    RequestManager manager = Glide.with(context);
    if (manager instanceof GlideRequests) {
      return (GlideRequests) manager;
    }
    return appRequests(context);
  }

  /**
   * synchronized, so concurrent first callers create only one instance. Its Lifecycle starts each
   * listener as soon as it is added and never stops or destroys it. Requests made through it
   * therefore run until finished and are not paused by any page. The empty tree node means it has
   * no child managers.
   */
  private static synchronized GlideRequests appRequests(Context context) {
    if (appRequests == null) {
      Context app = context.getApplicationContext();
      appRequests = new GlideRequests(Glide.get(app), new Lifecycle() {
        @Override
        public void addListener(@NonNull LifecycleListener listener) {
          listener.onStart();
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
        }
      }, new RequestManagerTreeNode() {
        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
          return Collections.emptySet();
        }
      }, app);
    }
    return appRequests;
  }
}
