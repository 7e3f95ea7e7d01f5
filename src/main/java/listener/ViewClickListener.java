package listener;

import android.view.View;

/**
 * A click listener whose subclasses handle the click in onViewClick.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View view);
}
