/*
 * Holds typed references to the second payment result screen: a list and a title bar binding under
 * a LinearLayout root. inflate builds the layout and bind looks up each view, throwing on the
 * first one that is missing.
 */
package mall.dorrotor.com.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotor.base_lib.databinding.BaseWidgetViewTitleBinding;
import com.ralvavan.niangaomama.R;

public final class PayActivityPaymentResult2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvRecyclerview;

    @NonNull
    public final BaseWidgetViewTitleBinding titleBar;

    public PayActivityPaymentResult2Binding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvRecyclerview, @NonNull BaseWidgetViewTitleBinding titleBar) {
        this.rootView = rootView;
        this.rvRecyclerview = rvRecyclerview;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no parent, so attachToParent is false and nothing is added anywhere.
     */
    @NonNull
    public static PayActivityPaymentResult2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root to parent only on request. Passing
     * attachToParent true with a null parent makes addView throw.
     */
    @NonNull
    public static PayActivityPaymentResult2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pay_activity_payment_result2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the list first, then the title bar, which is wrapped in BaseWidgetViewTitleBinding.
     * The first missing ID breaks out and is reported by resource name in a NullPointerException.
     * A root that is not a LinearLayout fails the final cast.
     */
    @NonNull
    public static PayActivityPaymentResult2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.rv_recyclerview;
            RecyclerView rvRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (rvRecyclerview == null) {
                break missingId;
            }

            id = R.id.title_bar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            BaseWidgetViewTitleBinding binding_titleBar = BaseWidgetViewTitleBinding.bind(titleBar);

            return new PayActivityPaymentResult2Binding((LinearLayout) rootView, rvRecyclerview,
                    binding_titleBar);
        }
        // id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
