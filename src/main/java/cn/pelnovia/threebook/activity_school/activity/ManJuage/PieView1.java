/*
 * Draws an animated ring chart. setData adds up the values and stores each item's percentage and
 * angle on the item itself. It then starts a 0-to-1 animator, and every update redraws the view.
 * onDraw moves the origin to the view's center and draws each item as a gradient wedge whose sweep
 * is scaled by the current progress. It then covers the middle with a white disc and writes the
 * total as "共N人" in the hole. The center and radius come from the size saved in onSizeChanged.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.util.LogUtils;

import java.util.ArrayList;

/*********************
 * 饼图
 ********************/
public class PieView1 extends View {

    private ArrayList<PieData> mData;
    private Paint mPaint,mPaint1;

    private int mWidth;
    private int mHeight;
    private int[] mColors = {0xFFCCFF00, 0xFF6495ED, 0xFFE32636 ,0xFF800000,0xFF808000,0xFFFF8C69, 0xFF808080,0xFFE6B800, 0xFF7CFC00};
    private float mStartAngle = 0;

    ValueAnimator mAnimator;
    float mProgress; // 动画的进度，0-1
    /**
     * Gap in degrees between wedges. Each wedge starts r_distance/2 past its slot and its sweep is
     * cut by the same amount, so the default of 2 leaves 1 degree between neighbours.
     */
    float r_distance=2;

    /**
     * Start angle of the first wedge, set on each draw. Every wedge's gradient stops are measured
     * from here.
     */
    float canvasStartAngle=0;

    /**
     * Total of all values, set by initDate. The center label shows it cut to an int.
     */
    float sumValue = 0;
    int animatime = 1000;

    private Paint painttxt;


    public PieView1(Context context) {
        this(context, null);
    }

    public PieView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);

        painttxt = new Paint();
        painttxt.setAntiAlias(true);
        painttxt.setTextAlign(Paint.Align.CENTER);
        painttxt.setTextSize(34);
        painttxt.setColor(getResources().getColor(R.color.black50));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float currentStartAngle = mStartAngle;

        canvas.translate(mWidth / 2, mHeight / 2);
        // The integer division happens before the cast, so a view 301 wide and 400 high gets r =
        // 150.
        float r = (float) (Math.min(mWidth, mHeight) / 2);
        RectF rect = new RectF(-r, -r, r, r);
        for (int i = 0; i < mData.size(); i++) {
            PieData pie = mData.get(i);
            // Gradient colour pair chosen by index: items 0 and 1 each have their own pair, and
            // every later item shares the third pair.
            int color1[] = {Color.parseColor(i==0?"#80CCFE":(i==1?"#7972FE":"#F13AB7")),
                    Color.parseColor(i==0?"#0899FF":(i==1?"#F322C3":"#FECF95"))};
            if(i==0){
                canvasStartAngle=r_distance/2+currentStartAngle;
            }
            // Stops are fractions of a full turn from canvasStartAngle. Example with start 0 and
            // two items of 180: item 0 spans 0 to 179/360, and item 1 spans 180/360 to 359/360.
            SweepGradient sg = new SweepGradient(0,0,color1, new float[]{(r_distance/2+currentStartAngle-canvasStartAngle)*1.0f/360,
                    (r_distance/2+currentStartAngle-canvasStartAngle+(pie.getAngle()-r_distance/2))*1.0f/360});
            Matrix matrix = new Matrix();
            // SweepGradient starts at 3 o'clock; rotating by canvasStartAngle moves its zero to the first slice's start.
            matrix.setRotate(canvasStartAngle,0,0);
            sg.setLocalMatrix(matrix);
            mPaint1.setShader(sg);

            LogUtils.e("startAngle="+(r_distance/2+currentStartAngle-canvasStartAngle)+"||"+"endAngle="+(r_distance/2+currentStartAngle-canvasStartAngle+(pie.getAngle()-r_distance/2)));
            // Wedges with an angle of 0 are skipped. A NaN angle, which comes from a zero total,
            // also fails this test.
            if(pie.getAngle()>0){
                // The sweep grows with mProgress. At progress 0.5 an item of 180 degrees shows 0.5
                // × 179 = 89.5 degrees.
                canvas.drawArc(rect,  currentStartAngle+r_distance/2,mProgress * (pie.getAngle()-r_distance/2), true, mPaint1);//画比例扇形图
            }
            LogUtils.e("currentStartAngle="+(currentStartAngle)+"||"+i+"的圆心="+r_distance*(float)Math.cos(Math.toRadians((pie.getAngle() /2.0f)+currentStartAngle))+"||"
                    +r_distance*(float)Math.sin(Math.toRadians((pie.getAngle() /2.0f)+currentStartAngle)));
            LogUtils.e((Math.cos(Math.toRadians(((pie.getAngle() / 2.0f))+currentStartAngle))+"||"
                    +Math.sin(Math.toRadians(315.0))));
            // Advances by the full angle, not the animated sweep, so each slot starts where the
            // previous slot ends at any progress.
            currentStartAngle += pie.getAngle();
        }

        mPaint.setColor(getResources().getColor(R.color.white));
        mPaint.setShader(null);
        // A white disc of radius r × 6.5/8 turns the wedges into a ring r × 1.5/8 thick.
        canvas.drawCircle(0,0,r*6.5f/8,mPaint);
        mPaint.setColor(getResources().getColor(R.color.black50));
        // painttxt centers the text horizontally; its baseline sits 15 px below the center.
        canvas.drawText("共"+(int)sumValue+"人",0,15,painttxt);
    }

    /**
     * Rotates every wedge by this many degrees (clockwise from 3 o'clock) and redraws without
     * restarting the animation.
     */
    public void setStartAngle(int mStartAngle) {
        this.mStartAngle = mStartAngle;
        invalidate();// 刷新
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<PieData> mData) {
        // Null data makes onDraw return. An empty list resets sumValue to 0.
        this.mData = mData;
        initDate(mData);
        // Each new data set replays the grow-in animation from progress 0.
        startAnimator();
    }

    /**
     * Resets the total first, so null or empty data leaves 0 as the displayed total.
     */
    private void initDate(ArrayList<PieData> mData) {

        this.sumValue = 0;
        if ((null == mData) || (mData.size() == 0))   // 数据有问题 直接返回
            return;

        float sumValue = 0;
        for (int i = 0; i < mData.size(); i++) {

            PieData pie = mData.get(i);

            sumValue += pie.getValue();       //计算数值和
        }
        this.sumValue = sumValue;
        for (int i = 0; i < mData.size(); i++) {
            PieData pie = mData.get(i);

            // Example: values 30 and 90 sum to 120, giving 0.25 and 0.75, which is 90 and 270
            // degrees. If the sum is 0, float division gives NaN for every item.
            float percentage = pie.getValue() / sumValue;   // 百分比
            float angle = percentage * 360;                 // 对应的角度

            pie.setPercentage(percentage);                  // 记录百分比
            pie.setAngle(angle);                            // 记录角度大小
        }
    }

    private void startAnimator() {
        if (mAnimator != null) {
            // Cancelling the previous animator stops its updates from overwriting mProgress while
            // the new one runs.
            mAnimator.cancel();
        }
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
