/*
 * Shows the about page. It has the app version, a filing line whose number opens a web page in the
 * app, and rows leading to the user agreement, certificate and privacy pages. onCreate inflates
 * the binding first and then wires clicks, version and filing text, all of which use binding. A
 * single onClick dispatches by view id and records analytics for every click.
 */
package com.dorrotor.app.person.other.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import mall.dorrotor.com.person.databinding.PersonActivityAboutUsBinding;

import api.PersonApiUrl;

/**
 * 功能：关于我们Activity类
 */
@Route(path = "/person/aboutUs")
public class PersonAboutUsActivity extends BaseActivity implements View.OnClickListener {

    public PersonActivityAboutUsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before the three setup calls, which all
        // dereference it.
        binding = PersonActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListener();
        showVersion();
        setupBeianText();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    public final void openIdInfo() {
        PostcardRouter.buildCertificateRoute().navigation(this);
    }

    public final void openUserAgreement() {
        // The agreement opens through a fixed URL with a fixed title, while the privacy row builds
        // its route from PersonApiUrl.
        PostcardRouter.buildWebRoute("https://m.mallsite.example/app/agreement", "用户协议").navigation(this);
    }

    public final void setupBeianText() {
        // The label before the full-width colon is 7 characters long, so indices 7 to 24 cover
        // exactly the number part of this 24-character string.
        String text = "APP备案号：浙ICP备16025252号-3A";
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // The page opens through the app's H5 link dispatcher, and the click is then
                // passed to analytics tracking.
                H5LinkSkipper.getInstance().dispatchUrl("https://beian.miit.gov.cn/");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 7, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod. The
        // transparent highlight keeps a colored block from flashing over the span when it is
        // pressed.
        binding.tvBeian.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvBeian.setText(spanString);
        binding.tvBeian.setHighlightColor(ContextCompat.getColor(this, R.color.base_transparent));
    }

    public void showVersion() {
        String version = AppUtils.getAppVersionName(this);
        // The version name from AppUtils is placed after the "版本 V " prefix.
        binding.tvAppVersionCode.setText(String.format("版本 V %s", version));
    }

    public final void initListener() {
        binding.rvPersonAboutUsUserAgreement.setOnClickListener(this);
        binding.rvPersonAboutUsIdInfo.setOnClickListener(this);
        binding.rvPersonAboutUsUserPrivacy.setOnClickListener(this);
        binding.ivPersonAboutUsBack.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Ids are compared in an if-else chain. A click from any view not listed falls through to
        // tracking only.
        int id = view.getId();
        if (id == R.id.rv_person_about_us_user_agreement) {
            openUserAgreement();
        } else if (id == R.id.iv_person_about_us_back) {
            finish();
        } else if (id == R.id.rv_person_about_us_id_info) {
            openIdInfo();
        } else if (id == R.id.rv_person_about_us_user_privacy) {
            PostcardRouter.buildEncodedWebRoute(PersonApiUrl.getPrivacyUrl()).navigation(this);
        }
        // Tracking runs after every branch, including the back button after finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
