/*
 * Pages through a list of image URLs, creating one ImageView per page, loading it with Glide and
 * attaching a touch handler that adds pinch zoom and one-finger panning. Each view keeps its own
 * zoom state in closures: a base matrix that fits the drawable into the view, a user matrix m that
 * builds up scale and translation, and a three-slot float array. The first touch after the image
 * has loaded switches the view to MATRIX scale type, and apply always draws base followed by m.
 */
package cn.pelnovia.threebook.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 大图浏览的分页适配器：每页一张网络图片（Glide 加载），可双指缩放（1~4 倍）、放大后单指拖动。
 */
public class SimpleZoomViewAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> urls;

    public SimpleZoomViewAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(urls.get(position)).into(iv);
        enableZoom(iv);
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private static void enableZoom(final ImageView iv) {
        final Matrix base = new Matrix(), m = new Matrix();
        // state[0] is the current zoom, kept between 1 and 4; state[1] and state[2] are the last
        // pointer X and Y used for panning.
        final float[] state = {1f, 0f, 0f};
        final ScaleGestureDetector sgd = new ScaleGestureDetector(iv.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The total zoom is clamped first, and only the relative step is applied. Example:
                // at zoom 3 with a factor of 2, the target 6 clamps to 4, so f is 4/3 and m scales
                // by about 1.33 around the gesture focus.
                float s = Math.max(1f, Math.min(4f, state[0] * d.getScaleFactor()));
                float f = s / state[0];
                state[0] = s;
                m.postScale(f, f, d.getFocusX(), d.getFocusY());
                apply(iv, base, m);
                return true;
            }
        });
        iv.setOnTouchListener((v, e) -> {
            // Set up lazily on touch because the drawable and view size are known only after Glide
            // loads and layout runs; until a drawable exists, the listener returns false.
            if (iv.getScaleType() != ImageView.ScaleType.MATRIX) {
                Drawable dr = iv.getDrawable();
                if (dr == null) return false;
                // base maps the drawable's intrinsic bounds centred into the view, the same fit
                // FIT_CENTER showed, so switching to MATRIX does not make the image jump.
                base.setRectToRect(new RectF(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight()),
                        new RectF(0, 0, iv.getWidth(), iv.getHeight()), Matrix.ScaleToFit.CENTER);
                m.reset();
                iv.setScaleType(ImageView.ScaleType.MATRIX);
                apply(iv, base, m);
            }
            // The scale detector sees every event first, so pinch updates happen before pan
            // handling.
            sgd.onTouchEvent(e);
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                state[1] = e.getX();
                state[2] = e.getY();
            } else if (e.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                // When one of two fingers lifts, panning resumes from the finger that stays: if
                // index 0 lifted, use index 1, otherwise index 0. This keeps the next move from
                // jumping.
                int i = e.getActionIndex() == 0 ? 1 : 0;
                state[1] = e.getX(i);
                state[2] = e.getY(i);
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1 && state[0] > 1f) {
                m.postTranslate(e.getX() - state[1], e.getY() - state[2]);
                state[1] = e.getX();
                state[2] = e.getY();
                apply(iv, base, m);
            }
            // While zoomed in, the parent pager is told not to intercept, so drags pan the image
            // instead of turning pages; at 1x the pager can take over swipes again.
            v.getParent().requestDisallowInterceptTouchEvent(state[0] > 1f);
            return true;
        });
    }

    private static void apply(ImageView iv, Matrix base, Matrix m) {
        // A fresh matrix is built each time, base first and then the user's m, so zoom and pan act
        // in view coordinates on top of the fitted image.
        Matrix all = new Matrix(base);
        all.postConcat(m);
        iv.setImageMatrix(all);
    }
}
