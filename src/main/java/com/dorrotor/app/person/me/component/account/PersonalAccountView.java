/*
 * A header view for the personal page. Construction inflates its layout, finds the child views and
 * attaches tap handlers, and bindData later fills in the user info and the membership card.
 * Membership comes from the member bean together with the global member-config switch. It decides
 * the avatar padding, the crown icon, the text color, the background, which card sections show and
 * how the saved amount is shown. Taps go to a PersonalAccountListener once user data is bound,
 * except renew, which opens a dialog itself. Pull-to-refresh and app bar offsets move the account
 * block and the shadow by changing their top margins.
 */
package com.dorrotor.app.person.me.component.account;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import click.ThrottledClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.dorrotor.app.person.me.refresh.PersonalRefreshHeader;
import com.dorrotor.app.person.member.MemberReNewBottomDialog;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.member.ReNewMember;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.BaseBirthStatusUtil;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

/**
 * 个人中心 - 头部
 */
public class PersonalAccountView extends FrameLayout implements PersonalRefreshHeader.PullingListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * May stay null; every tap handler checks it before calling, so taps are then dropped
     * silently.
     */
    public PersonalAccountListener listener;

    public ImageView bgImage;
    public View shadow;
    public ConstraintLayout accountContainer;
    public ImageView avatar;
    public TextView nameText;
    public ImageView vipIcon;
    public TextView descText;
    public ImageView editIcon;

    public View memberCard;
    public View memberSaveLayout;//省钱布局
    public View memberRightsLayout;//权益布局
    public TextView saveText;//预计可省
    public TextView priceText;//限时特惠
    public TextView endTimeText;//有效期
    public TextView cardNameText;//会员卡名称
    public TextView cardDescText;//会员卡描述
    public TextView renewText;//续费按钮

    public LinearLayout noSaveAmountLayout;
    public RelativeLayout saveAmountLayout;
    public TextView saveAmountText;

    public String shareKey;
    public ImageView shareIcon;

    public PersonalDetailBean detailBean;
    public PersonalMemberBean memberBean;
    public ReNewMember renewMember;

    /**
     * Resting top margins, computed once in the constructor; the scroll handlers add offsets to
     * these values rather than to the current margins.
     */
    public final int accountTopMarginBase;
    public final int shadowTopMarginBase;

    /**
     * Last applied value of offset/10 for the account block, kept so that the layout params are
     * reset only when that value changes.
     */
    public int headerOffset = -1;
    /**
     * Last raw offset applied to the shadow; repeated offsets are ignored.
     */
    public int lastOffset = -1;
    /**
     * True while a pull-to-refresh offset is positive; it stops app bar offsets from moving the
     * same views during a pull.
     */
    public boolean isScrolled = false;

    public PersonalAccountView(@NonNull Context context) {
        this(context, null, 0);
    }

    public PersonalAccountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalAccountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        accountTopMarginBase = context.getResources().getDimensionPixelSize(R.dimen.person_account_margintop);
        // Shadow rest position is the refresh-layout top margin minus the shadow's height.
        shadowTopMarginBase = context.getResources().getDimensionPixelSize(R.dimen.person_refreshlayout_margintop)
                - context.getResources().getDimensionPixelSize(R.dimen.person_shadow_height);

        // Runs after both margin bases are set; bindViews inside it must finish before any handler
        // or visibility update touches a child view.
        initView(context);
    }

    public void setListener(PersonalAccountListener listener) {
        this.listener = listener;
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.person_fragment_me_component_account_info, this);
        bindViews();
        updateMemberCardVisibility();
        setClickListeners();
    }

    public void bindData(PersonalDetailBean detailBean,
                         PersonalMemberBean memberBean,
                         String shareKey,
                         ReNewMember reNewMember) {
        // With no user details the call returns early and keeps whatever was bound before, so
        // isDataMissing still blocks taps if nothing was ever bound.
        if (detailBean == null) {
            return;
        }
        // Any exception in the binding steps is logged and the remaining steps are skipped, so the
        // view can be left partly updated.
        try {
            renewMember = reNewMember;
            this.detailBean = detailBean;
            // The fields must be assigned before the isMember() calls below, because isMember
            // reads memberBean and not the parameter.
            this.memberBean = memberBean;
            nameText.setText(TextViewUtils.nullToEmpty(this.detailBean.getUserName()));
            ImageLoader.with(avatar)
                    .load(this.detailBean.getHeadImage())
                    .apply(ImageOptions.avatarOptions(avatar.getContext()))
                    .into(avatar);

            // The baby description arrives asynchronously, so descText may be set after the rest
            // of this method has returned; a failure is only logged and the previous text stays.
            BaseBirthStatusUtil.INSTANCE.generateBabyDesc()
                    .compose(RxHelper.applySchedulers())
                    .subscribe(new HttpRxObserver<String>(getContext(), this + "generateBabyDesc") {
                        @Override
                        public void onFail(Throwable e) {
                            NLog.e(e);
                        }

                        @Override
                        public void onValue(String value) {
                            descText.setText(value);
                        }
                    });

            //设置头像
            int padding = isMember() ? DensityUtils.intDpToPx(3) : 0;
            avatar.setPadding(padding, padding, padding, padding);

            //设置皇冠icon
            vipIcon.setVisibility(isMember() ? VISIBLE : GONE);

            //设置宝宝信息颜色
            int descTextColor = isMember()
                    ? R.color.base_222222
                    : R.color.base_666666;
            descText.setTextColor(ContextCompat.getColor(getContext(), descTextColor));

            //设置背景
            shadow.setVisibility(isMember() || !AppPreferences.isMemberConfig() ? GONE : VISIBLE);
            bgImage.setImageResource(isMember()
                    ? R.drawable.person_bg_account_vip
                    : R.drawable.person_bg_account);

            //设置会员卡
            memberSaveLayout.setVisibility(isMember() ? GONE : VISIBLE);
            endTimeText.setVisibility(isMember() ? VISIBLE : GONE);
            priceText.setVisibility(isMember() ? GONE : VISIBLE);
            memberRightsLayout.setVisibility(isMember() ? VISIBLE : GONE);//权益布局

            //会员省钱
            if (shouldShowSaveAmount() && memberBean.getSaveAmountTotal() > 0) {
                noSaveAmountLayout.setVisibility(View.GONE);
                saveAmountLayout.setVisibility(View.VISIBLE);

                // The total is divided by 100 before display, e.g. 123456 becomes 1234.56 and is
                // formatted with two decimals.
                float amount = memberBean.getSaveAmountTotal() / 100.0f;
                // Amounts above 9999 drop the decimals by truncation, e.g. 1500000 gives 15000.0f
                // and is shown as "15000".
                boolean bigger = amount > 9999.0f;
                String value = bigger ? String.valueOf((int) amount) : AmountFormatter.formatFloatTwoDecimals(amount);

                String text = String.format(getContext().getString(R.string.person_member_save_amout), value);
                SpannableString spannableString = new SpannableString(text);
                // Bolds the first place where the amount string appears in the formatted sentence.
                int start = text.indexOf(value);
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldStyle, start, start + value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                saveAmountText.setText(spannableString);
            } else {//不展示用户省钱
                if (isMember()) {
                    noSaveAmountLayout.setVisibility(View.VISIBLE);
                    saveAmountLayout.setVisibility(View.GONE);
                } else {
                    saveAmountLayout.setVisibility(View.GONE);
                    noSaveAmountLayout.setVisibility(View.GONE);
                }
            }

            //设置到期时间和描述
            endTimeText.setText(TextViewUtils.nullToEmpty(memberBean == null ? null : memberBean.getEndTimeDesc()));
            // Both builders return an empty string when memberBean is null, because the resulting
            // exception is caught inside them.
            saveText.setText(buildSaveAmountText(this.memberBean));
            priceText.setText(buildCardPriceText(this.memberBean));
            cardNameText.setText(TextViewUtils.nullToEmpty(memberBean == null ? null : memberBean.getCardName()));
            cardDescText.setText(TextViewUtils.nullToEmpty(memberBean == null ? null : memberBean.getDesc()));

            String shareIconKey = shareKey;
            this.shareKey = shareIconKey;
            // INVISIBLE rather than GONE keeps the icon's space, so the header layout does not
            // shift when no share key is present.
            shareIcon.setVisibility(TextUtils.isEmpty(shareIconKey) ? INVISIBLE : VISIBLE);
            // Checked again after binding because the member-config switch may have changed since
            // construction.
            updateMemberCardVisibility();

        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void updateMemberCardVisibility() {
        memberCard.setVisibility(AppPreferences.isMemberConfig() ? VISIBLE : GONE);
    }

    /**
     * Shows a toast as a side effect, so callers should use it only in reaction to a tap.
     */
    public final boolean isDataMissing() {
        if (detailBean == null) {
            ToastUtils.showDefaultToast("数据初始化中");
            return true;
        }
        return false;
    }

    public final void setClickListeners() {
        shareIcon.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (isDataMissing()) return;

                if (null != listener) {
                    listener.onShareClick(shareKey);
                }
            }
        });

        avatar.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (isDataMissing()) return;

                if (null != listener) {
                    listener.onAvatarClick(detailBean);
                }
            }
        });

        nameText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (isDataMissing()) return;

                if (null != listener) {
                    listener.onAvatarClick(detailBean);
                }
            }
        });

        descText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (isDataMissing()) return;

                if (null != listener) {
                    listener.onEditClick(detailBean);
                }
            }
        });

        editIcon.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (isDataMissing()) return;

                if (null != listener) {
                    listener.onEditClick(detailBean);
                }
            }
        });

        memberCard.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // This handler checks memberBean instead of isDataMissing; before any member data
                // is bound the tap does nothing and shows no toast.
                if (null != listener && null != memberBean) {
                    listener.onMemberCardClick(memberBean.isMemberBoolean());
                }
            }
        });

        renewText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Not gated on bound data, so the dialog may receive a null renewMember if tapped
                // before bindData.
                MemberReNewBottomDialog.Companion.show(getContext(), renewMember, "续费_悬浮banner");
            }
        });
    }

    public final void bindViews() {
        bgImage = findViewById(R.id.iv_bg_account);
        shadow = findViewById(R.id.iv_shadow);

        accountContainer = findViewById(R.id.layout_account_container);
        avatar = findViewById(R.id.iv_person_fragment_me_component_account_info_avatar);
        nameText = findViewById(R.id.tv_person_fragment_me_component_account_info_name);
        vipIcon = findViewById(R.id.iv_vip);
        descText = findViewById(R.id.tv_person_fragment_me_component_account_info_desc);
        editIcon = findViewById(R.id.iv_person_fragment_me_component_account_info_edit);
        shareIcon = findViewById(R.id.iv_gift_share);

        memberCard = findViewById(R.id.fl_member_card);//整个卡片
        memberSaveLayout = findViewById(R.id.ll_member_save);//非会员状态下的省钱布局
        memberRightsLayout = findViewById(R.id.ll_member_rights);//权益布局

        saveText = findViewById(R.id.tv_member_save);//预计每年为我节省
        priceText = findViewById(R.id.tv_member_card_price);//限时特惠价格
        endTimeText = findViewById(R.id.tv_member_card_endtime);//有效期
        cardNameText = findViewById(R.id.tv_member_card_name);//会员卡名称
        cardDescText = findViewById(R.id.tv_member_card_desc);//会员卡描述
        renewText = findViewById(R.id.tv_member_renew);

        noSaveAmountLayout = findViewById(R.id.person_fragment_me_member_not_showamoutnt);
        saveAmountLayout = findViewById(R.id.person_fragment_me_member_save);
        saveAmountText = findViewById(R.id.tv_member_amount);//已省金额
    }

    public boolean isMember() {
        // All three must hold; switching member config off makes every member look like a
        // non-member across the header.
        return memberBean != null && memberBean.isMemberBoolean() && AppPreferences.isMemberConfig();
    }

    public final String buildSaveAmountText(PersonalMemberBean memberBean) {
        try {
            // Amounts of zero or less give an empty string, which leaves the label blank.
            if (memberBean.getSaveAmount() > 0) {
                return "预计可省￥" + AmountFormatter.toPlainAmount(memberBean.getSaveAmount()) + "/年";
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return "";
    }

    public final String buildCardPriceText(PersonalMemberBean memberBean) {
        try {
            if (memberBean.getCardPrice() > 0) {
                return "限时特惠￥" + AmountFormatter.toPlainAmount(memberBean.getCardPrice()) + "/年";
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return "";
    }

    @Override
    public void onPulling(float v, int offset) {
        // Any positive pull offset marks the view as pulled; returning to 0 clears it, and app bar
        // offsets then take effect again.
        isScrolled = offset > 0;
        updateAccountMargin(offset);
        updateShadowMargin(offset);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Handles only zero or negative (collapsing) app bar offsets, and only while no pull is
        // active, so the two sources never write the margins at the same time.
        if (offset <= 0 && !isScrolled) {
            updateAccountMargin(offset);
            updateShadowMargin(offset);
        }
    }

    public final boolean shouldShowSaveAmount() {
        // The memberBean dereference is reached only when isMember() returned true, which means
        // memberBean is non-null.
        return this.isMember()
                && this.memberBean.getShowSaveAmount();
    }

    /**
     * 调整账户信息布局margin
     */
    public final void updateAccountMargin(int offset) {
        // The account block moves at one tenth of the offset, e.g. 57 gives 5 and -25 gives -2
        // (integer division truncates toward zero), so it trails the shadow, which moves by the
        // full offset.
        int scale = 10;
        int newOffset = offset / scale;
        // Small changes within the same tenth produce no new layout request.
        if (headerOffset != newOffset) {
            headerOffset = newOffset;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) accountContainer.getLayoutParams();
            layoutParams.topMargin = accountTopMarginBase + headerOffset;
            accountContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * 调整阴影布局margin
     */
    public final void updateShadowMargin(int offset) {
        // The shadow follows the offset pixel for pixel; only repeated values are skipped.
        if (lastOffset == offset) {
            return;
        }
        lastOffset = offset;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shadow.getLayoutParams();
        layoutParams.topMargin = shadowTopMarginBase + lastOffset;
        shadow.setLayoutParams(layoutParams);
    }
}
