/*
 * Builds ACTION_VIEW intents that ask another app to open a local file as a Word, Excel,
 * PowerPoint, image or plain-text document. Each public method fixes the MIME type and goes
 * through view. The text method can instead pass a URL straight through. The caller still has to
 * start the returned intent.
 */
package cn.pelnovia.threebook.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 生成用其他应用打开本地文件的 Intent（Android 7 起经 FileProvider 授权）。
 */
public class OpenFilUtil {
    private static Intent view(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent be started from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "cn.pelnovia.threebook.fileprovider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.setDataAndType(uri, type);
        return intent;
    }

    public static Intent getWordFileIntent(Context context, String path) {
        return view(context, path, "application/msword");
    }

    public static Intent getExcelFileIntent(Context context, String path) {
        return view(context, path, "application/vnd.ms-excel");
    }

    public static Intent getPptFileIntent(Context context, String path) {
        return view(context, path, "application/vnd.ms-powerpoint");
    }

    public static Intent getImageFileIntent(Context context, String path) {
        return view(context, path, "image/*");
    }

    /** allowUrl 为 true 且 path 带协议头（如 http://）时按网址打开，否则按本地文件打开。 */
    public static Intent getTextFileIntent(Context context, String path, boolean allowUrl) {
        if (allowUrl && path.contains("://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse(path), "text/plain");
            return intent;
        }
        return view(context, path, "text/plain");
    }
}
