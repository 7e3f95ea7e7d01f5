/*
 * Shows the signed-in user and up to two invited family members, and lets the user share an
 * invitation link. onCreate reads the identity and introduction extras and starts an
 * InvitedFamilyPresenter, which reports back through onFamilyListLoaded and onInvitationKeyLoaded.
 * It then injects wxService through ARouter and records the page view. Tapping an empty family
 * slot loads a thumbnail bitmap and shares a link built from the user id and invitationKey.
 */
package com.dorrotor.niangaomama.learn.family;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.ApiUrls;
import app.exposure2.Tracker;
import media.glide.ImageLoader;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.learn.LearnAccountInfo;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.NetworkUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import share.ShareContent;

import java.util.List;

@Route(path = "/learn/invite_family")
public class InvitedFamilyActivity extends BaseActivity implements View.OnClickListener, InvitedFamilyView{

    public TitleBar titleBar;
    public TextView tipsView;

    public CircleImageView selfAvatar;
    public TextView selfName;

    public LinearLayout noFamily1Layout;
    public LinearLayout yesFamily1Layout;
    public CircleImageView family1Avatar;
    public TextView family1Name;

    public LinearLayout noFamily2Layout;
    public LinearLayout yesFamily2Layout;
    public CircleImageView family2Avatar;
    public TextView family2Name;

    public ImmersionBar immersionBar;

    /**
     * Read in reportPageShow. When it is null, both the page-view event and the share-detail event
     * are skipped.
     */
    public BabyInfo babyInfo;

    /**
     * Comes from the identity extra and is 0 when the extra is absent. A value of 2 switches the
     * title, hides the tips and the empty invite slots, and is also passed to the presenter.
     */
    public int identity;
    /**
     * Sent with both tracking events; initData replaces this default with the introduction extra.
     */
    public String introduction = "0-0";
    /**
     * Stays null until onInvitationKeyLoaded runs; shareInvitation refuses to share while it is
     * empty.
     */
    public String invitationKey; //邀请码

    /**
     * Filled by ARouter.inject in onCreate and null before that call; shareToWeChat returns
     * silently while it is null.
     */
    @Autowired
    public IWXService wxService;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // initListener and initData, which both use those views.
        setContentView(R.layout.learn_activity_invited_family);
        initView();
        initStatusBar();
        initListener();
        initData();
        // Runs after initData because it needs identity from the intent. The presenter is not
        // stored; only its callbacks reach this activity.
        new InvitedFamilyPresenter(this).loadFamilyData(identity);
        ARouter.getInstance().inject(this);
        // Runs after initData so the tracked introduction is the intent value rather than the
        // default.
        reportPageShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar = null;
    }

    public final void initData() {
        identity = getIntent().getIntExtra("identity", 0);
        introduction = getIntent().getStringExtra("introduction");
        titleBar.setLeftOneImg(R.drawable.base_arrow_l);

        // Identity 2 gets the alternate title and no tips; any other value gets the invite title
        // with the tips visible.
        if(identity == 2){
            titleBar.setCenterStr(R.string.learn_invite_family_other);
            tipsView.setVisibility(View.GONE);
        }else{
            titleBar.setCenterStr(R.string.learn_invite_family);
            tipsView.setVisibility(View.VISIBLE);
        }


        String avatar = UserPrefs.getUserAvatar(this);
        String name = UserPrefs.getNickname(this);
        // The stored avatar and nickname fill the self slot at once. bindSelf later overwrites
        // them with the first member returned by the server.
        if(!TextUtils.isEmpty(avatar) && !ActivityStackUtils.isActivityDestroyed(this)){
            ImageLoader.with(this).load(avatar).into(selfAvatar);
        }
        if(!TextUtils.isEmpty(name)){
            selfName.setText(name);
        }
    }

    public final void reportPageShow(){
        babyInfo = UserPrefs.getBabyInfo(this);
        if(babyInfo != null){
            Tracker.EarlyEducationTracker.trackInviteFamilyEntrance(UserPrefs.getUserId(this), introduction, babyInfo.getBabyName());
        }
    }

    public final void initStatusBar() {
        // Reuses an existing ImmersionBar. The chain makes the status bar transparent with dark
        // text.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }

        immersionBar.transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Only the two empty-slot layouts start a share. Every click is then passed to the
        // analytics helper, whatever its id.
        if (id == R.id.ll_family1_no || id == R.id.ll_family2_no) {
            shareInvitation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void shareInvitation() {
        // The presenter requests the key only when identity is not 2, so a tap before it arrives
        // shows only this toast.
        if(TextUtils.isEmpty(invitationKey)){
            ToastUtils2.showDefaultToast("获取分享信息失败，请检查网络");
            return;
        }

        if(babyInfo != null){
            Tracker.EarlyEducationTracker.trackInviteFamilyDetail(UserPrefs.getUserId(this), introduction, babyInfo.getBabyName());
        }

        // The share drawable is decoded as a 100 by 100 bitmap and used as the link thumbnail;
        // sharing starts only once that bitmap is ready.
        ImageLoader.with(this)
                .asBitmap()
                .load(R.drawable.base_share_learn)
                .into(new CustomTarget<Bitmap>(100, 100) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //领取最后的链接内容
                        String linkUrl = ApiUrls.baseUrl() + "education/associated?inviter=" + UserPrefs.getUserId(InvitedFamilyActivity.this)
                                + "&invitationKey=" + invitationKey;
                        // For user id 42 and key abc, the link is ApiUrls.baseUrl() followed by
                        // education/associated?inviter=42&invitationKey=abc.
                        shareToWeChat(linkUrl, "邀请你加入小树苗早教盒子一起陪宝宝玩游戏", "我给宝宝购买了小树苗早教盒子，快来加入一起陪宝宝玩游戏吧", resource);
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                });
    }

    public final void initView() {
        titleBar = findViewById(R.id.family_title);
        tipsView = findViewById(R.id.family_tips);
        selfAvatar = findViewById(R.id.self_img);
        selfName = findViewById(R.id.self_name);
        noFamily1Layout = findViewById(R.id.ll_family1_no);
        yesFamily1Layout = findViewById(R.id.ll_family1_yes);
        family1Avatar = findViewById(R.id.family_img1);
        family1Name = findViewById(R.id.family_name1);

        noFamily2Layout = findViewById(R.id.ll_family2_no);
        yesFamily2Layout = findViewById(R.id.ll_family2_yes);
        family2Avatar = findViewById(R.id.family_img2);
        family2Name = findViewById(R.id.family_name2);
    }

    public final void initListener() {
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                InvitedFamilyActivity.this.finish();
            }
        });

        noFamily1Layout.setOnClickListener(this);
        noFamily2Layout.setOnClickListener(this);
    }

    @Override
    public void onFamilyListLoaded(List<LearnAccountInfo> learnAccountInfoList) {
        // A null or empty list returns early and changes no slot visibility.
        if(learnAccountInfoList == null || learnAccountInfoList.isEmpty())
        {
            return;
        }

        // The list is capped at three entries: the user plus two family slots. A list of five
        // shows only the first three.
        int min = Math.min(learnAccountInfoList.size(), 3);
        showFamilyMembers(learnAccountInfoList, min);
    }

    @Override
    public void onInvitationKeyLoaded(String code) {
        invitationKey = code;
    }


    public final void showFamilyMembers(List<LearnAccountInfo> members, int membersSize) {
        // Index 0 always fills the self slot. With one entry, both family slots show their empty
        // state; with two, the first slot shows a member; with three, both slots do. Empty slots
        // are hidden when identity is 2.
        switch (membersSize){
            case 1:
                yesFamily1Layout.setVisibility(View.GONE);
                yesFamily2Layout.setVisibility(View.GONE);
                if(identity == 2)
                {
                    noFamily1Layout.setVisibility(View.GONE);
                    noFamily2Layout.setVisibility(View.GONE);
                }else{
                    noFamily1Layout.setVisibility(View.VISIBLE);
                    noFamily2Layout.setVisibility(View.VISIBLE);
                }
                bindSelf(members.get(0));
                break;
            case 2:
                yesFamily1Layout.setVisibility(View.VISIBLE);
                yesFamily2Layout.setVisibility(View.GONE);
                noFamily1Layout.setVisibility(View.GONE);
                if(identity == 2)
                {
                    noFamily2Layout.setVisibility(View.GONE);
                }else{
                    noFamily2Layout.setVisibility(View.VISIBLE);
                }
                bindSelf(members.get(0));
                bindFamilyMember1(members.get(1));
                break;
            case 3:
                yesFamily1Layout.setVisibility(View.VISIBLE);
                yesFamily2Layout.setVisibility(View.VISIBLE);
                noFamily1Layout.setVisibility(View.GONE);
                noFamily2Layout.setVisibility(View.GONE);
                bindSelf(members.get(0));
                bindFamilyMember1(members.get(1));
                bindFamilyMember2(members.get(2));
                break;
        }
    }

    /**
     * A null entry is skipped. The avatar loads only while the activity is alive and shows the
     * default head icon while loading or on error, but the name is set either way.
     */
    public final void bindSelf(LearnAccountInfo self) {
        if(self == null)
        {
            return;
        }
        if(!ActivityStackUtils.isActivityDestroyed(this)) {
            ImageLoader.with(this).load(self.getUserAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.base_icon_head).error(R.drawable.base_icon_head))
                    .into(selfAvatar);
        }

        selfName.setText(self.getUserName());
    }

    /**
     * Same steps as bindSelf, applied to the first family slot.
     */
    public final void bindFamilyMember1(LearnAccountInfo familyMember1) {
        if(familyMember1 == null)
        {
            return;
        }
        if(!ActivityStackUtils.isActivityDestroyed(this)) {
            ImageLoader.with(this).load(familyMember1.getUserAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.base_icon_head).error(R.drawable.base_icon_head))
                    .into(family1Avatar);
        }

        family1Name.setText(familyMember1.getUserName());
    }

    /**
     * Same steps as bindSelf, applied to the second family slot.
     */
    public final void bindFamilyMember2(LearnAccountInfo familyMember2) {
        if(familyMember2 == null)
        {
            return;
        }
        if(!ActivityStackUtils.isActivityDestroyed(this)) {
            ImageLoader.with(this).load(familyMember2.getUserAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.base_icon_head).error(R.drawable.base_icon_head))
                    .into(family2Avatar);
        }
        family2Name.setText(familyMember2.getUserName());
    }

    public final void shareToWeChat(String linkUrl, String title, String desc, Bitmap thumbImage){
        // When offline, sharing stops with the network-error toast before wxService is used.
        if(!NetworkUtils.isConnected(this)){
            ToastUtils2.showDefaultToast(getString(R.string.base_net_error));
            return;
        }
        if(wxService == null)
            return;

        // A successful share does nothing; a failed one shows the error text returned by the share
        // service.
        wxService.shareLink(0, new ShareContent(title, desc, linkUrl, thumbImage),
                new IWXService.ShareCallback() {
                    @Override
                    public void onShareSuccess() {

                    }

                    @Override
                    public void onShareFail(String errorText) {
                        ToastUtils2.showDefaultToast(errorText);
                    }
                });
    }
}
