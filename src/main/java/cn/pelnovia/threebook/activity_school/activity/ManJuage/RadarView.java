/*
 * Draws an animated radar chart with one axis per data value. There are five concentric rings,
 * spokes from the center, axis titles beside the outer vertices, and a translucent polygon joining
 * the value points. setData works out the scale and starts an animator, and its progress decides
 * how many rings, spokes and value points each frame draws. onDraw recomputes the axis count from
 * the data every frame and calls drawPolygon before drawTitle. drawPolygon fills locList and sets
 * angle, and drawTitle and the later steps read those.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.pelnovia.threebook.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RadarView extends View {
    private Paint mainPaint;//画点 线 多边形用的 画笔
    private Paint textPaint;//画文字 资源线名  值
    private Paint valuePaint;//画值的点
    /**
     * Number of ring intervals. Rings 0 to linecount are drawn, and ring 0 has zero radius.
     */
    private int linecount = 5;//圈数
    /**
     * Axis count. onDraw overwrites it from the data size, so the initial 8 is not used for
     * drawing.
     */
    private int count = 8;//线
    private int valueRadius = 3;//值点的半径
    /**
     * Value that maps to the full radius. setData raises it to at least 1000.
     */
    private double maxValue = 100d;//多边形 最外圈
    private int titleTxtSize = 34;//字体大小

    /**
     * Geometry shared across the draw steps. angle is the spacing between axes in radians, set by
     * drawPolygon.
     */
    public float centerX, centerY, radius,radius1,angle;
    private List<Double> data;
    private List<String> titles;

    private boolean ifShowLaserLine=true;
    private boolean ifShowRegion=true;

    /**
     * One vertex position in view coordinates, kept so drawTitle can place labels.
     */
    public class loc {
        float x,y;
        public loc(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }
    /**
     * Every drawPolygon call replaces its rings. The last entry is the outermost ring drawn most
     * recently, and drawTitle reads it.
     */
    List<List<loc>> locList=new ArrayList<>();//每一圈各顶点的坐标

    ValueAnimator mAnimator;
    float mProgress; // 动画的进度，0-1
    int animatime = 800;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mainPaint = new Paint();
        mainPaint.setColor(getResources().getColor(R.color.split_line_gray));
        mainPaint.setAntiAlias(true);//抗锯齿
        mainPaint.setStrokeWidth(2);//线宽
        mainPaint.setStyle(Paint.Style.STROKE);//空心 边的宽度即画笔的宽度

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.border_bule1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(titleTxtSize);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);//抗锯齿

        valuePaint = new Paint();
        valuePaint.setColor(getResources().getColor(R.color.pickerview_timebtn_nor));
        valuePaint.setAntiAlias(true);
        valuePaint.setStrokeWidth(2);
        valuePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        //半径
        radius =  Math.min(h - this.getPaddingTop() - this.getPaddingBottom(),
                w - this.getPaddingLeft() - this.getPaddingRight())/ 2*0.78f;
        //获取圆心的x坐标
        centerX = w / 2;
        //获取圆心的y坐标
        centerY = h / 2;
        postInvalidate();
        super.onSizeChanged(w, h, ow, oh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No data gives 0 axes, which draws no rings, spokes, titles or points.
        count=data != null ? data.size() : 0;


        drawPolygon(canvas);
        if (titles != null && count > 1) {
            drawTitle(canvas);
        }
        if (ifShowLaserLine){
            drawLines(canvas);
        }
        drawRegion(canvas);
    }

    /** 画正多边形 */
    private void drawPolygon(Canvas canvas) {
        locList.clear();
        if (count == 0) {//没有数据时没有顶点
            return;
        }
        Path path = new Path();
        // Example: 4 axes give π/2, so vertex 1 lies at 3 o'clock and vertex 2 at 6 o'clock.
        angle = (float) (Math.PI * 2 / count);//弧度
        float r = radius / linecount; // r是蜘蛛丝之间的间距
        for (int i = 0; i <= linecount; i++) {
            float curR = r * i;// 当前的蛛丝半径
            // At progress 0.5, linecount × 0.5 = 2.5, so rings 0, 1 and 2 are drawn. Ring 0 always
            // passes, so locList is non-empty whenever there are axes.
            if (i > linecount * mProgress) {//动画加载
                break;
            }
            path.reset();
            List<loc> locList1=new ArrayList<>();
            for (int j = 0; j < count; j++) {

                if (j == 0) {//第一个点在正上方
                    path.moveTo(centerX, centerY - curR);
                    locList1.add(new loc(centerX, centerY - curR));
                } else {
                    float x = (float) (centerX + curR * Math.sin(angle * j));//绕圆心顺时针旋转   Math.sin(angle * j) 当前坐标 正玄值
                    // Measured clockwise from 12 o'clock: x uses sin and y subtracts cos, because
                    // screen y grows downward.
                    float y = (float) (centerY + (0 - curR) * Math.cos(angle * j));//绕圆心顺时针旋转 Math.cos(angle * j)余弦值
                    locList1.add(new loc(x, y));
                    path.lineTo(locList1.get(j).getX(), locList1.get(j).getY());
                }
            }
            path.lineTo(locList1.get(0).getX(), locList1.get(0).getY());

            locList.add(locList1);

            path.close();// 闭合
            canvas.drawPath(path, mainPaint);
        }
    }

    /** 画圆心到各顶点的直线 */
    private void drawLines(Canvas canvas) {
        Path path = new Path();
        path.reset();
        for (int i = 0; i < count; i++) {
            // The spoke count grows with progress. With 6 axes at progress 0.5, spokes 0 to 3 are
            // drawn.
            if (i > count * mProgress) {//动画加载
                break;
            }
            path.moveTo(centerX, centerY);
            double x = centerX + radius * Math.sin(angle * i);
            double y = centerY + (0 - radius) * Math.cos(angle * i);
            path.lineTo((float) x, (float) y);
        }
        path.close();
        canvas.drawPath(path, mainPaint);
    }

    /**
     * 画标题
     *
     * @param canvas
     */
    private void drawTitle(Canvas canvas) {
        // Titles are drawn only when there is exactly one per axis.
        if (count != titles.size())
            return;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The width of the second title is used as the sideways offset for every label.
        float txtWidth=textPaint.measureText(titles.get(1));
        // Reads the last ring built this frame. During the animation it is smaller, so titles move
        // outward as rings appear.
        for (int i = 0; i < locList.get(locList.size()-1).size(); i++) {
            loc radarPoint = locList.get(locList.size()-1).get(i);
            String title = titles.get(i);
            float x = radarPoint.getX();
            float y = radarPoint.getY();
            // Labels right of center shift right and labels left shift left by txtWidth. Labels
            // below move down a full text height and labels above move up a third. Vertices
            // exactly on the center line keep that coordinate.
            canvas.drawText(title, x+(x>centerX?txtWidth:(x<centerX?-txtWidth:0)), y+(y>centerY?textHeight:(y<centerY?-textHeight/3:0)), textPaint);//按所在方位偏离顶点
        }
    }

    //画值
    private void drawRegion(Canvas canvas) {
        valuePaint.setAlpha(255);
        Path path = new Path();
        float firstX = centerX;
        float firstY = centerY;
        for (int i = 0; i < count; i++) {
            if (i > count * mProgress) {//动画加载
                break;
            }
            double percent = 0;
            if (i == 0) {
                // Scale example: with maxValue 1000, a value of 250 sits a quarter of the way out.
                // A value equal to maxValue maps to exactly 1.
                percent = data.get(i) == maxValue ? 1 : data.get(i) / maxValue;
                firstY = (float) (centerY - radius * percent); // 第一个点在正上方
                path.moveTo(firstX, firstY);
                canvas.drawCircle(firstX, firstY, valueRadius, valuePaint);
            } else {
                percent = data.get(i) == maxValue ? 1 : data.get(i) / maxValue;
                double x2 = centerX + radius * percent * Math.sin(angle * i);
                double y2 = centerY + (0 - radius * percent) * Math.cos(angle * i);
                canvas.drawCircle((float) x2, (float) y2, valueRadius, valuePaint);
                path.lineTo((float) x2, (float) y2);
            }
        }
        // Closes the shape back to the first point, which stays at the center if no point was
        // drawn.
        path.lineTo(firstX, firstY);
        path.close();
        valuePaint.setStyle(Paint.Style.STROKE);
        // The outline is drawn at full alpha. The optional fill reuses the same path at alpha 50.
        canvas.drawPath(path, valuePaint);
        if (ifShowRegion) {
            valuePaint.setAlpha(50);
            valuePaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, valuePaint);
        }
    }

    public void setMainPaint(Paint mainPaint) {
        this.mainPaint = mainPaint;
        postInvalidate();
    }

    public void setTextPaint(Paint textPaint) {
        // Takes effect on the next redraw, since no redraw is requested here.
        this.textPaint = textPaint;
    }

    public void setValuePaint(Paint valuePaint) {
        this.valuePaint = valuePaint;
        postInvalidate();
    }

    public void setData(List<Double> data) {
        this.data = data;
        // An empty list has no maximum, so it keeps the floor of 1000.
        Double max = data.isEmpty() ? 0d : Collections.max(data) ;
        // The scale is the largest value, but never below 1000. For example, data of [200, 1500]
        // gives 1500, while [200, 800] gives 1000.
        maxValue = (max > 1000 ? max : 1000);
        startAnimator();
    }

    public void setTitle(List<String> titles) {
        this.titles = titles;
        postInvalidate();
    }

    public void setMaxValue(float maxValue) {
        // Applies until the next setData, which recomputes maxValue.
        this.maxValue = maxValue;
    }

    private void startAnimator() {
        // Runs progress from 0 to 1 over animatime ms, and each step asks for a redraw that shows
        // more of the chart.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(animatime);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mProgress = (float) animator.getAnimatedValue();
                postInvalidate();
            }
        });
        mAnimator.start();
    }

}
