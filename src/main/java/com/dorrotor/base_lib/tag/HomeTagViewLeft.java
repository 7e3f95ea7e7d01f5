/*
 * A tag label view drawn over a picture. The constructor inflates the left-pointing layout and
 * stores the looked-up child views in fields inherited from TagView. It then fills the label's
 * text and style from the tag's info or goods data and starts the outer icon animation. The width
 * helpers add fixed dp amounts for the icon, label spacing, goods and delete extras to the
 * measured text width, and adjustWidth caps that sum at the room left beside the tag. Clicks go to
 * a TagClickListener that is set afterwards through setTagActionListener.
 */
package com.dorrotor.base_lib.tag;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dalrizo.TagClickListener;

import com.dorrotor.base_lib.bean.YouhaohuoImageTag;
import com.dorrotor.base_lib.bean.DalriZoInfo;
import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class HomeTagViewLeft extends TagView implements View.OnClickListener {

    public static final String TAG = HomeTagViewLeft.class.getSimpleName();

    public Context context;
    public YouhaohuoImageTag imageTag;
    public boolean showDelete;
    public boolean readOnly;
    public TagClickListener tagActionListener;

    /**
     * The order matters: findViews must run after inflation so the child views exist, and
     * bindTagInfo and resetAnimation both use the fields that findViews sets.
     */
    public HomeTagViewLeft(Context context, YouhaohuoImageTag imageTag, boolean showDelete, boolean readOnly) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.base_post_view_tag_left, this);

        this.context = context;
        this.showDelete = showDelete;
        this.readOnly = readOnly;
        this.imageTag = imageTag;

        findViews();
        bindTagInfo();
        resetAnimation();
    }

    /**
     * Sets the layout width to the needed width, capped at totalWidth minus offset. For example, a
     * needed 300px with totalWidth 1000 and offset 800 becomes 200px.
     */
    public void adjustWidth(int totalWidth, int offset) {
        int textWidth = getIconWidth() + getLabelWidth() + getTextWidth() + getExtraWidth();
        ViewGroup.LayoutParams params = leftTagLayout.getLayoutParams();
        int maxTextLength = totalWidth - offset;
        if (textWidth > maxTextLength) {
            params.width = maxTextLength;
        } else {
            params.width = textWidth;
        }
        leftTagLayout.setLayoutParams(params);
    }


    /**
     * Tag info takes priority over goods info when both are present. The brand style uses 7dp
     * padding on both sides and hides the mall icon; the goods style uses 7dp left and 3dp right
     * and shows it. If both are null, the text and background stay as the layout defines them.
     */
    public final void bindTagInfo() {
        DalriZoInfo dalriZoInfo = imageTag.getTagInfo();
        DalriZoRelatedGoods goodsInfo = imageTag.getGoodsInfo();

        if (dalriZoInfo != null) {
            textView.setText(dalriZoInfo.getTagName());
            textView.setBackground(context.getResources().getDrawable(R.drawable.base_bg_tag_brand));
            textView.setPadding(UIUtil.dip2px(context, 7), 0, UIUtil.dip2px(context, 7), 0);
            mallIcon.setVisibility(View.GONE);
        } else if (goodsInfo != null) {
            textView.setText(goodsInfo.getGoodsTilte());
            textView.setBackground(context.getResources().getDrawable(R.drawable.base_bg_tag_mall));
            textView.setPadding(UIUtil.dip2px(context, 7), 0, UIUtil.dip2px(context, 3), 0);
            mallIcon.setVisibility(View.VISIBLE);
        }

        deleteIcon.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }

    /**
     * Body clicks are wired only when the tag is not read-only, but the delete icon is wired in
     * every case. Calling this again replaces the listener.
     */
    public void setTagActionListener(TagClickListener listener) {
        tagActionListener = listener;
        if (!readOnly) {
            leftTagLayout.setOnClickListener(this);
        }
        deleteIcon.setOnClickListener(this);
    }

    public YouhaohuoImageTag getImageTag() {
        return imageTag;
    }

    /**
     * The same sum as the needed width in adjustWidth, but with the fixed 24dp right-icon width in
     * place of the measured text.
     */
    public int getMinWidth() {
        return getIconWidth() + getLabelWidth() + getRightIconWidth() + getExtraWidth();
    }

    /**
     * brandIconCopy refers to the same view as brandIcon, not to a second view.
     */
    public final void findViews() {
        textView = findViewById(R.id.text);
        outerIcon1 = findViewById(R.id.outerIcon1);
        outerIcon2 = findViewById(R.id.outerIcon2);
        brandIcon = findViewById(R.id.brandIcon);
        brandIconCopy = brandIcon;
        leftTagLayout = findViewById(R.id.rl_left_tag);
        mallIcon = findViewById(R.id.iv_mall);
        deleteIcon = findViewById(R.id.iv_delete);
    }

    public int getIconWidth() {
        return UIUtil.dip2px(context, 24);
    }

    /**
     * Measures the tag's name with the text view's own paint and truncates the float width to
     * whole pixels.
     */
    public int getTextWidth() {
        TextPaint pTextPaint = textView.getPaint();
        float textWidth = pTextPaint.measureText(imageTag.getName());
        return (int) textWidth;
    }

    public int getRightIconWidth() {
        return UIUtil.dip2px(context, 24);
    }

    /**
     * 5dp of spacing plus 13dp for goods tags or 17dp otherwise, giving 18dp or 22dp before
     * conversion to pixels.
     */
    public int getLabelWidth() {

        int space = UIUtil.dip2px(context, 5);
        int offset = imageTag.isGoods() ? UIUtil.dip2px(context, 13) : UIUtil.dip2px(context, 17) ;

        return space + offset;
    }

    /**
     * Goods tags add 29dp and a shown delete icon adds 27dp, so a goods tag with delete shown adds
     * 56dp.
     */
    public int getExtraWidth() {
        int width = 0;
        width = imageTag.isGoods() ? UIUtil.dip2px(context, 29) : 0;
        width += showDelete ? UIUtil.dip2px(context, 27) : 0;
        return width;
    }

    /**
     * Body clicks call onTagClick and delete clicks call onTagShow. Either call is skipped while
     * no listener is set, and the click is passed to the analytics tracker in every case.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rl_left_tag) {
            if (tagActionListener != null) {
                tagActionListener.onTagClick(imageTag, this);
            }
        } else if (v.getId() == R.id.iv_delete) {
            if (tagActionListener != null) {
                tagActionListener.onTagShow(imageTag, this);
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
