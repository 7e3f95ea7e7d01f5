/*
 * Builds a white bottom-bar button with a home icon and a college label. Clicking it routes to the
 * main home activity with the "tab_college" argument. createView inflates and configures the view
 * only on its first call and returns that same instance afterwards.
 */
package mall.dorrotor.com.content.detail.group.widget.function;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.utils.ARouterEx;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.content.detail.group.widget.base.BottomItemStyleOne;
import mall.dorrotor.com.content.detail.group.widget.base.IBottomItemClickListener;

public class CollegeHomeItem {
    private BottomItemStyleOne mBottomItemStyleOne;

    public View createView(Context context, ViewGroup parentView) {
        // On later calls the context and parentView arguments are ignored and the cached view is
        // returned, even if the parent differs.
        if (mBottomItemStyleOne == null) {
            // Passing false means the parent only supplies layout params, so the caller must add
            // the returned view itself.
            mBottomItemStyleOne = (BottomItemStyleOne) LayoutInflater.from(context).inflate(R.layout.content_group_buy_bottom_item_style_one, parentView, false);
            mBottomItemStyleOne.setImageView(R.drawable.content_group_buy_info_home);
            mBottomItemStyleOne.setTextView(R.string.content_group_info_bottom_item_college);
            mBottomItemStyleOne.setBackgroundColor(context.getResources()
                    .getColor(R.color.base_FFFFFF));

            // The listener here is a Runnable; the click does not go through EventBusX but
            // navigates directly.
            mBottomItemStyleOne.setBottomItemClickListener(new Runnable() {
                @Override
                public void run() {
                    ARouterEx.App.skipToMainHomeActivity("tab_college")
                            .navigation();
                }
            });
        }
        return mBottomItemStyleOne;
    }
}
