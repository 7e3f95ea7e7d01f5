/*
 * Holds the comment-input row: an author avatar, a talent tag and a tappable container. Views are
 * looked up in the constructor before the click is wired, because setupClick needs inputContainer.
 * bind first resets the avatar to a default drawable, then, if a NamedFlagBean is given, loads its
 * image and shows or hides the talent tag from its enabled flag. Tapping the container calls the
 * RefreshListener's onRefresh.
 */
package com.dorrotor.base_lib.common.component.comment.input.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.NamedFlagBean;
import app.refresh.RefreshListener;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class CCommentInputViewHolder extends RecyclerView.ViewHolder {

    //容器布局
    public LinearLayout inputContainer;

    //头像
    public ImageView authorHead;

    //达人标签
    public ImageView talentTag;

    //回调
    public final RefreshListener listener;

    public CCommentInputViewHolder(View itemView, RefreshListener listener) {
        super(itemView);
        this.listener = listener;

        findViews();

        setupClick();
    }

    private void onInputClick() {
        // A null listener makes the tap a no-op.
        if (listener != null) {
            listener.onRefresh();
        }
    }

    //数据绑定
    public void bind(NamedFlagBean data) {
        //默认头像
        authorHead.setImageDrawable(
                ContextCompat.getDrawable(
                        itemView.getContext(),
                        R.drawable.base_icon_head
                )
        );

        // The default head was set just above, so a null bean leaves that avatar and returns
        // without changing the talent tag.
        if (data == null) {
            return;
        }

        Context context = itemView.getContext();

        // The bean's getName() value is used as the image source for the avatar.
        ImageLoader.withView(authorHead).load(data.getName()).apply(ImageOptions.avatarOptions(context)).into(authorHead);

        setTalentTagVisible(data.getEnabled());
    }

    public final void setupClick() {

        // Repeated taps within the 1000 ms window are collapsed into one onInputClick call.
        RxHelper.bindClickWithDuration(this::onInputClick,1000L,inputContainer);

    }

    // 找到View
    public final void findViews() {
        inputContainer = itemView.findViewById(R.id.ll_input_container);
        authorHead = itemView.findViewById(R.id.iv_author_head);
        talentTag = itemView.findViewById(R.id.iv_talent_tag);
    }

    // 设置达人标签
    public void setTalentTagVisible(boolean visible) {
        if (visible) {
            talentTag.setVisibility(View.VISIBLE);
        } else {
            talentTag.setVisibility(View.GONE);
        }
    }
}
