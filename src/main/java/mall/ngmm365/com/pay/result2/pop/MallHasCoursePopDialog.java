/*
 * Shows an image pop-up with a close button and a button leading to the purchased content list.
 * The caller sets the image URL through setImageBean() and then calls show(). onCreate() inflates
 * the layout, wires both buttons and loads the image. It then makes the window background
 * transparent and places the window horizontally centred, at a fixed fraction of the screen height
 * from the top.
 */
package mall.ngmm365.com.pay.result2.pop;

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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.lansanor.node_build.YNPopWindowResult;

import mall.ngmm365.com.pay.R;

/**
 * 有购买关联课程的老用户弹窗
 */
public class MallHasCoursePopDialog extends Dialog {
    private ImageView ivPic;
    private ImageView ivClose;
    private TextView tvGoList;
    /**
     * Cover image URL, set by setImageBean() and read only in initView().
     */
    private String imageUrl;

    public MallHasCoursePopDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_mall_has_course_dialog);
        // A tap outside the dialog closes it, just as the close button does.
        setCanceledOnTouchOutside(true);
        initView();
        initWindow();
        initLocation();
    }

    private void initView() {
        tvGoList = (TextView) findViewById(R.id.tv_button);
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        ivClose = (ImageView) findViewById(R.id.iv_close);

        // Closing only dismisses; unlike the list button, it records no pop window node.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvGoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the pop window node with id -1, then opens the purchased content list
                // (its first tab) and closes the dialog.
                YNPopWindowResult.INSTANCE.recordPopWindowNode("支付结果页", "商品关联知识付费课程弹窗", -1L);
                ARouterEx.Content.skipToNewPurchasedActivity().navigation();
                dismiss();
            }
        });
        // The image URL is read in onCreate(), which runs on the first show(), so setImageBean()
        // must come before show(). A null or empty URL leaves ivPic as the layout defines it.
        if (!TextUtils.isEmpty(imageUrl))
            Glide.with(BaseApplication.appContext).load(imageUrl).into(ivPic);
    }

    private void initWindow() {
        //在构造方法里即可调用，和setContentView没有顺序限制
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void initLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams attributesParams = window.getAttributes();
        // With TOP gravity, y is an offset from the top edge. For example, a 2000-pixel-high
        // screen gives (int) 449.78 = 449 pixels.
        attributesParams.y = (int) (ScreenUtils.getScreenHeight() * 0.22488755622188905); //定位为适合手机的居中位置
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        window.setAttributes(attributesParams);
    }

    /**
     * Returns this so the call can be chained straight into show().
     */
    public MallHasCoursePopDialog setImageBean(String frontCover) {
        this.imageUrl = frontCover;
        return this;
    }
}
