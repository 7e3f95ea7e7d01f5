/*
 * A custom view that shows a small icon for an article's type: nothing for plain text, or a video
 * or audio drawable. setArticleType stores the type, loads the matching drawable from resources
 * the first time it is needed and keeps it for reuse, then asks for a new layout. onMeasure takes
 * each size from the parent's spec, using 60 pixels on an axis the parent leaves unspecified.
 * onDraw paints only the drawable that matches the current type, at its intrinsic size from the
 * top-left corner.
 */
package com.dorrotor.niangaomama.parenting.channel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.dorrotor.niangaomama.parenting.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @describe 文章类型的标志
 */
public class ArticleTypeLogoView extends View {
    public static final String tag = "ArticleTypeLogoView";

    //文章类型
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            PLAN_TEXT,
            VIDEO,
            AUDIO
    })
    public @interface ArticelTypeEnum {
    }

    public static final int PLAN_TEXT = 1;//图文/文章
    public static final int VIDEO = 2;//视频
    public static final int AUDIO = 3;//音频

    /**
     * Starts at 0, which is none of the three constants, so nothing is drawn until setArticleType
     * is called.
     */
    @ArticelTypeEnum
    private int type;

    /**
     * Loaded lazily by setArticleType and kept for the life of the view; bounds are set once to
     * the intrinsic size, so the icon is never scaled to fit the view.
     */
    private Drawable videoDrawable;
    private Drawable audioDrawable;

    public ArticleTypeLogoView(Context context) {
        this(context, null);
    }

    public ArticleTypeLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ArticleTypeLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setArticleType(@ArticelTypeEnum int type) {
        this.type = type;

        switch (type) {
            // Plain text has no icon, and onDraw draws nothing for this type.
            case PLAN_TEXT:
                break;
            case VIDEO:
                if (videoDrawable == null) {
                    videoDrawable = ContextCompat.getDrawable(getContext(), R.drawable.parenting_channel_article_type_video);
                    if (videoDrawable != null) {
                        // A drawable's bounds start empty, so without this call draw would paint
                        // nothing.
                        videoDrawable.setBounds(0, 0, videoDrawable.getIntrinsicWidth(), videoDrawable.getIntrinsicHeight());
                    }
                }
                break;
            case AUDIO:
                if (audioDrawable == null) {
                    audioDrawable = ContextCompat.getDrawable(getContext(), R.drawable.parenting_channel_article_type_audio);
                    if (audioDrawable != null) {
                        audioDrawable.setBounds(0, 0, audioDrawable.getIntrinsicWidth(), audioDrawable.getIntrinsicHeight());
                    }
                }
                break;
        }

        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST and EXACTLY both take the spec size as given; only UNSPECIFIED falls back to 60
        // pixels.
        if (widthMode == MeasureSpec.UNSPECIFIED) widthSize = 60;

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) heightSize = 60;

        Log.i(tag, "widthSize = " + widthSize + ",heightSize = " + heightSize);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The null check skips drawing when the resource lookup returned no drawable.
        if (type == AUDIO && audioDrawable != null) {
            audioDrawable.draw(canvas);
        } else if (type == VIDEO && videoDrawable != null) {
            videoDrawable.draw(canvas);
        }
    }

    private void initPaint() {

    }
}
