/*
 * Shows the account header on the "me" page. It inflates its layout into this FrameLayout and
 * switches between a login entry and the user's name, description and edit icon, based on whether
 * updateAccountInfo gets a bean. Taps on those views route to the profile, baby list or guest
 * sign-up pages. While the view is attached, a global layout listener keeps pulling the name and
 * description's right margins clear of the setting icon held by the parent, and removes itself
 * after the first pass that succeeds.
 */
package com.dorrotor.app.person.memicro.component.account;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.utils.BaseBirthStatusUtil;
import com.dorrotor.base_lib.utils.LoginRouter;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.ViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.person.databinding.PersonFragmentMeComponentAccountInfo2Binding;

import app.exposure2.Tracker;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class PersonalAccountView2 extends FrameLayout {

    public PersonFragmentMeComponentAccountInfo2Binding binding;
    public PersonalDetailBean personalDetail;

    /**
     * Runs on every layout pass until alignRightMargins reports that the setting icon was
     * measured, then unregisters itself. It is a final field so the same instance can be removed
     * again in onAttachedToWindow and onDetachedFromWindow.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (alignRightMargins()) {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    private void openProfile() {
        // Taps are ignored only while a logged-in user has no detail bean yet. A guest with a null
        // bean still gets through.
        if (isDataInitializing()) {
            return;
        }
        Tracker.MyPageTracker.trackMyPageClick("人资料图像入口");
        PersonRouter.editInfoRoute().navigation(getContext());
    }

    private void openBabyInfoEdit() {
        if (isDataInitializing()) {
            return;
        }
        Tracker.MyPageTracker.trackMyPageClick("宝宝信息编辑入口");
        PostcardRouter.buildBabyListRoute().navigation(getContext());
    }

    private void openAccountInfoPage() {
        LoginRouter.buildGuestAddUser().navigation(getContext());
    }

    /**
     * Returns true, and shows a toast as a side effect, only when a user is logged in but
     * updateAccountInfo has not yet stored a non-null bean.
     */
    public final boolean isDataInitializing() {
        if (this.personalDetail == null && UserPrefs.isLogin()) {
            ToastUtils2.showDefaultToast("数据初始化中");
            return true;
        }
        return false;
    }

    public PersonalAccountView2(@NonNull Context context) {
        this(context, null, 0);
    }

    public PersonalAccountView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalAccountView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    public final void initBinding(Context context) {
        LayoutInflater inflater11 = LayoutInflater.from(context);
        // Attaches the inflated layout as this view's child. bindClickListeners dereferences
        // binding views, so it must run after this assignment.
        this.binding = PersonFragmentMeComponentAccountInfo2Binding.inflate(inflater11, this, true);
        bindClickListeners();
    }

    /**
     * A null bean is treated as logged out: the login entry shows and the other texts hide. For a
     * non-null bean, the description is filled in asynchronously, and a failure is only logged, so
     * the old text stays. Name and avatar are always read from UserPrefs, not from the bean. Any
     * exception in the block is logged and swallowed. If one is thrown before the assignment,
     * personalDetail keeps its previous value and the profile taps stay guarded.
     */
    public void updateAccountInfo(PersonalDetailBean response200) {
        boolean logged = response200 != null;
        try {
            setLoggedInVisibility(logged);
            if (response200 != null) {
                BaseBirthStatusUtil.INSTANCE.generateBabyDesc()
                        .compose(RxHelper.ioToMain())
                        .subscribe(new HttpRxObserver<String>(getContext(), this + "initAccountView") {
                            @Override
                            public void onFail(Throwable e) {
                                NLog.e(e);
                            }

                            @Override
                            public void onValue(String response) {
                                binding.tvPersonFragmentMeComponentAccountInfoDesc.setText(response);
                            }
                        });
            }
            //更新个人信息
            this.personalDetail = response200;
            // A null nickname is shown as an empty string, not as "null".
            binding.tvPersonFragmentMeComponentAccountInfoName.setText(TextViewUtils.nullToEmpty(UserPrefs.getNickname()));
            ImageLoader.with(binding.ivPersonFragmentMeComponentAccountInfoAvatar)
                    .load(UserPrefs.getUserAvatar())
                    .apply(ImageOptions.avatarOptions(binding.ivPersonFragmentMeComponentAccountInfoAvatar.getContext()))
                    .into(binding.ivPersonFragmentMeComponentAccountInfoAvatar);
        }catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void bindClickListeners() {
        //点击进入个人资料页面
        RxHelper.throttleClick(() -> openProfile(), binding.ivPersonFragmentMeComponentAccountInfoAvatar, binding.tvPersonFragmentMeComponentAccountInfoName);
        //点击进入宝宝信息编辑页面
        RxHelper.throttleClick(() -> openBabyInfoEdit(), binding.tvPersonFragmentMeComponentAccountInfoDesc, binding.ivPersonFragmentMeComponentAccountInfoEdit);
        //点击登录
        RxHelper.throttleClick(() -> openAccountInfoPage(), binding.tvLogin);
    }

    public final void setLoggedInVisibility(boolean isVisibility) {
        // The login entry is shown exactly when the account texts are hidden. The avatar is not in
        // either list, so it stays visible in both states.
        ViewUtils.setAllVisibility(!isVisibility, binding.tvLogin);
        ViewUtils.setAllVisibility(isVisibility,
                binding.ivPersonFragmentMeComponentAccountInfoEdit,
                binding.tvPersonFragmentMeComponentAccountInfoDesc,
                binding.tvPersonFragmentMeComponentAccountInfoName);
    }

    //让昵称和描述的右边距避开父布局中的设置图标，设置图标未布局完成时返回false
    public final boolean alignRightMargins() {
        // Before the view is attached there is no parent, so the listener keeps waiting.
        View parent = (View) getParent();
        if (parent == null) {
            return false;
        }

        View settingIcon = parent.findViewById(R.id.iv_setting_person_fragment_personal_home);
        // A width of 0 means the icon has not been laid out yet. Returning false makes the
        // listener try again on the next pass.
        if (settingIcon == null || settingIcon.getWidth() <= 0) {
            return false;
        }

        int[] settingLocation = new int[2];
        settingIcon.getLocationInWindow(settingLocation);
        int[] parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);

        // Both positions are window coordinates, so subtracting the parent's x gives the icon's
        // left edge relative to the parent.
        int settingLeft = settingLocation[0] - parentLocation[0];
        int parentRight = parent.getWidth();
        // For example, with a parent width of 1080px, the icon's left edge at 960 and a density of
        // 3, 12dp is 36px, so the margin is 1080 - 960 + 36 = 156px.
        int targetMargin = parentRight - settingLeft + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) binding.tvPersonFragmentMeComponentAccountInfoName.getLayoutParams();
        // Layout params are set only on a change, because setLayoutParams requests a new layout,
        // and repeating it each pass would keep re-triggering layout.
        if (nameParams.rightMargin != targetMargin) {
            nameParams.rightMargin = targetMargin;
            binding.tvPersonFragmentMeComponentAccountInfoName.setLayoutParams(nameParams);
        }

        // The description gets 8dp plus twice 2dp more than the name. Each term is truncated to
        // int on its own. At density 3 that adds 24 + 12, turning 156 into 192px.
        targetMargin = targetMargin + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()) + ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())) * 2;
        ConstraintLayout.LayoutParams descParams = (ConstraintLayout.LayoutParams) binding.tvPersonFragmentMeComponentAccountInfoDesc.getLayoutParams();
        if (descParams.rightMargin != targetMargin) {
            descParams.rightMargin = targetMargin;
            binding.tvPersonFragmentMeComponentAccountInfoDesc.setLayoutParams(descParams);
        }
        // True means both margins now match the icon, which lets the listener unregister.
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a repeated attach from registering the listener twice.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters before the base detach so no layout callback reaches this view after it
        // leaves the window.
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }
}
