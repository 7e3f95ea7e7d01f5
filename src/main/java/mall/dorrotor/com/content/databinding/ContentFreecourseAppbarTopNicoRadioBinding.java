/*
 * Exposes a plain View root via getRoot; the public non-final rootView stays null until assigned.
 */
package mall.dorrotor.com.content.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ContentFreecourseAppbarTopNicoRadioBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
