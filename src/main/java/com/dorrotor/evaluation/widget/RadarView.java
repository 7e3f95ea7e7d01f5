/*
 * Draws a five-axis radar chart: a translucent background disc, five concentric rings with scale
 * labels, five dashed spokes, a polygon for the five values and, optionally, a caption past the
 * end of each spoke. onSizeChanged derives the center, the radius and a size ratio against screen
 * width, which the draw steps use to pick thinner strokes and smaller text. setData stores the
 * values and either draws them at full size or starts a timer. That timer, through a main-looper
 * handler, grows a scale factor from 0 to 1 and redraws on each step. All draw steps share one
 * Path and mutate shared paints, so each sets its own style before drawing.
 */
package com.dorrotor.evaluation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SafeHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timer.NamedTimer;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class RadarView extends View {
    public final Context context;
    /**
     * Multiplier from 0 to 1 applied to every value in drawDataPolygon; the growth animation
     * raises it step by step.
     */
    public double scale;
    public float scaleRatio;//与屏幕的比例
    public boolean showExtras;//是否显示额外内容（项目名称等）
    public boolean multiLine;//是否需要实现换行
    public float centerY;
    public float centerX;
    /**
     * Set in onSizeChanged; the outer ring, the polygon's full-value vertex and, with an extra
     * margin, the spokes all measure from it.
     */
    public float radius;
    public final int sideCount = 6;
    public Path path;
    public Paint gridPaint;
    public Paint dashPaint;
    public Paint textPaint;
    public Paint dataPaint;
    /**
     * Step between spokes. Spokes are placed at 0 and ±angle from the top, and at ±angle/2 from
     * the downward vertical, so with 72° steps they fall at 0°, 72°, 144°, 216° and 288° clockwise
     * from the top.
     */
    public double angle;
    public List<String> labels;
    public List<Integer> values;
    public Timer timer = null;
    public TimerTask timerTask = null;
    public SafeHandler handler;
    public float progress;//动画进度
    /**
     * Computed in drawDashedSpokes and reused by drawCaptions in the same pass, so the spokes must
     * be drawn first.
     */
    public float lineLength;//虚线射线长度

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // showExtras starts true, so radius uses the 0.6 factor unless setData turns it off before
        // the first size change.
        showExtras = true;
        multiLine = false;
        scale = 1;
        scaleRatio = 1;
        initPaints();
    }

    /**
     * This runs on the main looper. Each timer tick, every 5ms, adds 1 to progress here, so scale climbs by
     * 0.01 per tick and reaches the end after about 500ms. For example, progress 50 gives scale
     * 0.5.
     */
    private boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            progress++;
            // At 100 the scale is pinned to exactly 1 and the timer is stopped; ticks already
            // queued may still arrive, and they only pin scale to 1 again.
            if (progress >= 100) {
                setBlowUp(1);
                stopTimer();
            } else {
                setBlowUp(progress / 100);
            }
        }
        return false;
    }

    private void setBlowUp(double scale) {
        this.scale = scale;
        // postInvalidate can be called from any thread and schedules onDraw, which reads the new
        // scale.
        postInvalidate();
    }

    public final void drawBackgroundCircle(Canvas canvas) {
        gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The 0x55 alpha makes the white fill under the rings translucent.
        gridPaint.setColor(0x55FFFFFF);
        canvas.drawCircle(centerX, centerY, radius, gridPaint);
    }

    /**
     * draw the dashed spokes from the center
     */
    public final void drawDashedSpokes(Canvas canvas) {
        path.reset();
        // When the view's shorter side is under half the screen width, spokes overhang the outer
        // ring by 25 px instead of 35 and use a thinner stroke; for example, radius 90 gives
        // spokes 115 or 125 px long.
        if (scaleRatio < 0.5) {
            lineLength = radius + 25;
            dashPaint.setPathEffect(new DashPathEffect(new float[]{3, 4}, 0));
            dashPaint.setStrokeWidth(2);
        } else {
            lineLength = radius + 35;
            dashPaint.setPathEffect(new DashPathEffect(new float[]{3, 4}, 0));
            dashPaint.setStrokeWidth(3);
        }
        dashPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        path.moveTo(centerX, centerY);
        path.lineTo(centerX, centerY - lineLength);
        path.moveTo(centerX, centerY);
        path.lineTo((float) (centerX + lineLength * Math.sin(angle)), (float) (centerY - lineLength * Math.cos(angle)));
        path.moveTo(centerX, centerY);
        path.lineTo((float) (centerX + lineLength * Math.sin(angle / 2)), (float) (centerY + lineLength * Math.cos(angle / 2)));
        path.moveTo(centerX, centerY);
        path.lineTo((float) (centerX - lineLength * Math.sin(angle / 2)), (float) (centerY + lineLength * Math.cos(angle / 2)));
        path.moveTo(centerX, centerY);
        path.lineTo((float) (centerX - lineLength * Math.sin(angle)), (float) (centerY - lineLength * Math.cos(angle)));
        dashPaint.setAlpha(150);
        canvas.drawPath(path, dashPaint);
    }

    public final void drawGrid(Canvas canvas) {
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0xFFFFFFFF);
        gridPaint.setAlpha(150);
        float sideLenth = radius / 5;
        // Rings sit at radius/5 steps: radius 100 gives rings of 20, 40, 60, 80 and 100, matching
        // the 20 to 100 labels.
        for (int i = 1; i < 6; i++) {
            float length = sideLenth * i;
            path.reset();//重置path
            if (i == 5) {
                // setColor replaces the alpha as well, so the outer ring is drawn fully opaque in
                // its own color while inner rings keep alpha 150; the next pass resets the paint.
                gridPaint.setColor(0xFF95FDFF);
            }
            canvas.drawCircle(centerX, centerY, length, gridPaint);
        }
    }

    public final void drawDataPolygon(Canvas canvas) {
        // Nothing is drawn until setData accepts a list; after that exactly five entries exist, so
        // the get calls up to index 4 stay in range.
        if (values == null) return;
        path.reset();
        // A value is a percentage of radius: value 80 at scale 0.5 gives 40, then 0.4, which
        // places the vertex 0.4 × radius from the center. A product of exactly 100 maps to 1.
        double ratio = values.get(0) * scale;
        if (ratio != 100) {
            ratio = ratio / 100;
        } else {
            ratio = 1;
        }
        float dx = centerX;
        float dy = (float) (centerY - radius * ratio);
        path.moveTo(dx, dy);
        ratio = values.get(1) * scale;
        if (ratio != 100) {
            ratio = ratio / 100;
        } else {
            ratio = 1;
        }
        dx = (float) (centerX + radius * ratio * Math.sin(angle));
        dy = (float) (centerY - radius * ratio * Math.cos(angle));
        path.lineTo(dx, dy);
        ratio = values.get(2) * scale;
        if (ratio != 100) {
            ratio = ratio / 100;
        } else {
            ratio = 1;
        }
        dx = (float) (centerX + radius * ratio * Math.sin(angle / 2));
        dy = (float) (centerY + radius * ratio * Math.cos(angle / 2));
        path.lineTo(dx, dy);
        ratio = values.get(3) * scale;
        if (ratio != 100) {
            ratio = ratio / 100;
        } else {
            ratio = 1;
        }
        dx = (float) (centerX - radius * ratio * Math.sin(angle / 2));
        dy = (float) (centerY + radius * ratio * Math.cos(angle / 2));
        path.lineTo(dx, dy);
        ratio = values.get(4) * scale;
        if (ratio != 100) {
            ratio = ratio / 100;
        } else {
            ratio = 1;
        }
        dx = (float) (centerX - radius * ratio * Math.sin(angle));
        dy = (float) (centerY - radius * ratio * Math.cos(angle));
        path.lineTo(dx, dy);
        path.close();
        // The thin 3 dp outline is used only for a small view that also shows captions; otherwise
        // the outline is 5 dp.
        if (scaleRatio < 0.5 && showExtras) {
            dataPaint.setStrokeWidth(ScreenUtils.intDpToPx(3));
        } else {
            dataPaint.setStrokeWidth(ScreenUtils.intDpToPx(5));
        }
        // The same path is stroked opaque, then filled at half alpha, giving a solid edge around a
        // translucent area.
        dataPaint.setAlpha(255);
        dataPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, dataPaint);
        dataPaint.setAlpha(128);
        dataPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, dataPaint);
    }

    public final void drawLabels(Canvas canvas) {
        float textLength = 0;
        Paint.FontMetrics fm = textPaint.getFontMetrics();//预先计算绘制字体的位置参数
        float dis = fm.descent - fm.ascent;//文字行高
        if (scaleRatio < 0.5 && showExtras) {
            textPaint.setTextSize(10f);
        } else {
            textPaint.setTextSize(20f);
        }
        float sideLenth = radius / 5;
        // Label i sits i ring steps above the center, just over its ring line, so "0" lands near
        // the center; with radius 100, label index 3 is about 60 px up.
        for (int i = 0; i < labels.size(); i++) {
            if (i == labels.size() - 1) {
                //最后一个左移5
                textLength = sideLenth / 2 + 5;
                canvas.drawText(labels.get(i), centerX - textLength, centerY - sideLenth * i - dis / 3, textPaint);
            } else {
                canvas.drawText(labels.get(i), centerX - sideLenth / 2, centerY - sideLenth * i - dis / 3, textPaint);
            }
        }
    }

    public void setData(List<Integer> values, boolean showExtras, boolean multiLine, boolean isAnimate) {
        // Anything other than exactly five values is ignored, and the previous state is kept.
        if (values == null || values.size() != 5) return;
        this.values = values;
        this.showExtras = showExtras;
        this.multiLine = multiLine;
        // When animated, scale starts at 0, so the polygon begins as a point at the center and the
        // timer grows it.
        if (isAnimate) {
            setBlowUp(0);
            initHandler();
            startTimer();
        } else {
            setBlowUp(1);
        }
        postInvalidate();
    }

    public final void initPaints() {
        path = new Path();
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(2);
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(0xFFFFFFFF);
        textPaint = new Paint();
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setAlpha(150);
        // Centered alignment makes the x passed to drawText the middle of each label.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20f);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);
        dataPaint = new Paint();
        dataPaint.setColor(0xFFFFFFFF);
        dataPaint.setAntiAlias(true);
        dataPaint.setStrokeJoin(Paint.Join.ROUND);
        //约为 2PI / 5
        angle = 1.2566370964050293;
        //刻度文字
        labels = new ArrayList<>(6);

        labels.add("0");
        labels.add("20");
        labels.add("40");
        labels.add("60");
        labels.add("80");
        labels.add("100");
    }


    /**
     * Resets progress so each animated setData restarts from zero. The handler is bound to the
     * main looper, so ticks from the timer thread are applied on the UI thread.
     */
    public final void initHandler() {
        progress = 0;
        handler = new SafeHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                return RadarView.this.handleMessage(msg);
            }
        });
    }

    public final void startTimer() {
        // Stopping first keeps a second setData from leaving two timers feeding the same progress
        // counter.
        stopTimer();
        timer = new NamedTimer("\u200bcom.dorrotor.evaluation.widget.RadarView");
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        };
        // Fires at once and then every 5 ms; the task only posts a message and leaves all view
        // state to handleMessage.
        timer.schedule(timerTask, 0, 5);
    }

    public final void stopTimer() {
        // Both references are nulled, so a repeated call does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 绘制各项目名称文字
     */
    public final void drawCaptions(Canvas canvas) {
        if (!showExtras) return;
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ScreenUtils.intDpToPx(9));
        textPaint.setAntiAlias(true);
        Paint.FontMetrics fm = textPaint.getFontMetrics();//预先计算绘制字体的位置参数
        float dis = fm.descent - fm.ascent;//文字行高
        float dx = centerX;
        // The top caption is lifted above its spoke tip by 1 px plus a fifth of a line height.
        float dy = centerY - lineLength - 1 - dis / 5;
        canvas.drawText("大运动", dx, dy, textPaint);

        // 精细 右侧
        dx = (float) (centerX + lineLength * Math.sin(angle));
        dy = (float) (centerY - lineLength * Math.cos(angle));
        StaticLayout sl;
        // With multiLine, the caption is split over two lines by a StaticLayout of full canvas
        // width, translated near the spoke tip; otherwise a single line is offset right by two
        // line heights.
        if (multiLine) {
            // 换行
            String s = "精细\n运动";
            sl = new StaticLayout(s, textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            //左边控制字与线的间隙，右边控制高低，换行高度有点多，再减一行dis
            canvas.translate(dx + dis, dy - dis);
            sl.draw(canvas);
            canvas.restore();
        } else {
            canvas.drawText("精细运动", dx + dis * 2, dy - dis / 3, textPaint);
        }


        // 认知 右下
        dx = (float) (centerX + lineLength * Math.sin(angle / 2)) + 10;
        dy = (float) (centerY + lineLength * Math.cos(angle / 2)) + dis + 10;
        canvas.drawText("认知", dx, dy, textPaint);

        // 语言 左下
        dx = (float) (centerX - lineLength * Math.sin(angle / 2)) - 10;
        dy = (float) (centerY + lineLength * Math.cos(angle / 2)) + dis + 10;
        canvas.drawText("语言", dx, dy, textPaint);

        // 社会交往 左侧
        dx = (float) (centerX - lineLength * Math.sin(angle));
        dy = (float) (centerY - lineLength * Math.cos(angle));
        if (multiLine) {
            // 换行
            String s = "社会\n交往";
            sl = new StaticLayout(s, textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.save();
            //左边控制字与线的间隙，右边控制高低，换行高度有点多，再减一行dis
            canvas.translate(dx - dis, dy - dis);
            sl.draw(canvas);
            canvas.restore();
        } else {
            canvas.drawText("社会交往", dx - 2 * dis, dy - dis / 3, textPaint);
        }

    }

    /**
     * Order matters: later steps paint over earlier ones, and drawCaptions needs the lineLength
     * that drawDashedSpokes sets.
     */
    @Override
    public void onDraw(Canvas canvas) {
        //画背景
        drawBackgroundCircle(canvas);
        //画网格
        drawGrid(canvas);
        //画虚线射线
        drawDashedSpokes(canvas);
        //绘制刻度
        drawLabels(canvas);
        //绘制数据区域
        drawDataPolygon(canvas);
        //绘制文字
        drawCaptions(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // With showExtras, a 0.6 factor instead of 0.8 leaves room for captions; for example,
        // 300×400 px gives radius 150 × 0.6 = 90, or 120 without extras. The radius is fixed when
        // the size changes, and setData does not recompute it.
        if (showExtras) {
            radius = Math.min(w, h) / 2f * 0.6f;
        } else {
            radius = Math.min(w, h) / 2f * 0.8f;
        }
        // A ratio below 0.5, meaning a shorter side under half the screen width, switches the draw
        // steps to thinner strokes and smaller text.
        scaleRatio = (float) Math.min(w, h) / (UIUtil.getScreenWidth(context));
        centerX = w / 2f;
        centerY = h / 2f;

        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
