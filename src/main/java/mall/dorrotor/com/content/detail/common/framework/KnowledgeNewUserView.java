/*
 * Shows one line of text with an optional arrow, and a tap opens the stored link as an encoded web
 * route. The child views are looked up in onFinishInflate, so the view must come from a layout
 * holding those ids before bindContent is called. bindContent stores the text and the link.
 * updateVisibility then shows the view only when display is requested and some text has been
 * bound.
 */
package mall.dorrotor.com.content.detail.common.framework;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.PostcardRouter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class KnowledgeNewUserView extends RelativeLayout {

    /**
     * 内容
     */
    public TextView contentView;

    /**
     * 箭头
     */
    public ImageView arrowView;

    /**
     * 跳转地址
     */
    public String jumpUrl;

    /**
     * 文本内容
     */
    public String contentText;

    public KnowledgeNewUserView(Context context) {
        this(context, null);
    }

    public KnowledgeNewUserView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public KnowledgeNewUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        contentView = findViewById(R.id.content_atmosphere_new_user_content);
        arrowView = findViewById(R.id.content_atmosphere_new_user_arrow);

        /* 跳转 */
        setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // An empty or null link skips navigation, but the click is still tracked.
                if(!TextUtils.isEmpty(jumpUrl)){
                    PostcardRouter.buildEncodedWebRoute(jumpUrl).navigation();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void bindContent(String content, String req) {
        contentView.setText(content);
        jumpUrl = req;
        contentText = content;

        // The arrow is shown only when there is a link to follow.
        if(TextUtils.isEmpty(req)){
            arrowView.setVisibility(View.GONE);
        }else{
            arrowView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 更新此View的显示或隐藏状态
     *
     * @param display true:显示，false:隐藏
     */
    public void updateVisibility(boolean display) {
        // Before any bindContent call, contentText is null, so even updateVisibility(true) hides
        // the view.
        if(display && !TextUtils.isEmpty(contentText)){
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
