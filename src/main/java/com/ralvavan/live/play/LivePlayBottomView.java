/*
 * Bottom bar of the live play screen. It inflates its layout into this frame, caches the child
 * views, and forwards clicks on four of them to one optional OnInteractionListener. The
 * constructors all end in the three-argument one, which inflates first and then binds clicks.
 * Callers push state in through setShoppingBagCount and setRedPointVisible, and any click made
 * while no listener is set is dropped.
 */
package com.ralvavan.live.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.ralvavan.niangaomama.R;

/**
 * 播放页底部View
 */
public class LivePlayBottomView extends FrameLayout {
    public TextView shoppingBagText;//购物袋数量

    public View shopCartLayout;//购物车布局
    public ImageView shopCartIcon;//购物车
    public ImageView shopCartRedPoint;//购物车红点

    public View inputLayout;//输入布局
    public ImageView shareIcon;//分享

    public OnInteractionListener listener;

    public LivePlayBottomView(@NonNull Context context) {
        this(context, null);
    }

    public LivePlayBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LivePlayBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run before bindClickListeners, because the click bindings read the view
        // fields that initView assigns, and those fields are null until then.
        initView(context);
        bindClickListeners();
    }

    /**
     * Each tap goes through RxHelper.viewClick to a dispatch method; shopCartLayout and
     * shopCartRedPoint get no click handler of their own.
     */
    public final void bindClickListeners() {
        //购物袋数量
        RxHelper.viewClick(() -> dispatchShoppingBagClick(), shoppingBagText);
        //输入栏
        RxHelper.viewClick(() -> dispatchInputClick(), inputLayout);
        //购物车
        RxHelper.viewClick(() -> dispatchShopCartClick(), shopCartIcon);
        //分享
        RxHelper.viewClick(() -> dispatchShareClick(), shareIcon);
    }

    /**
     * Each dispatch method reads listener at click time, so a listener set or cleared after
     * construction takes effect without rebinding.
     */
    private void dispatchShoppingBagClick() {
        if(listener != null) {
            listener.onShoppingBagClick();
        }
    }

    private void dispatchInputClick() {
        if(listener != null) {
            listener.onInputClick();
        }
    }

    private void dispatchShopCartClick() {
        if (listener != null) {
            listener.onShopCartClick();
        }
    }

    private void dispatchShareClick() {
        if (listener != null) {
            listener.onShareClick();
        }
    }

    public final void initView(Context context) {
        // Passing this as the root attaches the inflated children to this view, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.live_widget_player_bottomview, this);
        shoppingBagText = findViewById(R.id.tv_shopingbag);

        shopCartLayout = findViewById(R.id.fl_shopcart);
        shopCartIcon = findViewById(R.id.iv_shopcart);
        shopCartRedPoint = findViewById(R.id.iv_shopcart_redpoint);

        inputLayout = findViewById(R.id.ll_input);
        shareIcon = findViewById(R.id.tv_share);
    }

    public void setRedPointVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the red point's space in the layout while it is hidden.
        shopCartRedPoint.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setOnInteractionListener(OnInteractionListener listener){
        this.listener = listener;
    }

    public void setShoppingBagCount(int count) {
        // Zero and negative counts are treated alike. For example, 3 shows the text "3" with both
        // the text and the cart layout visible, while 0 or -1 clears the text and hides both.
        boolean countValid = count > 0;
        //count合法时，显示真正的数值
        shoppingBagText.setText(countValid? String.valueOf(count): "");
        //count合法时，显示文本
        shoppingBagText.setVisibility(countValid? VISIBLE: GONE);
        //count合法时，整个布局显示
        shopCartLayout.setVisibility(countValid? VISIBLE: GONE);
    }

    /**
     * Receives the four click events, each fired only when its view is tapped and a listener has
     * been set.
     */
    public interface OnInteractionListener {
        /**
         * 购物袋数量的点击
         */
        void onShoppingBagClick();

        /**
         * 输入栏的点击
         */
        void onInputClick();

        /**
         * 购物车点击
         */
        void onShopCartClick();

        /**
         * 分享按钮点击
         */
        void onShareClick();
    }
}
