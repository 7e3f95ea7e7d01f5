/*
 * Renders the account-binding row. The constructor looks up the row's views, wires a click on the
 * root layout and creates the Glide request options; bind then fills the views from a
 * PersonalAccountBindBean. A tap on the root calls onBindClick on the callback stored by the
 * latest bind, so taps before the first bind, or with a null callback, do nothing. The icon goes
 * through loadIcon, which reads only the resource's header to learn its MIME type. It sends GIFs
 * to loadGif and everything else to loadImage. Both resize to the iconSize field, so bind sets
 * that field before loading.
 */
package com.dorrotor.app.person.me.component.bind;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import bind.BindCallback;
import media.glide.ImageLoader;

public class PersonalBindVH extends RecyclerView.ViewHolder{

    public final LinearLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final ImageView phoneStatusView;
    public final ImageView wechatStatusView;
    public final View dividerView;
    // 图标尺寸
    public int iconSize;
    // 图标加载参数
    public RequestOptions requestOptions;
    // 回调
    public BindCallback callback;

    public PersonalBindVH(View itemView) {
        super(itemView);

        rootLayout = itemView.findViewById(R.id.ll_person_fragment_me_component_bind_root);
        iconView = itemView.findViewById(R.id.iv_person_fragment_me_component_bind_icon);
        titleView = itemView.findViewById(R.id.tv_person_fragment_me_component_bind_title);
        phoneStatusView = itemView.findViewById(R.id.iv_person_fragment_me_component_phone_bind_status);
        wechatStatusView = itemView.findViewById(R.id.iv_person_fragment_me_component_wechat_bind_status);
        dividerView = itemView.findViewById(R.id.view_person_fragment_me_component_item_divider);
        // 处理根容器点击
        bindRootClick();

        requestOptions = new RequestOptions();
    }

    public final void bindRootClick(){
        // The handler reads the callback field at click time, so it reaches whatever callback bind
        // stored last.
        RxHelper.viewClick(() -> invokeCallback(), rootLayout);
    }

    private void invokeCallback(){
        if(this.callback != null){
            this.callback.onBindClick();
        }
    }

    /**
     * 处理数据绑定
     */
    public void bind(PersonalAccountBindBean bindBean, BindCallback callback){
        // Kept in a field because the click handler wired in the constructor cannot see bind's
        // arguments.
        this.callback = callback;
        int iconResId = bindBean.getIconResId();
        String title = bindBean.getTitle();
        boolean hasDivider = bindBean.isHasDivider();
        boolean boldTitle = bindBean.isBoldTitle();
        boolean phoneAble = bindBean.isPhoneAble();
        boolean wechatAble = bindBean.isWechatAble();

        // 处理标题布局
        if(boldTitle){
            // Both branches set the typeface, so a holder reused from a bold row returns to normal
            // weight.
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // 处理绑定手机状态
        phoneStatusView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), phoneAble ? R.drawable.person_phone : R.drawable.person_phone_disable));
        // 处理绑定微信状态
        wechatStatusView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), wechatAble ? R.drawable.person_wechat : R.drawable.person_wechat_disable));

        // 处理分割线
        dividerView.setVisibility(hasDivider ? View.VISIBLE : View.GONE);

        // 处理标题
        titleView.setText(TextViewUtils.nullToEmpty(title));

        // Saved before loading because loadImage and loadGif read the field rather than taking the
        // size as an argument.
        iconSize = bindBean.getIconSize();
        loadIcon(iconResId);
    }

    /**
     * 加载图片
     */
    public final void loadImage(int resId) {
        // Asks for the icon at iconSize by iconSize pixels; with an icon size of 63, that is 63 by
        // 63.
        requestOptions = requestOptions.override(iconSize, iconSize);
        ImageLoader.withView(iconView). load(resId)
                .apply(requestOptions)
                .into(iconView);
    }

    /**
     * 加载动图
     */
    public final void loadGif(@DrawableRes int resId) {
        requestOptions = requestOptions.override(iconSize, iconSize);
        ImageLoader.withView(iconView).asGif()
                .apply(requestOptions)
                .load(resId)
                .into(iconView);
    }

    /**
     * 加载图标
     */
    public final void loadIcon(int resId){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource fills only header fields such as outMimeType
        // and allocates no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(itemView.getResources(),resId, options);
        String mime = options.outMimeType;
        // An empty MIME type, as for a resource BitmapFactory cannot decode, such as a vector
        // drawable, falls through to loadImage.
        if (!TextUtils.isEmpty(mime)) {
            // "image/gif" 去掉前缀 "image/"
            if ("gif".equals(mime.substring(6))) {
                loadGif(resId);
                return;
            }
        }
        loadImage(resId);
    }
}
