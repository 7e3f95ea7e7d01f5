/*
 * Controls the header of a "me" page fragment: profile and member state, avatar, message icon,
 * toolbar fade and the status bar. The fragment must call setBinding before anything else, because
 * that call stores the view binding and attaches the click, touch and app-bar offset listeners.
 * App-bar offset events drive a three-state collapse tracker. In that flow, expanded hides the
 * toolbar name and avatar, collapsed shows them on white, and intermediate fades them in over the
 * lower half of the scroll range. isMember, which bindData sets, decides whether the avatar
 * background is shown and moved.
 */
package person;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.app.person.memicro.PersonMeMicroBean;
import com.dorrotor.app.person.memicro.PersonMeMicroFragment;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.MessageRouter;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.person.databinding.PersonFragmentMeMicroBinding;

import app.exposure2.Tracker;

import media.glide.ImageLoader;
import com.bumptech.glide.RequestBuilder;

public class PersonMeMicroPresenter implements AppBarLayout.OnOffsetChangedListener {

    public final PersonMeMicroFragment fragment;
    public PersonFragmentMeMicroBinding binding;
    public ImmersionBar immersionBar;
    /**
     * Holds the last collapse state seen by onOffsetChanged. It is null until the first offset
     * event, and while it is null onTouchHeader forwards nothing.
     */
    public CollapsingToolbarLayoutState collapsingState;
    /**
     * Set by bindData and read by setTranslation, so the background is moved only for members.
     */
    public boolean isMember = false;

    public PersonMeMicroPresenter(PersonMeMicroFragment fragment) {
        this.fragment = fragment;
    }

    private void onClickSettings() {
        Tracker.MyPageTracker.trackMyPageClick("设置");
        PersonRouter.settingRoute().navigation(binding.toolbar.getContext());
    }

    private void onClickMessage() {
        Tracker.MyPageTracker.trackMyPageClick("顶部消息按钮");
        MessageRouter.buildCenterPostcard().navigation(binding.toolbar.getContext());
    }

    private void onClickProfile() {
        Tracker.MyPageTracker.trackMyPageClick("人资料图像入口");
        PersonRouter.editInfoRoute().navigation(binding.toolbar.getContext());
    }

    /**
     * Holds the offset from the previous onOffsetChanged call. onOffsetUpdated compares against
     * it, and onVerticalOffset reads it to detect the expanded position.
     */
    public int lastOffset = 0;
    // 触摸顶部个人信息区域，转发点击事件到点击控件
    private boolean onTouchHeader(View v, MotionEvent event) {
        // Touches on the toolbar are forwarded only while the header is fully expanded. In other
        // states the toolbar keeps the event.
        if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Taking ACTION_DOWN is what makes the view receive the matching ACTION_UP, which
            // triggers the forwarding.
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            int[] accountViewOnScreen = new int[2];
            binding.accountView.getLocationOnScreen(accountViewOnScreen);

            // The raw screen point is converted to coordinates local to accountView, so the
            // synthetic events hit the same spot inside it.
            float x = event.getRawX() - accountViewOnScreen[0];
            float y = event.getRawY() - accountViewOnScreen[1];

            // A matching down and up pair, 1 ms apart and sent in that order, makes accountView
            // treat it as a tap at that point.
            long downTime = SystemClock.uptimeMillis();
            MotionEvent down =
                    MotionEvent.obtain(
                            downTime,
                            downTime,
                            MotionEvent.ACTION_DOWN,
                            x,
                            y,
                            0);
            binding.accountView.dispatchTouchEvent(down);
            // Each obtained event is recycled after dispatch to return it to the MotionEvent pool.
            down.recycle();

            MotionEvent up =
                    MotionEvent.obtain(
                            downTime,
                            downTime + 1,
                            MotionEvent.ACTION_UP,
                            x,
                            y,
                            0);
            binding.accountView.dispatchTouchEvent(up);
            up.recycle();
            return true;
        }
        return false;
    }

    /**
     * Creates the ImmersionBar lazily on first use. If creation throws, the error is logged and
     * null is returned, so callers check for null.
     */
    public final ImmersionBar getImmersionBar() {
        try {
            if (immersionBar == null) {
                immersionBar = ImmersionBar.with(fragment);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return immersionBar;
    }

    public void bindData(PersonMeMicroBean data) {
        // isMember is reset first, so null data, or a member bean that is missing, not flagged 1,
        // or not enabled by AppPreferences, all count as non-member.
        isMember = false;
        PersonalMemberBean personalMemberBean = null;
        PersonalDetailBean personalDetailBean = null;
        if (data != null) {
            personalMemberBean = data.getPersonalMemberBean();
            personalDetailBean = data.getPersonalDetailBean();
            isMember = (personalMemberBean != null
                    && personalMemberBean.getIsMember() == 1
                    && AppPreferences.isMemberConfig());
        }
        // The account view is updated even when data is null, in which case it receives a null
        // detail bean.
        binding.accountView.updateAccountInfo(personalDetailBean);
        if (isMember) {
            binding.avatarBackground.setImageResource(R.drawable.person_bg_account2);
            binding.avatarBackground.setVisibility(View.VISIBLE);
        } else {
            binding.avatarBackground.setVisibility(View.GONE);
        }
        loadAvatar();
        binding.nameText.setText(UserPrefs.getNickname());
        updateStatusBar();
    }

    public void updateMessageIcon(int unReadCount) {
        // The separate red point is always hidden. Unread state is shown by swapping to the icon
        // that includes a dot.
        binding.messageView.setRedPointVisible(false);
        binding.messageView.setMessageImageResource(
                unReadCount > 0 ?
                        R.drawable.person_me_message_with_dot :
                        R.drawable.person_me_message);
    }

    public void updateStatusBar() {
        try {
            getImmersionBar().transparentStatusBar().statusBarDarkFont(true).init();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void loadAvatar() {
        // The default head image is used as the thumbnail request, so it appears while the user
        // avatar loads. Both requests are circle-cropped.
        RequestBuilder<Drawable> baseRequest = ImageLoader.with(binding.avatarImage)
                .load(R.drawable.base_icon_head)
                .circleCrop();

        ImageLoader.with(binding.avatarImage)
                .load(UserPrefs.getUserAvatar())
                .thumbnail(baseRequest)
                .circleCrop()
                .into(binding.avatarImage);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindListeners() {
        // Registers this presenter as the offset listener and wires taps on the settings icon, the
        // message icon, and the avatar or name. Each call adds listeners again, so it is meant to
        // run once per binding.
        binding.appBarLayout.addOnOffsetChangedListener(this);
        RxHelper.bindClick(this::onClickSettings, binding.settingIcon);
        RxHelper.bindClick(this::onClickMessage, binding.messageView);
        RxHelper.bindClick(this::onClickProfile, binding.avatarImage, binding.nameText);
        binding.toolbar.setOnTouchListener(this::onTouchHeader);
    }

    /**
     * Moves the avatar background by the raw offset only when the offset differs from the previous
     * event.
     */
    public final void onOffsetUpdated(int verticalOffset) {
        if (verticalOffset != lastOffset) {
            setTranslation(verticalOffset);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onOffsetUpdated(verticalOffset);
        // An offset of 0 means fully expanded, and an offset at or beyond the total scroll range
        // means fully collapsed. Each handler runs only when the state changes, but onIntermediate
        // runs on every in-between offset so the fade can follow the scroll.
        if (verticalOffset == 0) {
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                onExpanded();
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                onCollapsed();
            }
        } else {
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            onIntermediate(Math.abs(verticalOffset), appBarLayout.getTotalScrollRange());
        }
        // Updated last, so onOffsetUpdated above still compares against the previous event's
        // offset.
        lastOffset = verticalOffset;
    }

    public void onCollapsed() {
        binding.toolbar.setBackgroundColor(Color.WHITE);
        setToolbarVisible(true);
        ImmersionBar immersionBar = getImmersionBar();
        if (immersionBar != null) {
            immersionBar.statusBarDarkFont(true).init();
        }
    }

    public void onExpanded() {
        // Masking off the alpha byte makes the toolbar background transparent white.
        binding.toolbar.setBackgroundColor(Color.WHITE & 0xFFFFFF);
        setToolbarVisible(false);
        ImmersionBar immersionBar = getImmersionBar();
        if (immersionBar != null) {
            immersionBar.statusBarDarkFont(true).init();
        }
    }

    public void onIntermediate(int verticalOffTotal, int totalScrollRange) {
        // Fading starts only past half the range. With a range of 400 and an offset of 300, the
        // ratio is (300-200)/200 = 0.5, which gives an alpha of 127 on the avatar, name and
        // toolbar background.
        if (verticalOffTotal > totalScrollRange/2) {
            double ratio = (verticalOffTotal-totalScrollRange/2.0)/(totalScrollRange/2.0);

            binding.avatarImage.setVisibility(View.VISIBLE);
            binding.avatarImage.setImageAlpha((int)(ratio*255));
            binding.nameText.setVisibility(View.VISIBLE);
            binding.nameText.setAlpha((float) ratio);

            int argb = Color.argb((int)(ratio*255), 255, 255, 255);
            binding.toolbar.setBackgroundColor(argb);
        }

        ImmersionBar immersionBar = getImmersionBar();
        if (immersionBar != null) {
            immersionBar.statusBarDarkFont(true)
                    .statusBarColorInt(Color.WHITE & 0xFFFFFF)
                    .init();
        }
    }

    /**
     * Clearing the cached bar makes the next getImmersionBar call create a new one for the
     * fragment.
     */
    public void reset() {
        immersionBar = null;
    }

    public void setBinding(PersonFragmentMeMicroBinding binding) {
        this.binding = binding;
        bindListeners();
    }

    public int lastTranslation = 0;
    /**
     * When the offset changes and the last app-bar offset was not 0, the background moves by minus
     * (range + offset). For example, a range of 400 and an offset of -100 give -300.
     */
    public void onVerticalOffset(int verticalOffset) {
        if (lastTranslation != verticalOffset) {
            if (lastOffset == 0) {
                setTranslation(0);
            } else {
                setTranslation(-(binding.appBarLayout.getTotalScrollRange() + verticalOffset));
            }
            lastTranslation = verticalOffset;
        }
    }

    public void setTranslation(int offset) {
        if (isMember) {
            binding.avatarBackground.setTranslationY(offset);
        }
    }

    /**
     * Shown means the avatar and name are fully opaque and visible. Hidden means they are
     * transparent and INVISIBLE, so they still take up their layout space.
     */
    public final void setToolbarVisible(boolean visible) {
        if (visible) {
            binding.avatarImage.setImageAlpha(255);
            binding.avatarImage.setVisibility(View.VISIBLE);
            binding.nameText.setVisibility(View.VISIBLE);
            binding.nameText.setAlpha(1f);
        } else {
            binding.avatarImage.setImageAlpha(0);
            binding.avatarImage.setVisibility(View.INVISIBLE);
            binding.nameText.setVisibility(View.INVISIBLE);
            binding.nameText.setAlpha(0f);
        }
    }
}
