/*
 * Compound view that inflates a column-info layout into itself and exposes its title, subtitle and
 * subscriber views as public fields for callers to fill in. The customer-service row is routed to
 * this view's own onClick.
 */
package mall.dorrotor.com.freecourse.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class FreeKnowledgeColumnInfoView extends LinearLayout implements View.OnClickListener {
    public TextView skuNameView;
    public TextView skuSubtitleView;
    public RelativeLayout subscribesLayout;
    public TextView subscribesView;
    public LinearLayout customerServiceLayout;


    public FreeKnowledgeColumnInfoView(Context context) {
        this(context, null);
    }

    public FreeKnowledgeColumnInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeKnowledgeColumnInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById lookups below only work after this call.
        LayoutInflater.from(context).inflate(R.layout.content_freeknowledge_widget_column_info, this);
        skuNameView = findViewById(R.id.tv_content_knowledge_sku_name);
        skuSubtitleView = findViewById(R.id.tv_content_knowledge_sku_subtitle);
        subscribesLayout = findViewById(R.id.rl_content_knowledge_sku_subscribes);
        subscribesView = findViewById(R.id.tv_content_knowledge_sku_subscribes);
        customerServiceLayout = findViewById(R.id.ll_content_knowledge_customer_service);
        // This view itself is the row's listener, so taps on the row reach the onClick below.
        customerServiceLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

    }
}
