/*
 * Lets the user pick a gallery image and scans it with ZXing instead of a live camera preview. A
 * button starts an ACTION_GET_CONTENT pick, and onActivityResult loads the image downsampled and
 * decodes it. It then either shows a retry hint or finishes with the text and a thumbnail. The
 * back button finishes with RESULT_CANCELED.
 */
package cn.pelnovia.threebook.zxing.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import cn.pelnovia.threebook.util.LogUtils;

/**
 * 扫码页，代替相机扫码（相机是设备，本环境没有相机画面）：从相册选一张含二维码的图片，用 zxing core 解码；
 * 成功时以 RESULT_OK 返回，extra "codedContent" 为解码文字，"codedBitmap" 为该图片的缩略图（长边不超过 200 像素）。
 */
public class CaptureActivity extends AppCompatActivity {
    public static final String DECODED_CONTENT_KEY = "codedContent";
    public static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Tells this pick apart from other results arriving in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 0x10;
    private TextView tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.BLACK);
        int pad = (int) (24 * dp);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        root.addView(title);

        tip = new TextView(this);
        tip.setText("请从相册选择含有二维码的图片");
        tip.setTextColor(Color.LTGRAY);
        tip.setTextSize(14);
        tip.setPadding(0, pad, 0, pad);
        root.addView(tip);

        Button pick = new Button(this);
        pick.setText("从相册选择");
        pick.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        });
        root.addView(pick);

        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        root.addView(back);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick returns quietly and leaves the screen unchanged.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Bitmap bitmap = load(data.getData());
        String text = bitmap == null ? null : decode(bitmap);
        if (text == null) {
            tip.setText("未识别到二维码，请重新选择");
            return;
        }
        Intent result = new Intent();
        result.putExtra(DECODED_CONTENT_KEY, text);
        // 结果经 binder 交回，一次传输上限约 1 MB：只带长边 200 像素以内的缩略图
        float scale = Math.min(1f, 200f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // An 800x600 bitmap gets scale 200/800 = 0.25 and becomes 200x150, while a 150x100 bitmap
        // keeps scale 1. Math.max(1, ...) keeps each side at least one pixel, because
        // createScaledBitmap rejects zero: an 800x1 image would otherwise round to height 0.
        result.putExtra(DECODED_BITMAP_KEY, Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true));
        setResult(RESULT_OK, result);
        finish();
    }

    /** 读取图片，长边缩到 800 像素以内。 */
    private Bitmap load(Uri uri) {
        // Decodes twice: first only the bounds, then the pixels with a power-of-two sample size
        // chosen from those bounds.
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // The second pass reopens the stream because the first decode consumes it.
            // try-with-resources closes each stream.
            try (InputStream is = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(is, null, o);
            }
            // inSampleSize doubles until the long edge divided by it is at most 800. For
            // 3000x2000, the checks are 3000 and 1500, and it stops at 4, giving about 750x500. If
            // the bounds pass fails, both sizes are -1 and the loop leaves 1.
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 800) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            try (InputStream is = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(is, null, o);
            }
        } catch (Exception e) {
            LogUtils.e("CaptureActivity", "读取图片失败: " + e);
            return null;
        }
    }

    /**
     * With load's 800 px cap, the pixel array holds at most 800 x 800 = 640000 ints.
     * MultiFormatReader tries every format ZXing reads, not only QR codes, and TRY_HARDER searches
     * longer.
     */
    static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            return r.getText();
        } catch (Exception e) {
            // Any decoding failure, such as no code found or a checksum error, returns null, which
            // onActivityResult reports as not recognised.
            return null;
        }
    }
}
