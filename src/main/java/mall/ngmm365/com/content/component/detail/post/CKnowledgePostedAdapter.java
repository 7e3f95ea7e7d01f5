/*
 * Supplies one section of a vlayout list that shows at most a single posted-topic card. The
 * section is a linear block padded 18 dp above and below and 12 dp at the sides, converted to
 * pixels with the context. The item count is 1 only after setKnowledgePostedBean gives a non-null
 * bean, and every holder it creates receives the same click listener.
 */
package mall.ngmm365.com.content.component.detail.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.base.BaseDelegateAdapter;

import mall.ngmm365.com.content.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CKnowledgePostedAdapter extends BaseDelegateAdapter<CKnowledgePostedViewHolder> {
    private Context mContext;
    private CKnowledgePostedBean knowledgePostedBean;
    private CKnowledgePostedListener listener;

    public CKnowledgePostedAdapter(Context context, CKnowledgePostedListener listener) {
        mContext = context;
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPaddingTop(UIUtil.dip2px(mContext, 18));
        layoutHelper.setPaddingBottom(UIUtil.dip2px(mContext, 18));
        layoutHelper.setPaddingLeft(UIUtil.dip2px(mContext, 12));
        layoutHelper.setPaddingRight(UIUtil.dip2px(mContext, 12));
        return layoutHelper;
    }

    @Override
    public CKnowledgePostedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_component_course_posted, parent, false);
        return new CKnowledgePostedViewHolder(view, listener);
    }

    /**
     * The position is ignored because the section never holds more than one item.
     */
    @Override
    public void onBindViewHolder(CKnowledgePostedViewHolder holder, int position) {
        holder.init(knowledgePostedBean);
    }

    @Override
    public int getItemCount() {
        // A null bean hides the section entirely, so onBindViewHolder is never called with a null
        // bean.
        return knowledgePostedBean == null ? 0 : 1;
    }

    public CKnowledgePostedBean getKnowledgePostedBean() {
        return knowledgePostedBean;
    }

    /**
     * Only stores the bean; the caller has to refresh the adapter for the item count and card to
     * change.
     */
    public void setKnowledgePostedBean(CKnowledgePostedBean knowledgePostedBean) {
        this.knowledgePostedBean = knowledgePostedBean;
    }
}
