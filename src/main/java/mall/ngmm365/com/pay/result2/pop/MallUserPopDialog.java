/*
 * Shows a banner image pop-up that opens a link when tapped, for new or returning mall customers.
 * The caller passes the image URL, link, banner id and new-customer flag through setImageBean()
 * before show(). onCreate() then builds the views, loads the image and places the window. A close
 * tap and a tap on an image that has a link both report a click and record a pop window node
 * through tracker().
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

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.lansanor.node_build.YNPopWindowResult;

import mall.ngmm365.com.pay.R;

public class MallUserPopDialog extends Dialog {
    private ImageView ivPic;
    private ImageView ivClose;
    private String imageUrl;
    /**
     * Target opened on an image tap; when it is empty, the tap just closes the dialog.
     */
    private String link;
    /**
     * Chooses the popup type label reported by tracker().
     */
    private boolean isNewMalluser;
    /**
     * Banner id passed to recordPopWindowNode; it stays 0 if setImageBean() was never called.
     */
    private long id;



    public MallUserPopDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_mall_newuser_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initWindow();
        initLocation();
    }

    private void initView() {
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        ivClose = (ImageView) findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker("关闭");
                dismiss();
            }
        });

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty link the tap only dismisses, so no tracking and no navigation
                // happen.
                if (!TextUtils.isEmpty(link)) {
                    tracker("跳转链接");
                    H5LinkSkipper.newInstance().skip(link);
                }
                dismiss();
            }
        });
        // The image is loaded during onCreate(), on the first show(), so setImageBean() must be
        // called before show().
        if (!TextUtils.isEmpty(imageUrl))
            Glide.with(BaseApplication.appContext).load(imageUrl).into(ivPic);
    }

    /**
     * Builds a popup click event. The element id is the image URL when one is present, the element
     * name is the clicked control's label, the popup type follows isNewMalluser and the position
     * is the pay result page. The same popup type and the banner id are then recorded as a pop
     * window node.
     */
    private void tracker(String clickEle) {
        PopupClickBean.Builder builder = new PopupClickBean.Builder();
        if (!TextUtils.isEmpty(imageUrl)) builder.element_id(imageUrl);
        String popupType;
        if (isNewMalluser) {
            popupType = "首单新客弹窗";
        } else {
            popupType = "老客复购弹窗";
        }
        builder.popup_type(popupType);
        builder.element_name(clickEle).popup_position("支付结果页");
        Tracker.App.popupClick(builder.build());

        //这里加一条支付结果弹窗的记录
        YNPopWindowResult.INSTANCE.recordPopWindowNode("支付结果页",popupType,id);
    }
    private void initWindow() {
        //在构造方法里即可调用，和setContentView没有顺序限制
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void initLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams attributesParams = window.getAttributes();
        // The y value is measured from the top because of TOP gravity; a 2000-pixel-high screen
        // gives (int) 449.78 = 449.
        attributesParams.y = (int) (ScreenUtils.getScreenHeight() * 0.22488755622188905); //定位为适合手机的居中位置
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        window.setAttributes(attributesParams);
    }

    /**
     * Stores all four values for use in onCreate() and tracker(), and returns this for chaining
     * into show().
     */
    public MallUserPopDialog setImageBean(String frontCover, String link, long id,boolean isNewMalluser) {
        this.imageUrl = frontCover;
        this.link = link;
        this.isNewMalluser = isNewMalluser;
        this.id = id;
        return this;
    }
}
