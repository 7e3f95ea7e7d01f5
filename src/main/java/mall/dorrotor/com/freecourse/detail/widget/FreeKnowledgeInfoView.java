/*
 * Compound card that shows a free-knowledge detail: bindData copies a FreeKnowledgeDetailBean's
 * cover, course name, subscriber text and title into the inflated child views, hides the division
 * and periods rows, and hides the subtitle when it is empty. Taps on the card body are forwarded
 * to an OnKnowledgeInfoListener, while taps on the customer-service row open an online-service
 * page looked up through ARouter. The page name sent to that service depends on bizType, so
 * setBizTypeExpand1 should be called before the user can tap the row.
 */
package mall.dorrotor.com.freecourse.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;

import mall.dorrotor.com.freecourse.detail.FreeKnowledgeDetailBean;

public class FreeKnowledgeInfoView extends LinearLayout implements View.OnClickListener {
    public final TextView skuNameView;
    public final TextView skuSubtitleView;
    public final TextView goodsNameView;
    public final TextView goodsSubscribesView;
    public final TextView goodsDivisionView;
    public final TextView goodsPeriodsView;
    public final ImageView coverView;
    /**
     * Optional; card taps are dropped while it is null.
     */
    public OnKnowledgeInfoListener listener;
    /**
     * Defaults to 0, which sends no page name in openCustomerService; only 1 and 4 select a name.
     */
    public int bizType;
    public FreeKnowledgeInfoView(Context context) {
        this(context, null);
    }

    public FreeKnowledgeInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeKnowledgeInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.content_freeknowledge_widget_detail_info, this);
        coverView = findViewById(R.id.iv_content_knowledge_sku_goods_cover);
        LinearLayout linearLayout = findViewById(R.id.ll_cardview);
        goodsNameView = findViewById(R.id.tv_content_knowledge_sku_goods_name);
        goodsSubscribesView = findViewById(R.id.tv_content_knowledge_sku_goods_subscribes);
        goodsDivisionView = findViewById(R.id.tv_content_knowledge_sku_goods_division);
        goodsPeriodsView = findViewById(R.id.tv_content_knowledge_sku_goods_periods);
        LinearLayout customerServiceLayout = findViewById(R.id.ll_content_knowledge_sku_goods_customer_service);
        skuNameView = findViewById(R.id.tv_content_knowledge_sku_name);
        skuSubtitleView = findViewById(R.id.tv_content_knowledge_sku_subtitle);
        customerServiceLayout.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
    }

    public void openCustomerService()
    {
        // The service is looked up on each tap; if the lookup returns null the tap does nothing.
        IOnlineService service = ARouter.getInstance().navigation(IOnlineService.class);
        if(service != null)
        {
            // Page name depends on the biz type; other types pass no page name
            String pageName = null;
            if(bizType == 1)
            {
                pageName = "育儿小知识详情页";
            }
            else if(bizType == 4)
            {
                pageName = "每周听书详情页";
            }
            service.openOnlineServicePage(pageName, null);
        }
    }
    public void bindData(FreeKnowledgeDetailBean mFreeKnowledgeDetailBean) {
        // The cover fades in with a 100 ms cross-fade.
        ImageLoader.withView(this).load(mFreeKnowledgeDetailBean.getCourseFrontCover()).transition(DrawableTransitionOptions.withCrossFade(100)).into(coverView);
        goodsNameView.setText(TextViewUtils.safeText(mFreeKnowledgeDetailBean.getCourseName()));
        goodsSubscribesView.setText(TextViewUtils.safeText(mFreeKnowledgeDetailBean.getSubscribersStr()));
        //下面的信息不显示
        goodsDivisionView.setVisibility(GONE);
        goodsPeriodsView.setVisibility(GONE);
        goodsPeriodsView.setVisibility(GONE);
        skuNameView.setText(TextViewUtils.safeText(mFreeKnowledgeDetailBean.getTitle()));
        // Visibility and text both read getSubTitle, so an empty or null subtitle collapses the
        // row instead of leaving a blank line.
        skuSubtitleView.setVisibility(!TextUtils.isEmpty(mFreeKnowledgeDetailBean.getSubTitle()) ? VISIBLE : GONE);
        skuSubtitleView.setText(TextViewUtils.safeText(mFreeKnowledgeDetailBean.getSubTitle()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only these two ids get this listener in the constructor; any other id is ignored.
        if(id == R.id.ll_content_knowledge_sku_goods_customer_service){
            openCustomerService();
        }else if(id == R.id.ll_cardview){
            if(null != listener) {
                listener.onCardClick();
            }
        }
    }

    public interface OnKnowledgeInfoListener {
        void onCardClick();
    }

    public void setBizTypeExpand1(int bizType) {
        this.bizType = bizType;
    }
    /**
     * Replaces any earlier listener; passing null turns off card-tap forwarding.
     */
    public void setOnKnowledgeInfoListener(OnKnowledgeInfoListener listener) {
        this.listener = listener;
    }
}
