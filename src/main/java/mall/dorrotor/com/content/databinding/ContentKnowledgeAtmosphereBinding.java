/*
 * Wraps a KnowledgeAtmosphereView root as a ViewBinding; getRoot returns the public, non-final
 * field exactly as last assigned by callers.
 */
package mall.dorrotor.com.content.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import mall.dorrotor.com.content.detail.atmosphere.KnowledgeAtmosphereView;

public final class ContentKnowledgeAtmosphereBinding implements ViewBinding {
  @NonNull
  public KnowledgeAtmosphereView rootView;

  @Override
  @NonNull
  public KnowledgeAtmosphereView getRoot() {
    return rootView;
  }

}
