/*
 * Binds a baby's avatar, age title and tips into an older row layout, and picks a fallback image
 * by phase and sex. Each avatar load first checks that the view's context is not destroyed before
 * ImageLoader is asked to load. When an avatar URL exists it is requested twice: once with avatar
 * options, then again with a phase-specific placeholder and center crop. Both requests target the
 * same ImageView.
 */
package com.ralvavan.fushi.home.food.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.net.res.dalverix.FuShiUserInfo;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class BabyInfoOldHolder extends RecyclerView.ViewHolder {
  public final ImageView photoImage;
    public final TextView titleText;
    public final TextView descText;
  public LinearLayout rootLayout;


    public BabyInfoOldHolder(@NonNull View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.titleView);
        descText = itemView.findViewById(R.id.descView);
        photoImage = itemView.findViewById(R.id.photoView);
        rootLayout = itemView.findViewById(R.id.ll_root);
    }

    public void bindBabyInfo(FuShiUserInfo fushiUserInfo) {
        if (fushiUserInfo == null) {
            return;
        }

        // Generic avatar load that runs for every phase; the phase branches below may issue a
        // second load into the same view.
        if (!TextUtils.isEmpty(fushiUserInfo.getAvatar())) {
            if (!ActivityStackUtils.isContextDestroyed(itemView.getContext())) {
                ImageLoader.with(itemView.getContext())
                        .load(fushiUserInfo.getAvatar())
                        .apply(ImageOptions.avatarOptions(itemView.getContext()))
                        .into(photoImage);
            }
        }

        String ageDesc = fushiUserInfo.getAgeDesc();
        if (!TextUtils.isEmpty(ageDesc)) {
            // The title is formatted from the baby name and the age text only when the age text is
            // non-empty; the tips line is set every time.
            titleText.setText(String.format(itemView.getContext().getString(R.string.fushi_child_age_info), fushiUserInfo.getBabyName(), ageDesc));
        }
        descText.setText(fushiUserInfo.getTips());

        // Phase 1 picks a gendered default: sexId 0 gives the boys drawable, and any other value
        // gives the girls one.
        if (fushiUserInfo.getPhase() == 1) {
            int defaultRes;

            if (fushiUserInfo.getSexId() == 0) {
                defaultRes = R.drawable.base_baby_boys_unchoose;
            } else {
                defaultRes = R.drawable.base_baby_girls_unchoose;
            }

            // With an avatar URL, the default serves only as the placeholder while the remote
            // image loads.
            if (!TextUtils.isEmpty(fushiUserInfo.getAvatar())) {
                if (!ActivityStackUtils.isContextDestroyed(itemView.getContext())) {
                    ImageLoader.with(itemView.getContext())
                            .load(fushiUserInfo.getAvatar())
                            .apply(new RequestOptions()
                                    .placeholder(defaultRes)
                                    .centerCrop()
                            )
                            .into(photoImage);
                }
            } else {
                // Without an avatar URL, the default drawable is set directly rather than loaded.
                photoImage.setImageResource(defaultRes);
            }
        } else if (fushiUserInfo.getPhase() == 0) {
            if (!TextUtils.isEmpty(fushiUserInfo.getAvatar())) {
                if (!ActivityStackUtils.isContextDestroyed(itemView.getContext())) {
                    ImageLoader.with(itemView.getContext())
                            .load(fushiUserInfo.getAvatar())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.base_baby_pregnancy_unchoose)
                                    .centerCrop()
                            )
                            .into(photoImage);
                }
            } else {
                photoImage.setImageResource(R.drawable.base_baby_pregnancy_unchoose);
            }
        }
    }
}
