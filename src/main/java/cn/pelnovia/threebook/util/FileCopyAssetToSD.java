package cn.pelnovia.threebook.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 在子线程把 assets 下的文件夹复制到指定目录，完成后在主线程回调。
 */
public class FileCopyAssetToSD {
    private static FileCopyAssetToSD instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;
    private volatile boolean done;
    private volatile String error;
    private boolean reported;

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private FileCopyAssetToSD(Context context) {
        this.context = context;
    }

    public static synchronized FileCopyAssetToSD getInstance(Context context) {
        if (instance == null) instance = new FileCopyAssetToSD(context.getApplicationContext());
        return instance;
    }

    /** 优先外部缓存目录，不可用时用内部缓存目录。 */
    public static File getDiskCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public FileCopyAssetToSD copyAssetsToSD(final String srcPath, final String sdPath) {
        done = false;
        error = null;
        reported = false;
        new Thread(() -> {
            try {
                copy(srcPath, sdPath);
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            done = true;
            handler.post(this::notifyResult);
        }).start();
        return this;
    }

    private void copy(String src, String dest) throws Exception {
        String[] names = context.getAssets().list(src);
        if (names != null && names.length > 0) {
            new File(dest).mkdirs();
            for (String n : names) copy(src + "/" + n, dest + File.separator + n);
            return;
        }
        File out = new File(dest);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (InputStream is = context.getAssets().open(src); FileOutputStream fos = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) fos.write(buf, 0, len);
        }
    }

    private void notifyResult() {
        if (callback == null || !done || reported) return;
        reported = true;
        if (error == null) callback.onSuccess();
        else callback.onFailed(error);
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
        handler.post(this::notifyResult);
    }
}
