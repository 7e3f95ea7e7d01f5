/*
 * Shows and toggles the personalized recommendation setting. onCreate reads the stored on/off
 * value from AppPreferences and renders it through updateView. Afterwards the switch button's
 * selected state holds the current value on screen. Each tap on the switch flips that state,
 * re-renders the screen, saves the value, logs the click and posts a ToggleState on the EventBus.
 * The long description for each state is built once and cached in two fields, so toggling back and
 * forth reuses the same text.
 */
package com.dorrotor.app.person.other.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.model2.ToggleState;
import click.ThrottledClickListener;

import mall.dorrotor.com.person.databinding.PersonActivityRecommendSwitchBinding;

/**
 * Registered under this ARouter path so other screens can open it by route instead of by class.
 */
@Route(path = "/person/recommend_switch")
public class PersonRecommendSwitchActivity extends BaseActivity {

    private PersonActivityRecommendSwitchBinding viewBinding;

    /**
     * Lazily built descriptions, one per switch state; each is filled on the first
     * buildDescription call for that state and returned as-is afterwards.
     */
    private SpannableStringBuilder switchOnDesc;
    private SpannableStringBuilder switchOffDesc;

    /**
     * One listener serves the back icon, the switch and the link, telling them apart by view id;
     * it is nulled in onDestroy.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();

            } else if (v.getId() == R.id.btn_switch) {
                // The new value is the inverse of what the button currently shows, so the view,
                // not the preference, decides the next state.
                boolean isSwitchOn = !viewBinding.btnSwitch.isSelected();
                updateView(isSwitchOn);
                // Saved only after the view is updated, so the screen changes even if writing the
                // preference is slow.
                AppPreferences.setPersonRecommendSwitchStatus(isSwitchOn);

                Tracker.CommonTracker.trackElementClickSimple(isSwitchOn ? "开启" : "关闭",
                        "个性化推荐", "个性化推荐设置页面");

                // EventBus通知
                EventBusHelper.post(new ToggleState(isSwitchOn));

            } else if (v.getId() == R.id.tv_link) {
                // The privacy page URL depends on AppUtils.isNiangaomama for this context, so
                // different app flavors open different pages.
                PostcardRouter.buildEncodedWebRoute(ApiUrls.personalizedPrivacyUrl(AppUtils.isNiangaomama(PersonRecommendSwitchActivity.this))).navigation();

            }
        }
    };

    /**
     * Assigns the new builder to the cache field before appending, so the cached object ends up
     * holding the fully appended and styled text. Bold spans cover only the two headings, e.g. a
     * 10-char base text and a 4-char purpose heading give purposeStart 10 and purposeEnd 14.
     */
    private SpannableStringBuilder buildDescription(boolean isSwitchOn) {
        SpannableStringBuilder descriptionBuilder;
        if (isSwitchOn) {
            if (switchOnDesc != null) {
                return switchOnDesc;
            }
            descriptionBuilder = new SpannableStringBuilder(getString(R.string.person_recommend_switch_desc_on));
            switchOnDesc = descriptionBuilder;
        } else {
            if (switchOffDesc != null) {
                return switchOffDesc;
            }
            descriptionBuilder = new SpannableStringBuilder(getString(R.string.person_recommend_switch_desc_off));
            switchOffDesc = descriptionBuilder;
        }

        int purposeStart = descriptionBuilder.length();
        descriptionBuilder.append(getString(R.string.person_recommend_switch_purpose));
        int purposeEnd = descriptionBuilder.length();
        descriptionBuilder.append(" ").append(getString(R.string.person_recommend_switch_purpose_text));
        int principleStart = descriptionBuilder.length();
        descriptionBuilder.append(getString(R.string.person_recommend_switch_principle));
        int principleEnd = descriptionBuilder.length();
        descriptionBuilder.append(" ").append(getString(R.string.person_recommend_switch_principle_text));
        // INCLUSIVE_EXCLUSIVE means text inserted right after a heading would not turn bold; the
        // later append of the contact text therefore stays unstyled.
        descriptionBuilder.setSpan(new StyleSpan(Typeface.BOLD), purposeStart, purposeEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        descriptionBuilder.setSpan(new StyleSpan(Typeface.BOLD), principleStart, principleEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        descriptionBuilder.append(getString(R.string.person_recommend_switch_contact_text));

        return descriptionBuilder;
    }

    /**
     * Drives every state-dependent view from one boolean, so both onCreate and the switch tap
     * render the same way.
     */
    private void updateView(boolean isSwitchOn) {
        // 更新开关视图
        viewBinding.btnSwitch.setSelected(isSwitchOn);

        // 更新描述
        viewBinding.tvStatus.setText(isSwitchOn ? "已开启" : "已关闭");
        viewBinding.tvStatus.setTextColor(Color.parseColor(isSwitchOn ? "#00BBBB" : "#DC143C"));
        viewBinding.tvDesc.setText(isSwitchOn ? "个性化推荐已开启。" : "个性化推荐已关闭。");
        viewBinding.tvDescDetail.setText(buildDescription(isSwitchOn));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = PersonActivityRecommendSwitchBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        findViewById(R.id.iv_back).setOnClickListener(clickListener);
        viewBinding.btnSwitch.setOnClickListener(clickListener);
        viewBinding.tvLink.setOnClickListener(clickListener);

        // 更新开关视图
        updateView(AppPreferences.isPersonRecommendSwitchOn());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener reference after destroy keeps the anonymous inner class from
        // holding on to this activity.
        clickListener = null;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // immersionBar comes from BaseActivity and is checked for null before the white status bar
        // color is applied.
        if (immersionBar != null) {
            immersionBar.statusBarColor(R.color.base_whiteFFF).init();
        }
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }
}
