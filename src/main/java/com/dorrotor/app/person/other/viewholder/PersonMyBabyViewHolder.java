/*
 * Holds one row's views for a RecyclerView list: a circular image, an emoji-capable name, a time
 * text and a choose icon. Each is looked up once in the constructor, so a reused row is bound
 * without further findViewById calls.
 */
package com.dorrotor.app.person.other.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import mall.ngmm365.com.person.R;

public class PersonMyBabyViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView icon;
    public EmojiconTextView name;
    public TextView time;
    public ImageView ivChoose;

    public PersonMyBabyViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.civ_item_person_my_baby);
        name = itemView.findViewById(R.id.tv_item_person_my_baby_name);
        time = itemView.findViewById(R.id.tv_item_person_my_baby_age);
        ivChoose = itemView.findViewById(R.id.iv_item_person_my_baby_choose);
    }
}
