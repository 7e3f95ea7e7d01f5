/*
 * Holds typed references to the views of one inflated description-item layout, whose root is a
 * LinearLayout. inflate builds the view tree from the layout resource and passes it to bind. bind
 * looks up each required child by id in a fixed order and either constructs the binding from all
 * twelve children or throws an exception naming the first id it could not find. The fields are
 * final, so a binding keeps the views it was bound with.
 */
package com.dorrotor.lib.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvavan.niangaomama.R;

public final class NgmmPlayerAudioDescViewItemBinding implements ViewBinding {
  /**
   * The top view of the layout; getRoot returns it, and bind fills it by casting the view it was
   * given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardAudioDescCover;

  @NonNull
  public final FrameLayout flAnimContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAudioDescBanner;

  @NonNull
  public final ImageView ivAudioDescCover;

  @NonNull
  public final ImageView ivAudioDescFreeShare;

  @NonNull
  public final LottieAnimationView lavAudioDescAnimClick;

  @NonNull
  public final LottieAnimationView lavAudioDescAnimDump;

  @NonNull
  public final LinearLayout llAudioDescAnim;

  @NonNull
  public final RelativeLayout rlAudioDescPeriods;

  @NonNull
  public final TextView tvAudioDescInfo;

  @NonNull
  public final TextView tvAudioDescPeriods;

  /**
   * Only stores the views. Callers normally go through bind, which checks that none of them is
   * null; calling this constructor directly skips that check.
   */
  public NgmmPlayerAudioDescViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardAudioDescCover, @NonNull FrameLayout flAnimContainer,
      @NonNull ImageView ivArrow, @NonNull ImageView ivAudioDescBanner,
      @NonNull ImageView ivAudioDescCover, @NonNull ImageView ivAudioDescFreeShare,
      @NonNull LottieAnimationView lavAudioDescAnimClick,
      @NonNull LottieAnimationView lavAudioDescAnimDump, @NonNull LinearLayout llAudioDescAnim,
      @NonNull RelativeLayout rlAudioDescPeriods, @NonNull TextView tvAudioDescInfo,
      @NonNull TextView tvAudioDescPeriods) {
    this.rootView = rootView;
    this.cardAudioDescCover = cardAudioDescCover;
    this.flAnimContainer = flAnimContainer;
    this.ivArrow = ivArrow;
    this.ivAudioDescBanner = ivAudioDescBanner;
    this.ivAudioDescCover = ivAudioDescCover;
    this.ivAudioDescFreeShare = ivAudioDescFreeShare;
    this.lavAudioDescAnimClick = lavAudioDescAnimClick;
    this.lavAudioDescAnimDump = lavAudioDescAnimDump;
    this.llAudioDescAnim = llAudioDescAnim;
    this.rlAudioDescPeriods = rlAudioDescPeriods;
    this.tvAudioDescInfo = tvAudioDescInfo;
    this.tvAudioDescPeriods = tvAudioDescPeriods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false, so parent only supplies layout parameters, then adds
   * the root to parent itself when attachToParent is true. In that case parent must be non-null,
   * and binding follows either way.
   */
  @NonNull
  public static NgmmPlayerAudioDescViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ngmm_player_audio_desc_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: any required child missing from rootView ends binding with an exception instead of
   * a partly filled binding. rootView must also be a LinearLayout, or the final cast fails.
   */
  @NonNull
  public static NgmmPlayerAudioDescViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break jumps past the return to the throw below, with id still holding the lookup that
    // failed.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the missing view. For
      // example, if iv_arrow is absent, the first two lookups succeed, id holds R.id.iv_arrow, and
      // the message ends with that id's resource name.
      id = R.id.card_audio_desc_cover;
      CardView cardAudioDescCover = ViewBindings.findChildViewById(rootView, id);
      if (cardAudioDescCover == null) {
        break missingId;
      }

      id = R.id.fl_anim_container;
      FrameLayout flAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAnimContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_audio_desc_banner;
      ImageView ivAudioDescBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioDescBanner == null) {
        break missingId;
      }

      id = R.id.iv_audio_desc_cover;
      ImageView ivAudioDescCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioDescCover == null) {
        break missingId;
      }

      id = R.id.iv_audio_desc_free_share;
      ImageView ivAudioDescFreeShare = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioDescFreeShare == null) {
        break missingId;
      }

      id = R.id.lav_audio_desc_anim_click;
      LottieAnimationView lavAudioDescAnimClick = ViewBindings.findChildViewById(rootView, id);
      if (lavAudioDescAnimClick == null) {
        break missingId;
      }

      id = R.id.lav_audio_desc_anim_dump;
      LottieAnimationView lavAudioDescAnimDump = ViewBindings.findChildViewById(rootView, id);
      if (lavAudioDescAnimDump == null) {
        break missingId;
      }

      id = R.id.ll_audio_desc_anim;
      LinearLayout llAudioDescAnim = ViewBindings.findChildViewById(rootView, id);
      if (llAudioDescAnim == null) {
        break missingId;
      }

      id = R.id.rl_audio_desc_periods;
      RelativeLayout rlAudioDescPeriods = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioDescPeriods == null) {
        break missingId;
      }

      id = R.id.tv_audio_desc_info;
      TextView tvAudioDescInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDescInfo == null) {
        break missingId;
      }

      id = R.id.tv_audio_desc_periods;
      TextView tvAudioDescPeriods = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDescPeriods == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new NgmmPlayerAudioDescViewItemBinding((LinearLayout) rootView, cardAudioDescCover,
          flAnimContainer, ivArrow, ivAudioDescBanner, ivAudioDescCover, ivAudioDescFreeShare,
          lavAudioDescAnimClick, lavAudioDescAnimDump, llAudioDescAnim, rlAudioDescPeriods,
          tvAudioDescInfo, tvAudioDescPeriods);
    }
    // getResourceName turns the failed numeric id back into its package-qualified name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
