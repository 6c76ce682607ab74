/*
 * Offers a cache folder path and a two-pass bitmap decode: the first pass reads only the image
 * bounds, and the second decodes with a sample size that keeps both sides within 480 by 800.
 */
package cn.pelnovia.threebook.photoview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 图片文件工具：缓存目录、采样率计算、按 480×800 采样读取小图。
 */
public class FileUtil {
    /** 图片缓存目录（外部缓存目录下的 image，不可用时用内部缓存）。 */
    public static String getCachePath(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "image");
        // Creates the folder and any missing parents; an existing folder is left as it is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** options 已读出原图宽高时，返回使宽高都不超过 reqWidth × reqHeight 的 2 的幂采样率。 */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Doubles until both sides fit. Example: 2000 wide by 3000 high against 480 by 800 tries
        // 1, 2 and 4 (750 high but 500 wide, still too wide) and stops at 8, giving 250 by 375.
        int height = options.outHeight, width = options.outWidth, inSampleSize = 1;
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) inSampleSize *= 2;
        return inSampleSize;
    }

    public static Bitmap getSmallBitmap(Context context, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // Must be reset to false, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
