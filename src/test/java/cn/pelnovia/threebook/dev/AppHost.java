/*
 * Launches the app under Robolectric with native graphics, waits for its first screen to load and
 * stop animating, then prints that screen's activity and texts and writes a PNG of the window. The
 * order matters: real waiting, then advance, one throwaway draw, endAnimations, printTexts and
 * finally the pixel copy. startApp, advance and settle come from AppTestBase.
 */
package cn.pelnovia.threebook.dev;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cn.pelnovia.threebook.AppTestBase;

/**
 * Hosts the app: starts the stub server on 127.0.0.1 (AppTestBase), launches the manifest's launcher activity, lets
 * FirstActivity's 3 s delay run, prints the screen it opens with its visible texts and saves a PNG of it.
 * Not a test (its name keeps it out of surefire's run).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends AppTestBase {
    @Test
    public void launch() throws Exception {
        Activity a = startApp();
        // Glide 在自己的线程上取图，settle() 不等它：先等真实时间，再让主线程把图交给界面
        Thread.sleep(3000);
        advance(1000);
        // 列表的布局动画（BaseActivity.makescrollerbetter）在第一次绘制时才挂到列表项上，而手动绘制的绘制时间不前进：
        // 先画一遍，再让挂上的动画直接结束，截到的是动画走完后的画面
        View decor = a.getWindow().getDecorView();
        // The bitmap of this draw is thrown away; only the draw itself is needed here.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        advance(1000);
        // Walks the whole tree from the decor view, so list items and images at any depth are
        // reached.
        endAnimations(decor);
        System.out.println("RESUMED " + a.getClass().getName());
        printTexts(decor);
        // The size comes from the laid-out decor view; a width or height of zero would make
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // 按硬件渲染取窗口像素（软件 draw 画不出 RecyclerView 的列表项）；取不到时退回 draw
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware");
        // This is a one-element array so the lambda can store the code; -1 stays if the callback
        // never runs, and since that is not SUCCESS the draw fallback is used.
        int[] result = {-1};
        PixelCopy.request(a.getWindow(), bmp, r -> result[0] = r, new Handler(Looper.getMainLooper()));
        // The callback is posted to the main looper, so settle must run before result is read.
        settle();
        if (result[0] != PixelCopy.SUCCESS) decor.draw(new Canvas(bmp));
        // The output path can be set with -Dscreenshot; its folder must exist, or FileOutputStream
        // throws.
        String out = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // The quality of 100 has no effect, since PNG is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("SCREENSHOT " + out + " " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    private static void endAnimations(View v) {
        // Only view animations are cleared; property animators are left running.
        if (v.getAnimation() != null) v.clearAnimation();
        // Glide 的淡入（TransitionDrawable）在绘制时才走：直接换成淡入结束时的那张图
        if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof TransitionDrawable) {
            // The last layer is the image faded in: with two layers, the previous drawable sits at
            // 0 and the loaded one at 1.
            TransitionDrawable t = (TransitionDrawable) ((ImageView) v).getDrawable();
            ((ImageView) v).setImageDrawable(t.getDrawable(t.getNumberOfLayers() - 1));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) endAnimations(((ViewGroup) v).getChildAt(i));
        }
    }

    private static void printTexts(View v) {
        // isShown needs the view and all its ancestors visible, so texts inside hidden parents are
        // skipped, as are empty texts.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println("  TEXT " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // The walk is depth-first, so texts print in the tree's child order.
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
