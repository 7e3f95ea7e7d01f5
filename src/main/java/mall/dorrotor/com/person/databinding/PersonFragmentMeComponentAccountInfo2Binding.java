/*
 * Binds the account info header layout. bind finds the avatar RCImageView, the edit ImageView, the
 * login TextView, and the EmojiconTextView fields for the description and name. It throws a
 * NullPointerException that names the first one that is absent. The container field is not looked
 * up: it is the root view itself, cast to ConstraintLayout. As a result, rootView and
 * llPersonFragmentMeComponentAccountInfo reference the same object, and only five child ids are
 * checked.
 */
package mall.dorrotor.com.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class PersonFragmentMeComponentAccountInfo2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RCImageView ivPersonFragmentMeComponentAccountInfoAvatar;

  @NonNull
  public final ImageView ivPersonFragmentMeComponentAccountInfoEdit;

  /**
   * Same object as rootView. bind casts the root into this field instead of searching for a child,
   * so it is never reported missing.
   */
  @NonNull
  public final ConstraintLayout llPersonFragmentMeComponentAccountInfo;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final EmojiconTextView tvPersonFragmentMeComponentAccountInfoDesc;

  @NonNull
  public final EmojiconTextView tvPersonFragmentMeComponentAccountInfoName;

  public PersonFragmentMeComponentAccountInfo2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView ivPersonFragmentMeComponentAccountInfoAvatar,
      @NonNull ImageView ivPersonFragmentMeComponentAccountInfoEdit,
      @NonNull ConstraintLayout llPersonFragmentMeComponentAccountInfo,
      @NonNull TextView tvLogin,
      @NonNull EmojiconTextView tvPersonFragmentMeComponentAccountInfoDesc,
      @NonNull EmojiconTextView tvPersonFragmentMeComponentAccountInfoName) {
    this.rootView = rootView;
    this.ivPersonFragmentMeComponentAccountInfoAvatar = ivPersonFragmentMeComponentAccountInfoAvatar;
    this.ivPersonFragmentMeComponentAccountInfoEdit = ivPersonFragmentMeComponentAccountInfoEdit;
    this.llPersonFragmentMeComponentAccountInfo = llPersonFragmentMeComponentAccountInfo;
    this.tvLogin = tvLogin;
    this.tvPersonFragmentMeComponentAccountInfoDesc = tvPersonFragmentMeComponentAccountInfoDesc;
    this.tvPersonFragmentMeComponentAccountInfoName = tvPersonFragmentMeComponentAccountInfoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists here. parent may be null only when attachToParent is false,
   * since addView is called on it otherwise.
   */
  @NonNull
  public static PersonFragmentMeComponentAccountInfo2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, which bind needs both as
    // the search root and as the container field.
    View root = inflater.inflate(R.layout.person_fragment_me_component_account_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if only tv_login is absent, the avatar and edit lookups succeed and the container
   * is taken from the root without a check. Then id is set to R.id.tv_login and the block exits,
   * so the exception names tv_login.
   */
  @NonNull
  public static PersonFragmentMeComponentAccountInfo2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_person_fragment_me_component_account_info_avatar;
      RCImageView ivPersonFragmentMeComponentAccountInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonFragmentMeComponentAccountInfoAvatar == null) {
        break missingId;
      }

      id = R.id.iv_person_fragment_me_component_account_info_edit;
      ImageView ivPersonFragmentMeComponentAccountInfoEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonFragmentMeComponentAccountInfoEdit == null) {
        break missingId;
      }

      // This cast runs before tv_login is checked. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException here, ahead of any later missing-view error.
      ConstraintLayout llPersonFragmentMeComponentAccountInfo = (ConstraintLayout) rootView;

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_person_fragment_me_component_account_info_desc;
      EmojiconTextView tvPersonFragmentMeComponentAccountInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonFragmentMeComponentAccountInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_person_fragment_me_component_account_info_name;
      EmojiconTextView tvPersonFragmentMeComponentAccountInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonFragmentMeComponentAccountInfoName == null) {
        break missingId;
      }

      // The root is cast again for the first argument. Both casts act on the same object, so the
      // two ConstraintLayout fields hold the same reference.
      return new PersonFragmentMeComponentAccountInfo2Binding((ConstraintLayout) rootView,
          ivPersonFragmentMeComponentAccountInfoAvatar, ivPersonFragmentMeComponentAccountInfoEdit,
          llPersonFragmentMeComponentAccountInfo, tvLogin, tvPersonFragmentMeComponentAccountInfoDesc,
          tvPersonFragmentMeComponentAccountInfoName);
    }
    // Reached only through a break, so id holds the lookup that returned null. getResourceName
    // turns it into a readable name and throws Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
