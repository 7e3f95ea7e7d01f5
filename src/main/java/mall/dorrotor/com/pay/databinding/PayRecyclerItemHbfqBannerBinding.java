package mall.dorrotor.com.pay.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root image, which must be assigned before getRoot is called.
 */
public final class PayRecyclerItemHbfqBannerBinding implements ViewBinding {
    @NonNull
    public ImageView rootImage;

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootImage;
    }
}
