/*
 * Replaces Glide's RequestManager so every builder it hands out is a GlideRequest. It also makes
 * sure the default options it stores are GlideOptions. `as` is the factory: the base `asBitmap`,
 * `asDrawable`, `asGif`, `asFile`, `load` and `download` methods build their requests through it,
 * which is why their results can be cast. Default options and listeners set here apply to later
 * requests from this manager.
 */
package com.dorrotor.base_lib.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} that hands out {@link GlideRequest} builders and keeps its default
 * request options as {@link GlideOptions}.
 *
 * @see com.bumptech.glide.RequestManager
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // `glide` and `context` are the superclass's fields. `this` is passed so the new request is
    // tracked and follows this manager's lifecycle.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(
      RequestOptions requestOptions) {
    // Merges the new options into the current defaults. It stays `synchronized` like the
    // superclass, so it does not race with requests that read the defaults.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @Override
  public synchronized GlideRequests setDefaultRequestOptions(
      RequestOptions requestOptions) {
    // Unlike `applyDefaultRequestOptions`, this discards the current defaults and replaces them
    // with the given options.
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @Override
  public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
    // The listener is attached to every request this manager starts from now on.
    return (GlideRequests) super.addDefaultRequestListener(requestListener);
  }

  @Override
  @SuppressWarnings("unchecked")
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  @SuppressWarnings("unchecked")
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @Override
  @SuppressWarnings("unchecked")
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequest<Drawable> load(Bitmap bitmap) {
    // The `load` overloads return Drawable requests because the base manager loads through
    // `asDrawable`.
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @Override
  public GlideRequest<Drawable> load(Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @Override
  public GlideRequest<Drawable> load(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @Override
  public GlideRequest<Drawable> load(Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @Override
  public GlideRequest<Drawable> load(File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @Override
  public GlideRequest<Drawable> load(Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @Override
  @Deprecated
  public GlideRequest<Drawable> load(URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @Override
  public GlideRequest<Drawable> load(byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @Override
  public GlideRequest<Drawable> load(Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @Override
  public GlideRequest<File> downloadOnly() {
    // Returns a File request for the model set later, using the download-only settings from
    // `GlideRequest.getDownloadOnlyRequest`.
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  public GlideRequest<File> download(Object model) {
    // Shortcut for `downloadOnly` followed by loading `model`.
    return (GlideRequest<File>) super.download(model);
  }

  @SuppressWarnings("unchecked")
  @Override
  public GlideRequest<File> asFile() {
    // Unlike `downloadOnly`, this applies no download-only options, only the File result type.
    return (GlideRequest<File>) super.asFile();
  }

  // Plain RequestOptions are wrapped so the stored defaults are always GlideOptions.
  @Override
  protected void setRequestOptions(RequestOptions toSet) {
    // A GlideOptions instance is stored as is. A plain RequestOptions, such as those built in
    // `GlideHelper`, is copied into a new GlideOptions so the stored defaults keep the subclass
    // type.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
