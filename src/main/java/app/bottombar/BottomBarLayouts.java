/*
 * Assembles a bottom-area view from a LinearLayout inflated from a layout resource. A base
 * component view is always added first, then zero, one or two component views chosen by an integer
 * type from 1 to 7. Views are laid out in the order they are added.
 */
package app.bottombar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import bottomcomponents.BaseBottomComponent;
import bottomcomponents.BrandComponent;
import bottomcomponents.FollowComponent;
import bottomcomponents.InteractComponent;
import bottomcomponents.ProfileRouter;
import bottomcomponents.ProfileRouterComponent;
import bottomcomponents.TimedBottomComponent;
import bottomcomponents.TreeListComponent;
import bottomcomponents.VideoCourseComponent;

import com.ralvavan.niangaomama.R;

public class BottomBarLayouts {

    /**
     * Builds the bottom area for the given type: a base view, followed by the
     * components of that type.
     */
    public static View buildLayout(Context context, int type, long length, long startSensitivePeriodDuration, long totalDuration, int interactMode) {
        // The root is inflated without a parent, so it is not attached anywhere and the caller
        // must add it to its own container.
        LinearLayout rootView = inflateParentLayout(context);

        // The base view is added for every type, including unknown ones.
        BaseBottomComponent baseComponent = new BaseBottomComponent();
        View viewBase = baseComponent.createView(context, rootView);
        rootView.addView(viewBase);
        if (type == 1) {
            View view;
            ProfileRouter component = new ProfileRouter(context, rootView);
            view = component.getView();
            rootView.addView(view);
        } else if (type == 2) {
            View view;
            TimedBottomComponent component = new TimedBottomComponent(context, rootView);
            // Timed components get the range 0 to length in the caller's units, so a length of
            // 30000 gives the range 0 to 30000.
            component.setTimeRange(0L, length);
            view = component.getView();
            rootView.addView(view);
        } else if (type == 3) {
            View view;
            TreeListComponent component = new TreeListComponent(context, rootView);
            view = component.getView();
            rootView.addView(view);
        } else if (type == 4) {
            View view;
            // Type 4 passes true and interactMode to InteractComponent, while type 6 uses its
            // two-argument constructor.
            InteractComponent component = new InteractComponent(context, rootView, true, interactMode);
            view = component.getView();
            rootView.addView(view);
        } else if (type == 5) {
            BrandComponent component = new BrandComponent(context, rootView);
            rootView.addView(component.getView());

            // Type 5 adds the brand view and then the follow view, and the follow component gets
            // the same 0 to length range as type 2.
            FollowComponent followComponent = new FollowComponent(context, rootView);
            followComponent.setTimeRange(0L, length);
            View followView = followComponent.getView();
            rootView.addView(followView);
        } else if (type == 6) {
            ProfileRouterComponent profileRouterComponent = new ProfileRouterComponent(context, rootView);
            rootView.addView(profileRouterComponent.getView());

            InteractComponent interactComponent = new InteractComponent(context, rootView);
            rootView.addView(interactComponent.getView());
        } else if (type == 7) {
            VideoCourseComponent component = new VideoCourseComponent(context, rootView);
            rootView.addView(component.getView());
        }
        // Any type outside 1 to 7 falls through every branch and returns the root holding only the
        // base view.
        return rootView;
    }

    public static LinearLayout inflateParentLayout(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The cast needs the layout's root element to be a LinearLayout; otherwise a
        // ClassCastException is thrown here.
        return (LinearLayout) layoutInflater.inflate(R.layout.content_bottom_parent_layout, null, false);
    }
}
