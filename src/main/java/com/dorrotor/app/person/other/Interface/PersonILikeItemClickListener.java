/*
 * Item click callback receiving the clicked view and its position.
 */
package com.dorrotor.app.person.other.Interface;

import android.view.View;

public interface PersonILikeItemClickListener {
    void onItemClick(View view, int position);

}
