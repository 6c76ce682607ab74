/*
 * Stores objects in a private SharedPreferences file by Java-serializing them and saving the bytes
 * as a Base64 string under the given key. getObject reverses both steps, and setObject with null
 * deletes the key.
 */
package cn.pelnovia.threebook.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 把可序列化对象以 Base64 存入 SharedPreferences "sp_object"；读不到或失败时返回 null。
 */
public class SPUtil {
    private static final String FILE_NAME = "sp_object";

    public static void setObject(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (object == null) {
            sp.edit().remove(key).apply();
            return;
        }
        // If object, or anything it references, is not Serializable, writeObject throws. The error
        // is logged and the value already saved under key is left in place.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            sp.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            LogUtils.e("SPUtil", "保存对象失败: " + e);
        }
    }

    public static Object getObject(Context context, String key) {
        String str = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (str == null || str.isEmpty()) return null;
        // Any decode failure returns null, including stored bytes that no longer match the class's
        // serialized form. Callers cast the result themselves.
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            Object o = ois.readObject();
            ois.close();
            return o;
        } catch (Exception e) {
            LogUtils.e("SPUtil", "读取对象失败: " + e);
            return null;
        }
    }
}
