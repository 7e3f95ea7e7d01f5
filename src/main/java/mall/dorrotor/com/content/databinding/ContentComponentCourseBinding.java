/*
 * Gives typed, final references to the eight required children of the content_component_course
 * layout beneath a RelativeLayout root. inflate builds the view tree from that layout and passes
 * it to bind. bind looks up each child by id in a fixed order and either constructs the holder or
 * throws NullPointerException naming the first missing id. bind can also be called directly on a
 * view inflated elsewhere, provided its root is a RelativeLayout and all eight ids are present.
 */
package mall.dorrotor.com.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.widget.AudioStatusLineView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ContentComponentCourseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AudioStatusLineView audioStatusLine;

  @NonNull
  public final ImageView knowledgeTypeTag;

  @NonNull
  public final LinearLayout knowledgeContainer;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView recentPlayTag;

  @NonNull
  public final EmojiconTextView knowledgeTime;

  @NonNull
  public final EmojiconTextView knowledgeTitle;

  @NonNull
  public final TextView freeLearnText;

  public ContentComponentCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioStatusLineView audioStatusLine, @NonNull ImageView knowledgeTypeTag,
      @NonNull LinearLayout knowledgeContainer, @NonNull LinearLayout timeContainer,
      @NonNull TextView recentPlayTag, @NonNull EmojiconTextView knowledgeTime,
      @NonNull EmojiconTextView knowledgeTitle, @NonNull TextView freeLearnText) {
    this.rootView = rootView;
    this.audioStatusLine = audioStatusLine;
    this.knowledgeTypeTag = knowledgeTypeTag;
    this.knowledgeContainer = knowledgeContainer;
    this.timeContainer = timeContainer;
    this.recentPlayTag = recentPlayTag;
    this.knowledgeTime = knowledgeTime;
    this.knowledgeTitle = knowledgeTitle;
    this.freeLearnText = freeLearnText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentComponentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply the layout params, but the view is not
    // added yet; adding happens below only when requested.
    View root = inflater.inflate(R.layout.content_component_course, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it directly
      // despite the @Nullable annotation.
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown when the view
    // is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ContentComponentCourseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_content_audio_play;
      AudioStatusLineView audioStatusLine = ViewBindings.findChildViewById(rootView, id);
      if (audioStatusLine == null) {
        break missingId;
      }

      id = R.id.iv_content_knowledge_type_tag;
      ImageView knowledgeTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeTypeTag == null) {
        break missingId;
      }

      id = R.id.ll_content_knowledge_container;
      LinearLayout knowledgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeContainer == null) {
        break missingId;
      }

      id = R.id.ll_time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.tag_recent_play;
      TextView recentPlayTag = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayTag == null) {
        break missingId;
      }

      id = R.id.tv_content_knowledge_time;
      EmojiconTextView knowledgeTime = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeTime == null) {
        break missingId;
      }

      id = R.id.tv_content_knowledge_title;
      EmojiconTextView knowledgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_free_learn_text;
      TextView freeLearnText = ViewBindings.findChildViewById(rootView, id);
      if (freeLearnText == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ContentComponentCourseBinding((RelativeLayout) rootView, audioStatusLine,
          knowledgeTypeTag, knowledgeContainer, timeContainer, recentPlayTag, knowledgeTime,
          knowledgeTitle, freeLearnText);
    }
    // id still holds the last value assigned before the break. For example, if knowledgeTime is
    // absent, it is R.id.tv_content_knowledge_time, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
