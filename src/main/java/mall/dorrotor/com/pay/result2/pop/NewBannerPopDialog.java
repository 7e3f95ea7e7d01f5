/*
 * Shows a popup image on the payment result page; tapping the image opens its link, and a close
 * icon dismisses the popup. setImageBean must be called before the dialog is first shown, because
 * onCreate reads imageUrl once to load the picture. link, by contrast, is read at tap time.
 * Building the views logs a popup-view event, and every close or link tap logs a click event and
 * records the popup node.
 */
package mall.dorrotor.com.pay.result2.pop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.lansanor.node_build.YNPopWindowResult;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;

public class NewBannerPopDialog extends Dialog {

    public String link;
    private String imageUrl;

    public NewBannerPopDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_mall_newuser_dialog);
        // Tapping outside does not dismiss the dialog; only the close icon and the picture do.
        setCanceledOnTouchOutside(false);
        initView();
        initWindow();
        initLocation();
    }

    private void initView() {
        ImageView ivPic = findViewById(R.id.iv_pic);

        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {

                tracker("关闭");
                dismiss();
            }
        });

        ivPic.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                // A tap with an empty link still dismisses the dialog, but it logs no click and
                // navigates nowhere.
                if (!TextUtils.isEmpty(link)) {
                    tracker("跳转链接");
                    H5LinkSkipper.newInstance().skip(link);
                }
                dismiss();
            }
        });
        // With no image URL, the picture view keeps whatever its layout defines.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(ivPic).load(imageUrl).into(ivPic);
        }

        Tracker.App.popupView(new CommonPopupViewBean.Builder()
                .popupPosition("支付结果页")
                .popupType("全局资源位-支付结果页弹窗"));
    }

    /**
     * Builds a click event whose element name is the given action label and whose element id is
     * the image URL, when one is set. It then records the popup node, passing -1L as the last
     * argument.
     */
    public void tracker(String value) {
        PopupClickBean.Builder popupClickBean = new PopupClickBean.Builder();
        if (!TextUtils.isEmpty(imageUrl)) {
            popupClickBean.element_id(imageUrl);
        }
        popupClickBean.popup_type("全局资源位-支付结果页弹窗");
        popupClickBean.element_name(value)
                .popup_position("支付结果页");
        Tracker.App.popupClick(popupClickBean.build());

        YNPopWindowResult.INSTANCE.recordPopWindowNode("支付结果页", "全局资源位-支付结果页弹窗", -1L);
    }

    private void initWindow() {
        // A transparent window background stops the default dialog frame from showing around the
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void initLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Offsets the dialog from the top by about 22.5% of screen height. On a 2000 px tall
        // screen, 449.78 truncates to 449 px.
        wl.y = (int) (ScreenUtils.getScreenHeight() * 0.22488755622188905);
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(wl);
    }

    /**
     * Returns this so the call can chain straight into show(). A null or empty value skips image
     * loading or navigation.
     */
    public NewBannerPopDialog setImageBean(String imgUrl, String link) {
        this.imageUrl = imgUrl;
        this.link = link;
        return this;
    }

}
