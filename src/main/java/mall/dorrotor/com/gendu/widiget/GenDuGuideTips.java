/*
 * A guide overlay that highlights one tips view and lets the host shift it horizontally. A layout
 * listener on the tips view records its rectangle and passes it to tipsBgView as the highlight. A
 * layout listener on the anchor view records the anchor's horizontal centre, which setTipsPosition
 * uses to turn a target x into a left margin. A click anywhere on the content layout goes to the
 * optional GuideTipsListener.
 */
package mall.dorrotor.com.gendu.widiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

public class GenDuGuideTips extends FrameLayout {
    public final TipsBgView tipsBgView;

    public final View anchorView;
    public final View tipsOneView;

    public int[] startPoint;
    public int[] endPoint;
    public int anchorLeft;

    public GuideTipsListener listener;

    public GenDuGuideTips(Context context) {
        this(context, null);
    }

    public GenDuGuideTips(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenDuGuideTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.content_widiget_gendu_tips, this);

        anchorView = findViewById(R.id.anchor);
        tipsOneView = findViewById(R.id.fl_tips_one);
        tipsBgView = findViewById(R.id.tipsBgView);
        ConstraintLayout contentLayout = findViewById(R.id.constraintLayout);

        tipsOneView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onTipsLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        anchorView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onAnchorLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        RxHelper.viewClick(() -> notifyListener(), contentLayout);
    }

    private void onTipsLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        tipsOneView.removeOnLayoutChangeListener(null);

        startPoint = new int[2];
        // left and top come from the layout callback and are relative to the tips view's parent;
        // the end point adds the current width and height, so a 200x80 view at (40, 300) gives
        // (240, 380).
        startPoint[0] = left;
        startPoint[1] = top;

        endPoint = new int[2];
        endPoint[0] = startPoint[0] + tipsOneView.getWidth();
        endPoint[1] = startPoint[1] + tipsOneView.getHeight();

        NLog.info("GenDuGuideTips", "tipsOneStartPoint = " + startPoint[0] + "," + startPoint[1]);
        NLog.info("GenDuGuideTips", "tipsOneEndPoint = " + endPoint[0] + "," + endPoint[1]);

        tipsBgView.setHighlightRect(startPoint, endPoint);
    }

    private void onAnchorLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        anchorView.removeOnLayoutChangeListener(null);

        int mid = anchorView.getWidth()/2;
        // Stays 0 until the anchor has been laid out, so a setTipsPosition call made earlier uses
        // the raw x as the margin.
        anchorLeft = left + mid;
        NLog.info("GenDuGuideTips", "anchorLeft = " + anchorLeft);
    }

    private void notifyListener() {
        if (null != listener) {
            listener.onGuideEvent();
        }
    }

    public void setTipsPosition(int[] anchorPoint) {
        // The margin is the target x minus the anchor centre: target 500 with anchorLeft 120 gives
        // a left margin of 380.
        int tipsMargin = anchorPoint[0] - anchorLeft;

        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) tipsOneView.getLayoutParams();
        lp.leftMargin = tipsMargin;
        // Setting the params requests a new layout; when the tips view moves, its layout listener
        // runs again and sends the new rectangle to tipsBgView.
        tipsOneView.setLayoutParams(lp);

        invalidate();
    }

    public void setListener(GuideTipsListener listener) {
        this.listener = listener;
    }

    public interface GuideTipsListener {
        void onGuideEvent();
    }
}
