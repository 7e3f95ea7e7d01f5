/*
 * Binds the recommend-follow item layout, rooted in a LinearLayout, to seven typed child views: a
 * follow button, a tag image, a circular avatar, three text views and a divider view. inflate
 * builds the view tree and hands it to bind. bind resolves the children in a fixed order and
 * either returns a binding with every field set or throws, naming the first id it could not find.
 * The constructor is private, so inflate and bind are the only ways to obtain an instance.
 */
package com.ralvavan.niangaomama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.FollowButton;
import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AppComponentRecommendFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FollowButton btnFollow;

  @NonNull
  public final ImageView ivTalentTag;

  @NonNull
  public final CircleImageView ivUserHead;

  @NonNull
  public final TextView tvUserCommunityInfo;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewSplitLine;

  /**
   * Fields are final and assigned once, so they always point at views of the tree that was passed
   * to bind.
   */
  private AppComponentRecommendFollowBinding(@NonNull LinearLayout rootView,
      @NonNull FollowButton btnFollow, @NonNull ImageView ivTalentTag,
      @NonNull CircleImageView ivUserHead, @NonNull TextView tvUserCommunityInfo,
      @NonNull TextView tvUserDesc, @NonNull TextView tvUserName, @NonNull View viewSplitLine) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivTalentTag = ivTalentTag;
    this.ivUserHead = ivUserHead;
    this.tvUserCommunityInfo = tvUserCommunityInfo;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
    this.viewSplitLine = viewSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppComponentRecommendFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppComponentRecommendFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation rather than by the inflater; with attachToParent true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.app_component_recommend_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppComponentRecommendFollowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null; e.g. if iv_user_head is absent, id
    // still holds R.id.iv_user_head when the break lands, and only its name goes into the
    // exception even if later views are also missing.
    missingId: {
      id = R.id.btn_follow;
      FollowButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_talent_tag;
      ImageView ivTalentTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTalentTag == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      CircleImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.tv_user_community_info;
      TextView tvUserCommunityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCommunityInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_split_line;
      View viewSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast fails with ClassCastException.
      return new AppComponentRecommendFollowBinding((LinearLayout) rootView, btnFollow, ivTalentTag,
          ivUserHead, tvUserCommunityInfo, tvUserDesc, tvUserName, viewSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
