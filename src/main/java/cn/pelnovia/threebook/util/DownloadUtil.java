package cn.pelnovia.threebook.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用 OkHttp 把 url 下载到 savePath。回调都在 OkHttp 的子线程里执行。
 */
public class DownloadUtil {
    private static final OkHttpClient client = new OkHttpClient();

    public interface OnDownloadListener {
        void onDownloadSuccess(String savePath);

        void onDownloading(int progress);

        void onDownloadFailed(String errorMsg);
    }

    public static void download(String url, final String savePath, final OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed("下载地址有误：" + url);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onDownloadFailed("服务器返回 " + response.code());
                    response.close();
                    return;
                }
                File file = new File(savePath);
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                byte[] buf = new byte[8192];
                long total = response.body().contentLength();
                long sum = 0;
                int len, last = -1;
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    file.delete();
                    listener.onDownloadFailed(e.getMessage());
                    return;
                } finally {
                    response.close();
                }
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }
}
