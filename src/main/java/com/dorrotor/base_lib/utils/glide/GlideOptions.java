package com.dorrotor.base_lib.utils.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options handed out by {@link GlideRequests} (what Glide's annotation processor would
 * generate; no GlideExtension adds options here).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  @NonNull
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideOptions) super.apply(options);
  }

  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }
}
