package cn.pelnovia.threebook.util;

import android.content.Context;

import cn.pelnovia.threebook.MyApplication;

import java.io.File;
import java.util.List;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 以 multipart/form-data 上传文件（字段名 file），请求头带上当前 token。
 */
public class FileUploadUtil {
    private static final OkHttpClient client = new OkHttpClient();

    public static void upLoadFile(Context context, String url, List<String> paths, Callback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(path);
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        Request request = new Request.Builder().url(url)
                .addHeader("token", UserConfig.getInstance().getToken())
                .addHeader("collegetoken", MyApplication.getInstance().logintype == 2 ? UserConfig.getInstance().getSctoken() : "")
                .post(builder.build()).build();
        client.newCall(request).enqueue(callback);
    }
}
