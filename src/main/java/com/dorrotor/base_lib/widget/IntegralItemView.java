/*
 * Shows a credit-points hint for a purchase price, using a rate from AppPreferences. bindCourse
 * picks the sale price when it is positive, else the original price, and passes whether the
 * course's member price reports a member; updateIntegralText then chooses one of three messages.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.ralvavan.niangaomama.R;

public class IntegralItemView extends LinearLayout {

    public LinearLayout integralContainer;
    public TextView     integralDesc;

    public IntegralItemView(Context context) {
        this(context, null);
    }

    public IntegralItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntegralItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.base_integral_item_view, this);
        integralContainer = findViewById(R.id.ll_integral_container);
        integralDesc = findViewById(R.id.tv_integral_desc);
    }

    public void updateIntegralText(long price, boolean isBuy, boolean isVip) {
        // When credits are disabled, the method returns before changing visibility or text.
        if (!AppPreferences.isCreditEnabled()) {
            return;
        }
        integralContainer.setVisibility(VISIBLE);
        if (isBuy) {
            // The first-purchase case doubles the points: e.g. price 1999 with proportion 10 gives
            // 1999*2*10/100 = 399.8, truncated to 399. Only whether the result is positive
            // matters, since the message shows no number.
            int integralNum1 = (int) ((price * 2 * AppPreferences.getCreditProportion()) / 100F);
            if (integralNum1 > 0) {
                integralDesc.setText(R.string.base_first_buy_integral);
            }
        } else if (isVip && AppPreferences.isMemberConfig()) {
            int integralNum2 = (int) ((price * 2 * AppPreferences.getCreditProportion()) / 100F);
            if (integralNum2 > 0) {
                integralDesc.setText(R.string.base_member_buy_integral);
            }
        } else {
            // The regular case shows the number itself; the same example gives 199. When the
            // result is 0 the container is visible but the text keeps its previous value.
            int integralNum3 = (int) (price * AppPreferences.getCreditProportion() / 100F);
            if (integralNum3 > 0) {
                integralDesc.setText(String.format(getResources().getString(R.string.base_buy_integral), integralNum3));
            }
        }
    }

    public void bindCourse(PreCourseDetailBean course) {
        // isBuy is always false here, so only the member or the regular message can appear.
        long price = course.getSalePrice() > 0 ? course.getSalePrice() : course.getOriginalPrice();
        updateIntegralText(price, false, course.getMemberPrice() != null && course.getMemberPrice().isMember());
    }
}
