/*
 * A small view draws an audio or video badge for an article type code, and nothing for other
 * codes. setType turns the caller's code into an internal one. setArticleType loads the matching
 * drawable once, then asks for a new layout and redraw. onDraw paints that drawable at its own
 * size from the top-left corner.
 */
package com.dorrotor.base_lib.widget.baike;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralvavan.niangaomama.R;

public class ArticleTypeLogoView extends View {

    /**
     * Internal code: 3 draws the audio badge and 2 the video badge, while 1 and the default 0 draw
     * nothing.
     */
    public int articleType;

    public Drawable videoDrawable,audioDrawable;

    public ArticleTypeLogoView(Context context) {
        this(context,null);
    }

    public ArticleTypeLogoView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,-1);
    }

    public ArticleTypeLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int  widthMode= MeasureSpec.getMode(widthMeasureSpec);
        int  widthSize=MeasureSpec.getSize(widthMeasureSpec);
        // With no constraint the view takes 60px each way; otherwise it takes the offered size, so
        // AT_MOST 120 gives 120.
        int width=widthMode==MeasureSpec.UNSPECIFIED?60:widthSize;
        int  heightMode= MeasureSpec.getMode(heightMeasureSpec);
        int  heightSize=MeasureSpec.getSize(heightMeasureSpec);
        int height=heightMode!=MeasureSpec.UNSPECIFIED?heightSize:60;
        setMeasuredDimension(width,height);

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (articleType == 3 && audioDrawable != null) {
            // The drawables are not scaled to the view, since their bounds were set to their
            // intrinsic size.
            audioDrawable.draw(canvas);
        } else if (articleType== 2 && videoDrawable!=null){
            videoDrawable.draw(canvas);
        }

    }

    public void setType(int articleType){
       // Caller codes map 1 to 1 (no badge), 2 to 3 (audio), and 3 or any other value to 2
       // (video).
       if (articleType==1){
           setArticleType(1);
       } else if (articleType==2){
           setArticleType(3);
       } else if (articleType==3){
           setArticleType(2);
       } else {
           setArticleType(2);
       }

    }

    private void setArticleType(int articleType) {
        this.articleType = articleType;

        if (articleType == 3){
            // Each drawable is loaded on first use only and kept for later type changes.
            if (audioDrawable==null) {

                audioDrawable= ContextCompat.getDrawable(getContext(), R.drawable.base_article_type_audio);
                if (audioDrawable != null) {
                    audioDrawable.setBounds(0, 0, audioDrawable.getIntrinsicWidth(), audioDrawable.getIntrinsicHeight());
                }
            }
        } else if (articleType== 2){
            if (videoDrawable==null){
                videoDrawable=ContextCompat.getDrawable(getContext(), R.drawable.base_article_type_video);
                if (videoDrawable!=null){
                    videoDrawable.setBounds(0,0,videoDrawable.getIntrinsicWidth(),videoDrawable.getIntrinsicHeight());
                }
            }
        }
        // Both calls are needed so that a type change is measured again and redrawn.
        requestLayout();
        invalidate();

    }
}
