/*
 * Holds one row's views for a RecyclerView list: a circular image, an emoji-capable name, a time
 * text, a delete icon and a bottom line. Each is found once in the constructor, so binding a
 * reused row only sets values.
 */
package com.dorrotor.app.person.other.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import mall.ngmm365.com.person.R;

public class PersonManageBabyViewHolder extends RecyclerView.ViewHolder{

    public CircleImageView icon;
    public EmojiconTextView name;
    public TextView time;
    public ImageView ivDelete;
    public View vBottomLine;

    public PersonManageBabyViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.civ_item_person_manage_baby);
        name = itemView.findViewById(R.id.tv_item_person_manage_baby_name);
        time = itemView.findViewById(R.id.tv_item_person_manage_baby_age);
        ivDelete = itemView.findViewById(R.id.iv_item_person_manage_baby_delete);
        vBottomLine = itemView.findViewById(R.id.v_bottom_line);
    }

    public void showBottomLine(boolean isShow){
        // INVISIBLE keeps the line's space, so the row's height does not change when the line is
        // hidden.
        vBottomLine.setVisibility(isShow? View.VISIBLE: View.INVISIBLE);
    }
}
