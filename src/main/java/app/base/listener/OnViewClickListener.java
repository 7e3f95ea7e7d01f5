/*
 * Single-method click callback that receives the clicked View as its only argument.
 */
package app.base.listener;

import android.view.View;

public interface OnViewClickListener {
    void onClick(View v);

}
