/*
 * Holds only a FrameLayout root in a public, reassignable field that getRoot returns; no child
 * views are bound.
 */
package mall.dorrotor.com.person.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PersonActivityDebugBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
