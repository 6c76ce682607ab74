/*
 * An OkHttp interceptor that rebuilds each outgoing request with three extra headers, taken from
 * the login state in MyApplication and UserConfig. It forwards the request down the chain and
 * returns the response unchanged.
 */
package common.android.https.network;

import android.text.TextUtils;

import cn.pelnovia.threebook.MyApplication;
import cn.pelnovia.threebook.util.LogUtils;
import cn.pelnovia.threebook.util.UserConfig;

import com.android.lib.Logger;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpInterceptor implements Interceptor {
    private static final String TAG = "OkHttpInterceptor";

    @Override
    public Response intercept(Chain chain) throws
            IOException {
        Request request = chain.request();
        // Logs only whether a token is present and replaces its value with asterisks.
        LogUtils.e(TAG, "logintype=" + MyApplication.getInstance().logintype + "|||UserConfig.getInstance().getToken()=" + (MyApplication.getInstance().logintype == 1 ? (TextUtils.isEmpty(MyApplication.getInstance().loginbean.getToken()) ? "" : "***") : (TextUtils.isEmpty(MyApplication.getInstance().scloginbean.getToken()) ? "null" : "***")));
        // Attach the session tokens and, for school logins, the school id to every request
        Headers headers = request.headers().newBuilder()
                .add("token", MyApplication.getInstance().logintype == 1 ? (TextUtils.isEmpty(MyApplication.getInstance().loginbean.getToken()) ? "" : MyApplication.getInstance().loginbean.getToken()) : (TextUtils.isEmpty(MyApplication.getInstance().scloginbean.getToken()) ? "null" : MyApplication.getInstance().scloginbean.getToken()))
                .add("collegetoken", MyApplication.getInstance().logintype == 1 || TextUtils.isEmpty(MyApplication.getInstance().scloginbean.getToken()) ? "" : MyApplication.getInstance().scloginbean.getToken())
                .add("pccollege", MyApplication.getInstance().logintype == 1 || TextUtils.isEmpty(UserConfig.getInstance().getSchoolid()) ? "" : UserConfig.getInstance().getSchoolid())
                .build();
        // headers() replaces the whole header set, which is why the original headers were copied
        // into the builder first; add() appends, so a same-named header already on the request
        // stays alongside the new one.
        Request build = request.newBuilder().headers(headers).build();
        Response proceed = chain.proceed(build);
        ResponseBody megBody = proceed.body();
        // Only an exact zero length is logged; the body is not consumed here, so the caller can
        // still read it.
        if (megBody != null && megBody.contentLength() == 0L) {
            Logger.e(TAG, "length = 0");
        }
        return proceed;
    }
}
