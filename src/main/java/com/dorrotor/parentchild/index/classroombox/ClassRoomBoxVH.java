/*
 * Holds the three panels of the inflated classroom box layout, each looked up once by id when the
 * holder is created, so that binding can set them directly.
 */
package com.dorrotor.parentchild.index.classroombox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.parentchild.index.classroombox.math.MathView;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.widget.learn.EarlyBuyView;
import com.ralvavan.niangaomama.widget.learn.EarlyNotBuyView;

public class ClassRoomBoxVH extends RecyclerView.ViewHolder {
    public EarlyNotBuyView earlyNotBuyView;
    public EarlyBuyView earlyBuyView;
    public MathView mathView;

    public ClassRoomBoxVH(View itemView) {
        super(itemView);
        // findViewById returns null for any id that is not in the inflated layout.
        earlyNotBuyView = itemView.findViewById(R.id.view_earlynotbuy);
        earlyBuyView = itemView.findViewById(R.id.view_earlybuy);
        mathView = itemView.findViewById(R.id.view_math);

    }
}
