package common.android.https.network;

import android.os.Handler;
import android.os.Looper;

import common.android.https.builder.PostBuilder;
import common.android.https.config.HttpConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 请求入口：NetWorkRequest.getRequestManager().post().url(..).addParam(..).tag(..).enqueue(code, listener)。
 * 全局共用一个 OkHttpClient（带 OkHttpInterceptor 和 HttpConfig 中的超时），结果经 mHandler 回到主线程。
 */
public class NetWorkRequest {
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    private static NetWorkRequest sInstance;
    private final OkHttpClient mOkHttpClient;

    private NetWorkRequest() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(HttpConfig.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(HttpConfig.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(HttpConfig.WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new OkHttpInterceptor())
                .build();
    }

    public static synchronized NetWorkRequest getRequestManager() {
        if (sInstance == null) {
            sInstance = new NetWorkRequest();
        }
        return sInstance;
    }

    public PostBuilder post() {
        return new PostBuilder(mOkHttpClient);
    }
}
