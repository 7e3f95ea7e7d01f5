/*
 * Gives typed access to a screen rooted at a FrameLayout: coordinator, app bar, collapsing
 * toolbar, toolbar, refresh layout, avatar images, name text, message and setting views, an
 * account view, a placeholder view and an audio-player ViewStub. The static bind method looks up
 * each required child by ID in a fixed order and passes them all to the constructor. The fields
 * are final, so a binding never changes which views it points to. If any required child is absent,
 * bind throws instead of returning a partial binding.
 */
package mall.dorrotor.com.person.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorrotor.app.person.memicro.component.account.PersonalAccountView2;
import com.dorrotor.app.person.utils.widget.MessageView;
import com.dorrotor.base_lib.widget.image.RatioCornerImageView;
import com.dorrotor.base_lib.widget.placeholder.PlaceHolderView;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class PersonFragmentMeMicroBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final PersonalAccountView2 accountView;

  @NonNull
  public final RatioCornerImageView avatarBackground;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final EmojiconTextView nameText;

  @NonNull
  public final PlaceHolderView placeHolderView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child, so both fields refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The stub reference is useful only until the stub is inflated, because inflating removes the
   * ViewStub from the hierarchy and puts its layout in its place.
   */
  @NonNull
  public final ViewStub vsAudioplayer;

  /**
   * Parameters are not in field order, and bind passes its arguments by position in this order, so
   * any reordering here must be copied to the call in bind. Same-typed neighbours such as
   * avatarImage and settingIcon, or rootView and rootLayout, would still compile if swapped but
   * would bind the wrong views.
   */
  public PersonFragmentMeMicroBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RatioCornerImageView avatarBackground,
      @NonNull ImageView avatarImage, @NonNull MessageView messageView,
      @NonNull ImageView settingIcon, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout rootLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull PlaceHolderView placeHolderView, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull EmojiconTextView nameText,
      @NonNull PersonalAccountView2 accountView, @NonNull ViewStub vsAudioplayer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.accountView = accountView;
    this.avatarBackground = avatarBackground;
    this.avatarImage = avatarImage;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.messageView = messageView;
    this.nameText = nameText;
    this.placeHolderView = placeHolderView;
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.settingIcon = settingIcon;
    this.toolbar = toolbar;
    this.vsAudioplayer = vsAudioplayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every required child under rootView and builds the binding; the lookups stop at the
   * first view that is absent, so only that first missing ID is ever reported.
   */
  @NonNull
  public static PersonFragmentMeMicroBinding bind(@NonNull View rootView) {
    // The ID is set before each lookup, so after a break it names the view that was not found,
    // which the error path below needs.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, and full success
    // returns from inside it, so the throw runs only on failure.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg_account;
      RatioCornerImageView avatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = R.id.iv_message_person_fragment_personal_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_message_person_fragment_personal_home;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.iv_setting_person_fragment_personal_home;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root that is not a FrameLayout fails here with
      // ClassCastException, not with the missing-ID error.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.surveyView_person_fragment_person_home;
      PlaceHolderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.tv_message_person_fragment_personal_name;
      EmojiconTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_person_account;
      PersonalAccountView2 accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.vs_audioplayer;
      // The stub must still be uninflated in the tree when bind runs, because an inflated ViewStub
      // has left the hierarchy and this lookup would return null and throw.
      ViewStub vsAudioplayer = ViewBindings.findChildViewById(rootView, id);
      if (vsAudioplayer == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and the arguments follow the
      // constructor's parameter order, not the order of the field declarations.
      return new PersonFragmentMeMicroBinding((FrameLayout) rootView, coordinatorLayout,
          avatarBackground, avatarImage, messageView, settingIcon, appBarLayout, rootLayout,
          refreshLayout, placeHolderView, toolbar, collapsingToolbar, nameText, accountView,
          vsAudioplayer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and it throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
