package common.android.https.builder;

import common.android.https.ApiManager;
import common.android.https.callback.OkHttpCallback;
import common.android.https.response.NetworkOkHttpResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 请求构建：默认以表单提交参数；调用过 jsonParams 时以 JSON 作为请求体。值为 null 的参数不提交。
 */
public class PostBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient mClient;
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private String mUrl;
    private String mJson;
    private Object mTag;

    public PostBuilder(OkHttpClient client) {
        this.mClient = client;
    }

    public PostBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    public PostBuilder addParam(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public PostBuilder params(Map<String, String> params) {
        if (params != null) {
            mParams.putAll(params);
        }
        return this;
    }

    public PostBuilder jsonParams(String json) {
        this.mJson = json;
        return this;
    }

    public PostBuilder tag(Object tag) {
        this.mTag = tag;
        return this;
    }

    public void enqueue(int requestCode, NetworkOkHttpResponse response) {
        RequestBody body;
        if (mJson != null) {
            body = RequestBody.create(JSON, mJson);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            body = form.build();
        }
        String url = mUrl != null && !mUrl.startsWith("http") ? ApiManager.getInstance().getBaseUrl() + mUrl : mUrl;
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (mTag != null) {
            builder.tag(mTag);
        }
        mClient.newCall(builder.build()).enqueue(new OkHttpCallback(requestCode, response));
    }
}
