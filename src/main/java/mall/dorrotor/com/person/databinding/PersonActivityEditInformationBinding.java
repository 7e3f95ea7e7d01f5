/*
 * Holds only a LinearLayout root in a public, reassignable field that getRoot returns; no child
 * views are bound.
 */
package mall.dorrotor.com.person.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PersonActivityEditInformationBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
