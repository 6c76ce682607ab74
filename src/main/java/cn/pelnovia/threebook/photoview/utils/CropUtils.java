/*
 * Returns a file path for a Uri, or null, by the route that fits its scheme, and falls back to the
 * Uri's own path for any other scheme.
 */
package cn.pelnovia.threebook.photoview.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 把相册返回的 Uri 转成文件路径：file:// 直接取路径，content:// 从 MediaStore 的 DATA 列查询。
 */
public class CropUtils {
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // try-with-resources closes the cursor; a query that throws, finds no row or lacks the
            // DATA column ends at the return null below.
            try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int i = c.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (i >= 0) return c.getString(i);
                }
            } catch (Exception ignored) {
            }
            return null;
        }
        // Uris with neither a file nor a content scheme, including a null scheme, fall back to
        // getPath.
        return uri.getPath();
    }
}
