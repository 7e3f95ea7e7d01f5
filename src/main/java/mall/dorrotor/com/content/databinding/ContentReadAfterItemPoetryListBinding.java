/*
 * Binds one poetry list row layout to typed view references. inflate builds the row from its
 * layout resource and hands it to bind. bind looks up seven child views by id in a fixed order and
 * wraps them, together with the LinearLayout root, in a new binding. The first lookup that finds
 * nothing stops the search, and that view's resource name is reported in a NullPointerException.
 */
package mall.dorrotor.com.content.databinding;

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

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.AudioStatusLineView;

public final class ContentReadAfterItemPoetryListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final AudioStatusLineView playState;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView freePlay;

  @NonNull
  public final TextView tagNearest;

  @NonNull
  public final TextView tagNewest;

  @NonNull
  public final TextView title;

  public ContentReadAfterItemPoetryListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioIcon, @NonNull AudioStatusLineView playState,
      @NonNull TextView desc, @NonNull TextView freePlay, @NonNull TextView tagNearest,
      @NonNull TextView tagNewest, @NonNull TextView title) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.playState = playState;
    this.desc = desc;
    this.freePlay = freePlay;
    this.tagNearest = tagNearest;
    this.tagNewest = tagNewest;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReadAfterItemPoetryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so joining the parent happens only through
    // addView below. parent may be null only when attachToParent is false, because addView is then
    // skipped.
    View root = inflater.inflate(R.layout.content_read_after_item_poetry_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReadAfterItemPoetryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id holding the resource id of the first view not found. For example, if
    // desc is missing, id is R.id.tv_read_after_poetry_desc, and the title and tag lookups are
    // never tried.
    missingId: {
      id = R.id.iv_audio_icon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.iv_read_after_poetry_play_state;
      AudioStatusLineView playState = ViewBindings.findChildViewById(rootView, id);
      if (playState == null) {
        break missingId;
      }

      id = R.id.tv_read_after_poetry_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_read_after_poetry_free_play;
      TextView freePlay = ViewBindings.findChildViewById(rootView, id);
      if (freePlay == null) {
        break missingId;
      }

      id = R.id.tv_read_after_poetry_tag_nearest;
      TextView tagNearest = ViewBindings.findChildViewById(rootView, id);
      if (tagNearest == null) {
        break missingId;
      }

      id = R.id.tv_read_after_poetry_tag_newest;
      TextView tagNewest = ViewBindings.findChildViewById(rootView, id);
      if (tagNewest == null) {
        break missingId;
      }

      id = R.id.tv_read_after_poetry_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the bound view to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ContentReadAfterItemPoetryListBinding((LinearLayout) rootView, audioIcon,
          playState, desc, freePlay, tagNearest, tagNewest, title);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
