package cn.pelnovia.threebook.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 读取 assets 下的 json 文件（如 province.json）为字符串；读不到时返回空串。
 */
public class GetJsonDataUtil {
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = br.readLine()) != null) sb.append(line);
        } catch (Exception e) {
            LogUtils.e("GetJsonDataUtil", "读取 " + fileName + " 失败: " + e);
        }
        return sb.toString();
    }
}
