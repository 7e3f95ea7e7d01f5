/*
 * One pager page: it shows a single post image sized by its orientation and lets the user add,
 * move and delete tags on it. onCreateView takes the host activity as its PostTagCallback, looks
 * up the views, loads the image, wires taps on the tag layer and registers the launcher for the
 * tag picker. A tap on the tag layer opens the picker, and its result becomes a text tag or goods
 * tag at the touch point. Each add, move or delete writes imageTags back into this page's
 * postImages entry, redraws the tag layer and pushes the list to the activity.
 */
package com.dorrotor.app.post.tag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.app.post.tag.widget.PostPictureTagsView;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.bean.YouhaohuoImageTag;
import com.dorrotor.base_lib.bean.DalriZoInfo;
import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.dorrotor.base_lib.tag.TagView;
import com.dorrotor.base_lib.utils.ARouterUtilsKt;
import com.dorrotor.base_lib.utils.ActivityResultHelper;
import com.dorrotor.base_lib.utils.CacheDirUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.PostRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.dialog.DialogActionListener;
import app.dialog.NormalDialog;
import media.glide.ImageLoader;
import app.dalrizo.TagClickListener;
import posttag.PostTagCallback;

@SensorsDataIgnoreTrackAppViewScreen
public class PostTagFragment extends BaseFragment implements View.OnClickListener, TagClickListener {

  /**
   * Overlay sized to the image; it draws the tags and records where the user last touched down.
   */
  public PostPictureTagsView tagsView;
  public ImageView imageView;
  public View rootView;

  //需要展示的图片列表
  public ArrayList<PostImage> postImages;
  public PostTagCallback listener;

  /**
   * Index of this page's image in postImages, set once by newInstance.
   */
  public int position;

  /**
   * Displayed image size in pixels, set by adjustImageSize and reused for the bitmap request and
   * the tag overlay.
   */
  public int imageWidth;
  public int imageHeight;

  /**
   * Tags of this page's image. When the image already has a list it is used directly, so edits are
   * visible through postImages as well.
   */
  public List<YouhaohuoImageTag> imageTags;

  public LinearLayout leadLayout;

  public ActivityResultLauncher<Intent> pickLauncher;

  /**
   * The list is cast, not copied, so the fragment shares the caller's ArrayList. A null or empty
   * list leaves postImages null.
   */
  public static PostTagFragment newInstance(List<PostImage> img_list, int position) {
    PostTagFragment postFragment = new PostTagFragment();
    if (!CollectionUtils.isCollectionEmpty(img_list)) {
      postFragment.postImages = (ArrayList<PostImage>) img_list;
    }
    postFragment.position = position;
    return postFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.post_tag_fragment, container, false);
    // Assigned before findViews, which calls showTagHint on it. The host activity must implement
    // PostTagCallback, or this cast throws ClassCastException.
    listener = (PostTagCallback) getActivity();
    findViews();
    // bindImage needs imageView, tagsView and leadLayout, so it has to run after findViews.
    bindImage();
    setTagClickListener();
    registerPickLauncher();
    return rootView;
  }

  public final void setTagClickListener() {
    tagsView.setOnClickListener(this);
  }

  /**
   * 初始化所需要的View
   */
  public final void findViews() {
    imageView = rootView.findViewById(R.id.iv_post_tag_fragment_image);
    tagsView = rootView.findViewById(R.id.view_post_picture_tagsContainer);
    leadLayout = rootView.findViewById(R.id.ll_post_tag_lead);
    if (listener != null) {
      // Tells the activity whether this image already carries tags, so it can pick the matching
      // hint.
      listener.showTagHint(CollectionUtils.sizeOf(postImages.get(position).getImageTag()) > 0);
    }
  }

  /**
   * 填写图片数据到图片上
   */
  public final void bindImage() {
    PostImage postImage = postImages.get(position);
    imageTags = postImage.getImageTag();
    if (imageTags == null) {
      // A missing tag list becomes a new empty list that is not yet attached to the image; addTag
      // attaches it on the first add.
      imageTags = new ArrayList<>();
    }
    String path = postImage.getImagePath();
    String uriPath = postImage.getImageUriPath();
    String ossUrl = postImage.getOssUrl();
    PostImage.ImageInfo imageInfo = postImage.getImageInfo();
    updateLeadVisibility();
    // Orientation code: 0 is square, 1 portrait and 2 landscape, and it stays 0 when no source
    // gives a size. The sources are tried in order: the remote URL, then a local compressed or cut
    // file, then the stored ImageInfo.
    int screenType = 0;
    if (!TextUtils.isEmpty(ossUrl)) {
      screenType = getRemoteImageOrientation(ossUrl);
    } else {
      if (!TextUtils.isEmpty(path) && (path.contains("post/compress") || path.contains("post/cut"))) {
        screenType = getLocalImageOrientation(path);
      } else {
        if (imageInfo != null) {
          screenType = getOrientation(imageInfo.getWidth(), imageInfo.getHeight());
        }
      }
    }
    // Sets imageWidth and imageHeight before the bitmap target below reads them.
    adjustImageSize(screenType);

    RequestOptions requestOptions = new RequestOptions()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL);
    if (!TextUtils.isEmpty(ossUrl)) {
      ImageLoader.with(imageView).load(ossUrl)
          .apply(requestOptions).into(imageView);
    } else {
      if (!TextUtils.isEmpty(path) && (path.contains("post/compress") || path.contains("post/cut"))) {
        ImageLoader.with(imageView).load(path)
            .apply(requestOptions).into(imageView);
      } else {
        // For any other source, the URI path is used when no file path is set. The bitmap is
        // fetched at the display size and saved as a full-quality JPEG in the cut directory under
        // a timestamp name. That file is then shown, and its path is stored on the image.
        String url = TextUtils.isEmpty(path) ? uriPath : path;
        ImageLoader.with(imageView).asBitmap()
            .load(url)
            .apply(requestOptions)
            .into(new CustomTarget<Bitmap>(imageWidth, imageHeight) {
              @Override
              public void onResourceReady(@NonNull Bitmap resource,
                  @Nullable Transition<? super Bitmap> transition) {
                String cutPath = CacheDirUtils.getCutDir() + File.separator +
                    System.currentTimeMillis() + ".jpeg";
                ImageUtils.saveBitmapToFile(resource, cutPath, 100);
                ImageLoader.with(imageView).load(cutPath)
                    .apply(requestOptions).into(imageView);
                // Records the saved file's path on this page's image entry and hands the shared
                // list to the activity.
                postImages.get(position).setImage(cutPath);
                listener.setPostImages(postImages);
              }

              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {

              }

              @Override
              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ToastUtils.showDefaultToast("onLoadFailed");
              }
            });
      }
    }
    // The tag overlay gets the same size and centring as the image, so tag coordinates line up
    // with the picture.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT);
    params.width = imageWidth;
    params.height = imageHeight;
    params.gravity = Gravity.CENTER;
    tagsView.setLayoutParams(params);
    tagsView.setImageTags(imageTags, this, imageWidth, imageHeight);
  }

  /**
   * 调整imageView 的尺寸大小
   */
  public final void adjustImageSize(int screenType) {
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
    int width = DensityUtils.getDisplayWidth(requireContext());
    // On a 1080-wide display: square (0) gives 1080 x 1080, portrait (1) gives 810 wide by 1080
    // high, and landscape (2) gives 1080 wide by 810 high. Any other code is treated as square.
    if (screenType == 0) {
      params.width = width;
      params.height = DensityUtils.getDisplayWidth(requireContext());
    } else if (screenType == 1) {
      params.height = DensityUtils.getDisplayWidth(requireContext());
      params.width = params.height * 3 / 4;
    } else if (screenType == 2) {
      params.width = width;
      params.height = width * 3 / 4;
    } else {
      params.width = width;
      params.height = DensityUtils.getDisplayWidth(requireContext());
    }
    params.gravity = Gravity.CENTER;
    imageView.setLayoutParams(params);
    this.imageWidth = params.width;
    this.imageHeight = params.height;
  }


  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.view_post_picture_tagsContainer) {
      // Ten tags per image is the cap. The click is tracked before the early return, so both paths
      // record it once.
      if (CollectionUtils.sizeOf(imageTags) >= 10) {
        ToastUtils.showToastWithOffset("最多添加10个标签", ToastUtils.defaultOffsetY);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
      }
      // Opens the tag picker, whose result arrives in onPickResult through pickLauncher.
      ARouterUtilsKt.navigationForResult(PostRouter.pickTag(1), getActivity(), pickLauncher, null);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }


  @Override
  public void onTagClick(YouhaohuoImageTag youhaohuoImageTag, TagView view) {

  }

  @Override
  public void onTagShow(YouhaohuoImageTag youhaohuoImageTag, TagView view) {
    // Showing a tag's delete control leads to a confirmation dialog before the tag is removed.
    showDeleteConfirm(youhaohuoImageTag);
  }

  public final void registerPickLauncher() {
    // Registered during onCreateView, so the launcher exists before any tap on the tag layer can
    // use it.
    pickLauncher = ActivityResultHelper.Companion.registerForFragment(this, this::onPickResult);
  }

  private void onPickResult(@NonNull ActivityResult result) {
    try {
      // Results that are not RESULT_OK, or that carry no data, are ignored.
      if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
        return;
      }
      Serializable serializable = result.getData().getSerializableExtra("extra_pick_result");
      if (serializable == null) {
        return;
      }
      // The new tag is anchored at the overlay's last touch-down point, and nothing is added when
      // there is none.
      List<Double> touch = tagsView.getTouchDownPosition();
      if (CollectionUtils.isCollectionEmpty(touch)) {
        return;
      }
      // Only the two known payload types produce a tag; any other extra is ignored.
      if (serializable instanceof AddTagInfoBean) {
        addTag(buildTagFromInfo(touch, (AddTagInfoBean) serializable));
      } else if (serializable instanceof MallItemBean) {
        addTag(buildTagFromGoods(touch, (MallItemBean) serializable));
      }
    } catch (Exception e) {
      NLog.e(e);
    }
  }

  public final YouhaohuoImageTag buildTagFromInfo(List<Double> touch, AddTagInfoBean bean) {
    YouhaohuoImageTag item = new YouhaohuoImageTag();
    // The touch list itself becomes the tag's position, which later lookups compare with equals.
    item.setPosition(touch);
    List<DalriZoInfo> tag = new ArrayList<>();
    DalriZoInfo tagInfo = new DalriZoInfo();
    tagInfo.setTagId(bean.getTagId());
    tagInfo.setTagName(bean.getTagName());
    tag.add(tagInfo);
    item.setTag(tag);
    return item;
  }

  public final YouhaohuoImageTag buildTagFromGoods(List<Double> touch, MallItemBean bean) {
    YouhaohuoImageTag item = new YouhaohuoImageTag();
    item.setPosition(touch);
    List<DalriZoRelatedGoods> goods = new ArrayList<>();
    DalriZoRelatedGoods relatedGoods = new DalriZoRelatedGoods();
    relatedGoods.setGoodsId(bean.getId());
    // A goods tag carries one related-goods entry built from the item's id and name.
    relatedGoods.setGoodsTilte(bean.getName());
    goods.add(relatedGoods);
    item.setGoods(goods);
    return item;
  }

  @Override
  public void onTagPositionsChanged(YouhaohuoImageTag tag, List<Double> position) {
    try {
      if (CollectionUtils.isCollectionEmpty(imageTags)) {
        return;
      }
      // A tag is found by the first entry whose position list equals the tag's position element by
      // element. If two tags share a position, the earlier one in the list is matched.
      int index = -1;
      for (int i = 0; i < imageTags.size(); i++) {
        if (tag.getPosition().equals(imageTags.get(i).getPosition())) {
          index = i;
          break;
        }
      }
      if (index >= 0) {
        imageTags.get(index).setPosition(position);
        postImages.get(this.position).setImageTag(imageTags);
        if (listener != null) {
          listener.setPostImages(postImages);
        }
        // Redraws the overlay from the updated list so the tag shows at its new point.
        tagsView.setImageTags(imageTags, this, imageWidth, imageHeight);
        updateLeadVisibility();
      }
    } catch (Exception e) {
      NLog.e(e);
    }
  }

  public final void showDeleteConfirm(YouhaohuoImageTag youhaohuoImageTag) {
    NormalDialog normalDialog = new NormalDialog.NormalDialogBuilder(getActivity())
        .setDimAmount(0.24f)
        .setWidthRatio(0.8f)
        .setTitleVisible(false)
        .setContent("确定删除该标签吗?")
        .setContentColor(R.color.base_black000)
        .setContentSize(16)
        .setMidButtonOnly(false)
        .setLeftText("取消")
        .setLeftColor(R.color.base_222222)
        .setRightText("确定")
        .setRightColor(R.color.base_accent)
        .setCancelOnTouchOutside(false)
        .setListener(new DialogActionListener() {
          @Override
          public void onPositiveClick(Dialog dialog, View v) {
            dialog.dismiss();
          }

          @Override
          public void onNegativeClick(Dialog dialog, View v) {
            // The negative callback is the one that removes the tag; the positive callback only
            // closes the dialog.
            removeImageTag(youhaohuoImageTag);
            dialog.dismiss();
          }
        }).build();
    normalDialog.show();
  }

  public final void removeImageTag(YouhaohuoImageTag imageTag) {
    if (imageTag == null) {
      return;
    }
    try {
      if (CollectionUtils.isCollectionEmpty(imageTags)) {
        return;
      }
      int index = -1;
      for (int i = 0; i < imageTags.size(); i++) {
        if (imageTag.getPosition().equals(imageTags.get(i).getPosition())) {
          index = i;
          break;
        }
      }
      if (index >= 0) {
        // Removes the matched entry from the shared list, so the image entry and the activity both
        // see the deletion.
        imageTags.remove(index);
        postImages.get(position).setImageTag(imageTags);
        tagsView.setImageTags(imageTags, this, imageWidth, imageHeight);
        if (listener != null) {
          // Sends false once the last tag is gone, switching the activity back to the add-tag
          // prompts.
          listener.showTagHint(imageTags != null && !imageTags.isEmpty());
          listener.setPostImages(postImages);
        }
        updateLeadVisibility();
      }
    } catch (Exception e) {
      NLog.e(e);
    }
  }

  public final void addTag(YouhaohuoImageTag imageTag) {
    try {
      if (imageTags == null) {
        imageTags = new ArrayList<>();
      }
      // New tags go to the front, so the newest comes first. The ten-tag cap is checked in
      // onClick, not here.
      imageTags.add(0, imageTag);
      postImages.get(position).setImageTag(imageTags);
      tagsView.setImageTags(imageTags, this, imageWidth, imageHeight);
      if (listener != null) {
        listener.showTagHint(!imageTags.isEmpty());
        listener.setPostImages(postImages);
      }
      updateLeadVisibility();
    } catch (Exception e) {
      NLog.e(e);
    }
  }

  public final void updateLeadVisibility() {
    // The lead prompt shows only while the image has no tags.
    leadLayout.setVisibility(CollectionUtils.sizeOf(imageTags) > 0 ? View.GONE : View.VISIBLE);
  }

  /**
   * @return 图片方向 0、1、2 —— 方形、竖直、横向
   */
  public final int getOrientation(int w, int h) {
    // For example, 1080 x 1920 (w x h) returns 1, portrait.
    if (h == w) {
      return 0;
    } else if (h > w) {
      return 1;
    } else {
      return 2;
    }
  }

  public final int getRemoteImageOrientation(String url) {
    int[] imageSize = ImageSizeUtils.parseSizeFromUrl(url);
    if (imageSize != null) {
      if (imageSize[0] > 0 && imageSize[1] > 0) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
          return 0;
        }
        // Scales the URL's size to the display width and caps the height at three quarters of the
        // display height. For example, on a 1080 x 2340 display a 1000 x 2000 image gives scale
        // 1.08 and height 2160. That is capped to 2340 / 4 * 3 = 1755, which is more than 1080, so
        // it returns 1.
        float scale = DensityUtils.getDisplayWidth(activity) * 1.0f / imageSize[0];
        int realH = (int) (imageSize[1] * scale);
        if(realH > DensityUtils.getDisplayHeight(activity) / 4 * 3) {
          realH = DensityUtils.getDisplayHeight(activity) / 4 * 3;
        }
        if (realH == DensityUtils.getDisplayWidth(activity)) {
          return 0;
        } else if (realH > DensityUtils.getDisplayWidth(activity)) {
          return 1;
        } else {
          return 2;
        }
      }
    }
    return 0;
  }

  public final int getLocalImageOrientation(String path) {
    File file = new File(path);
    if (!file.exists() || file.isDirectory()) {
      return 0;
    }
    int width, height;
    try {
      BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
      // Reads only the header dimensions, without allocating pixels.
      bmpFactoryOptions.inJustDecodeBounds = true;
      try (FileInputStream inputStream = new FileInputStream(path)) {
        BitmapFactory.decodeStream(inputStream, null, bmpFactoryOptions);
      }
      // When decoding fails, BitmapFactory leaves both sizes at -1, so the equal branch below
      // returns 0.
      height = bmpFactoryOptions.outHeight;
      width = bmpFactoryOptions.outWidth;

    } catch (IOException e) {
      NLog.e(e);
      return 0;
    }
    if (height == width) {
      return 0;
    } else if (height > width) {
      return 1;
    } else {
      return 2;
    }
  }
}
