/*
 * Clips a view to a rounded rectangle or a circle and draws a stroke along that edge, for views
 * that pass their drawing to it. init reads the corner radii, the circle flag and the stroke width
 * and color from XML attributes and creates the paint, bounds and path. onSizeChanged records the
 * size and rebuilds clipPath inside the padding, and draw then masks the content already on the
 * canvas with that path using Porter-Duff modes. updateStrokeColor maps the view's current states
 * to a color from the stroke color list and passes it to views that implement StrokeColorTarget.
 * init has to run before onSizeChanged or draw, because those methods use the objects it creates.
 */
package ui.stroke;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆角委托类。
 */
public class RoundCornerDelegate {

    public interface OnStateChangeListener {
        /**
         * 状态改变回调。
         */
        void onStateChanged(View view, boolean changed);
    }


    /**
     * Builds the view's current state set from its checkable, enabled, focused, pressed, hovered,
     * selected, activated and window-focus flags, then looks up the matching color.
     */
    public void updateStrokeColor(View view) {
        if (!(view instanceof StrokeColorTarget)) {
            return;
        }
        List<Integer> states = new ArrayList<>();
        if (view instanceof Checkable) {
            states.add(android.R.attr.state_checkable);
            if (((Checkable) view).isChecked()) {
                states.add(android.R.attr.state_checked);
            }
        }
        if (view.isEnabled()) {
            states.add(android.R.attr.state_enabled);
        }
        if (view.isFocused()) {
            states.add(android.R.attr.state_focused);
        }
        if (view.isPressed()) {
            states.add(android.R.attr.state_pressed);
        }
        if (view.isHovered()) {
            states.add(android.R.attr.state_hovered);
        }
        if (view.isSelected()) {
            states.add(android.R.attr.state_selected);
        }
        if (view.isActivated()) {
            states.add(android.R.attr.state_activated);
        }
        if (view.hasWindowFocus()) {
            states.add(android.R.attr.state_window_focused);
        }
        // Only a stateful list is used; a single color or no color attribute leaves the target's
        // stroke color unchanged.
        if (strokeColorStateList != null && strokeColorStateList.isStateful()) {
            int[] sts = new int[states.size()];
            for (int i = 0; i < states.size(); i++) {
                sts[i] = states.get(i);
            }
            // strokeColor is the fallback when no entry in the list matches the state set.
            int color = strokeColorStateList.getColorForState(sts, strokeColor);
            ((StrokeColorTarget) view).setStrokeColor(color);
        }
    }

    private boolean clipBackground;

    private boolean roundAsCircle = false;
    /**
     * Eight values, an x and a y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    private float[] radii = new float[8];

    private int strokeWidth;
    private int strokeColor;
    private int defaultStrokeColor;
    private ColorStateList strokeColorStateList;

    private Paint paint;

    private RectF bounds;

    protected Path clipPath;

    private Region clipRegion;

    protected boolean invalidated;

    private OnStateChangeListener stateListener;




    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.clip_background,
                R.attr.round_as_circle,
                R.attr.round_corner,
                R.attr.round_corner_bottom_left,
                R.attr.round_corner_bottom_right,
                R.attr.round_corner_top_left,
                R.attr.round_corner_top_right,
                R.attr.stroke_color,
                R.attr.stroke_width
        });

        // TypedArray indexes are positions in the attribute array above: 0 clip_background, 1
        // round_as_circle, 2 round_corner, 3 bottom-left, 4 bottom-right, 5 top-left, 6 top-right,
        // 7 stroke_color, 8 stroke_width.
        roundAsCircle = a.getBoolean(1, false);

        strokeColorStateList = a.getColorStateList(7);
        if (null != strokeColorStateList) {
            // 获取默认色
            defaultStrokeColor = strokeColorStateList.getDefaultColor();
            strokeColor = strokeColorStateList.getDefaultColor();
        } else {
            // Without a stroke_color attribute, both colors are white.
            defaultStrokeColor = Color.WHITE;
            strokeColor = Color.WHITE;
        }

        strokeWidth = a.getDimensionPixelSize(8, 0);
        clipBackground = a.getBoolean(0, false);

        // Each corner falls back to round_corner; for example, round_corner 8px with only top_left
        // 16px gives 16, 8, 8, 8 (top-left, top-right, bottom-right, bottom-left).
        int radius = a.getDimensionPixelSize(2, 0);
        int topLeftRadius = a.getDimensionPixelSize(5, radius);
        int topRightRadius = a.getDimensionPixelSize(6, radius);
        int bottomLeftRadius = a.getDimensionPixelSize(3, radius);
        int bottomRightRadius = a.getDimensionPixelSize(4, radius);
        a.recycle();

        // Each corner gets the same x and y radius, so the corners are circular arcs.
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;

        bounds = new RectF();
        clipPath = new Path();

        clipRegion = new Region();

        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);
    }

    public void draw(Canvas canvas) {
        // The stroke is centered on the path, so double width puts strokeWidth on each side. The
        // DST_OUT pass first erases that band, and the colored pass then draws over it. The later
        // clip removes the outer half, leaving a band strokeWidth wide inside the shape; for
        // example, 2px becomes a 4px stroke of which 2px remains.
        if (strokeWidth > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(defaultStrokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);
        }

        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        // Up to API 27, DST_IN with the shape keeps only the pixels inside it; on later versions,
        // DST_OUT with the view rectangle minus the shape erases the pixels outside it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(clipPath, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path path = new Path();
            // The rectangle covers the whole view, so the difference is everything outside the
            // clip shape, padding included.
            path.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            path.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(path, paint);
        }
    }

    public void onSizeChanged(View view, int w, int h) {
        // The path depends on the size and padding, so it has to be rebuilt here before the next
        // draw.
        bounds.set(0, 0, w, h);
        updatePath(view);
    }

    protected void updatePath(View view) {
        int width = (int) bounds.width();
        int height = (int) bounds.height();
        RectF rect = new RectF();
        // The shape is inset by the view's padding.
        rect.left = view.getPaddingLeft();
        rect.top = view.getPaddingTop();
        rect.right = width - view.getPaddingRight();
        rect.bottom = height - view.getPaddingBottom();

        clipPath.reset();
        if (roundAsCircle) {
            // The diameter is the shorter side of the padded rectangle, and the circle is centered
            // on the whole view; for example, 100x60 with no padding gives radius 30 at (50, 30).
            float rMin = Math.min(rect.width(), rect.height());
            float r = rMin / 2;
            PointF center = new PointF(width / 2f, height / 2f);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                clipPath.addCircle(center.x, center.y, r, Path.Direction.CW);
                // 圆形之后再移到左上角和右下角
                clipPath.moveTo(0, 0);
                clipPath.moveTo(width, height);
            } else {
                // sY + r equals center.y, so this branch adds the same circle as the older one.
                float sY = center.y - r;
                clipPath.moveTo(rect.left, sY);
                clipPath.addCircle(center.x, sY + r, r, Path.Direction.CW);
            }
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }

        // clipRegion is set to the shape, limited to the padded rectangle.
        Region unionRegion = new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        clipRegion.setPath(clipPath, unionRegion);
    }
}
