package common.android.https;

/**
 * 保存接口根地址，MyApplication 启动时调用 init。url(...) 传入的相对路径以它为前缀。
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();
    private String baseUrl = "";

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public void init(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
