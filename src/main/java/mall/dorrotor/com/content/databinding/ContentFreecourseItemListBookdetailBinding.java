/*
 * Gives typed access to the views of a layout rooted in a RelativeLayout: two ImageViews, an
 * AudioStatusLineView, four text views and two nested containers. inflate produces the tree and
 * passes its root to bind. bind resolves nine descendants by id, takes the root itself as the
 * container, and builds the binding only when every lookup succeeds. Any missing id ends binding
 * with an exception.
 */
package mall.dorrotor.com.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.AudioStatusLineView;

public final class ContentFreecourseItemListBookdetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind passes the root for both
   * parameters.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView date;

  /**
   * Holds the view with id fl_hot; the layout must declare it as a RelativeLayout or its
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout hotLayout;

  @NonNull
  public final ImageView newAudio;

  @NonNull
  public final AudioStatusLineView newAudioPlaying;

  @NonNull
  public final TextView newDesc;

  @NonNull
  public final TextView newName;

  @NonNull
  public final TextView newNum;

  @NonNull
  public final ImageView newTag;

  @NonNull
  public final FrameLayout rightLayout;

  /**
   * Parameter order differs from field order; rootView and containerLayout are separate
   * parameters, which bind fills with one object.
   */
  public ContentFreecourseItemListBookdetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView newAudio, @NonNull AudioStatusLineView newAudioPlaying,
      @NonNull TextView newDesc, @NonNull TextView newName, @NonNull TextView newNum,
      @NonNull ImageView newTag, @NonNull RelativeLayout hotLayout,
      @NonNull FrameLayout rightLayout, @NonNull RelativeLayout containerLayout,
      @NonNull TextView date) {
    this.rootView = rootView;
    this.newAudio = newAudio;
    this.newAudioPlaying = newAudioPlaying;
    this.newDesc = newDesc;
    this.newName = newName;
    this.newNum = newNum;
    this.newTag = newTag;
    this.hotLayout = hotLayout;
    this.rightLayout = rightLayout;
    this.containerLayout = containerLayout;
    this.date = date;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the layout root, not parent, comes back and can be bound;
   * parent only supplies layout params until the optional addView. attachToParent true with a null
   * parent throws NullPointerException.
   */
  @NonNull
  public static ContentFreecourseItemListBookdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_freecourse_item_list_bookdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFreecourseItemListBookdetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content_parenting_item_list_new_audio;
      ImageView newAudio = ViewBindings.findChildViewById(rootView, id);
      if (newAudio == null) {
        break missingId;
      }

      id = R.id.content_parenting_item_list_new_audio_playing;
      AudioStatusLineView newAudioPlaying = ViewBindings.findChildViewById(rootView, id);
      if (newAudioPlaying == null) {
        break missingId;
      }

      id = R.id.content_parenting_item_list_new_desc;
      TextView newDesc = ViewBindings.findChildViewById(rootView, id);
      if (newDesc == null) {
        break missingId;
      }

      id = R.id.content_parenting_item_list_new_name;
      TextView newName = ViewBindings.findChildViewById(rootView, id);
      if (newName == null) {
        break missingId;
      }

      id = R.id.content_parenting_item_list_new_num;
      TextView newNum = ViewBindings.findChildViewById(rootView, id);
      if (newNum == null) {
        break missingId;
      }

      id = R.id.content_parenting_item_list_new_tag;
      ImageView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.fl_hot;
      RelativeLayout hotLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root. The cast sits mid-sequence, so a
      // root that is not a RelativeLayout throws ClassCastException after the eight earlier views
      // are found and before date is searched.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      // Looked up last, so a layout missing both fl_right and this date view reports only
      // fl_right.
      id = R.id.tv_content_parenting_item_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      return new ContentFreecourseItemListBookdetailBinding(containerLayout, newAudio,
          newAudioPlaying, newDesc, newName, newNum, newTag, hotLayout, rightLayout,
          containerLayout, date);
    }
    // For example, with the playing indicator absent, id still holds
    // content_parenting_item_list_new_audio_playing and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
