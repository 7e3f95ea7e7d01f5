/*
 * Holds typed references to a KnowledgeNewUserView root and its arrow image and content text
 * children, so callers skip repeated id lookups. bind fills the holder: it searches the given root
 * for both children by resource id, then either builds the binding or throws, naming the first id
 * it could not find.
 */
package mall.dorrotor.com.content.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.content.detail.common.framework.KnowledgeNewUserView;

public final class ContentAtmosphereNewUserBinding implements ViewBinding {
  @NonNull
  public final KnowledgeNewUserView rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView contentText;

  public ContentAtmosphereNewUserBinding(@NonNull KnowledgeNewUserView rootView,
      @NonNull ImageView arrowImage, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.contentText = contentText;
  }

  @NonNull
  @Override
  public KnowledgeNewUserView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAtmosphereNewUserBinding bind(@NonNull View root) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.content_atmosphere_new_user_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(root, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.content_atmosphere_new_user_content;
      TextView contentText = ViewBindings.findChildViewById(root, id);
      if (contentText == null) {
        break missingId;
      }

      // The root itself is cast here, so passing a view that is not a KnowledgeNewUserView throws
      // ClassCastException even when both children are present.
      return new ContentAtmosphereNewUserBinding((KnowledgeNewUserView) root, arrowImage,
          contentText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing layout id rather than a bare integer.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
