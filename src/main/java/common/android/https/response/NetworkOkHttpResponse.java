package common.android.https.response;

/**
 * 网络请求结果回调。OkHttpCallback 通过 NetWorkRequest.mHandler 在主线程回调，requestCode 为 enqueue 时传入的请求码。
 */
public interface NetworkOkHttpResponse {

    void onDataSuccess(int requestCode, Object msg, String json);

    void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean isApiError);
}
