package cn.pelnovia.threebook.dev;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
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
        System.out.println("RESUMED " + a.getClass().getName());
        View decor = a.getWindow().getDecorView();
        printTexts(decor);
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        String out = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("SCREENSHOT " + out + " " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    private static void printTexts(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println("  TEXT " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
