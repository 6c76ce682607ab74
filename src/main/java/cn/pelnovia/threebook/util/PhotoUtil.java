/*
 * Starts the camera and the gallery picker for an Activity, and formats byte counts for display.
 * takePhoto keeps its target file in the static imageUri, which the caller reads back once the
 * REQUEST_TAKE_PHOTO result arrives. Each new call therefore overwrites the previous target.
 */
package cn.pelnovia.threebook.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 拍照（请求码 2）与相册选图（请求码 3）。拍照结果写入 imageUri 指向的文件（file:// 形式，可直接 getPath）。
 */
public class PhotoUtil {
    public static final int REQUEST_TAKE_PHOTO = 2;
    public static final int REQUEST_CHOOSE_PHOTO = 3;
    public static Uri imageUri;

    public static void takePhoto(Activity activity) {
        FileUtil.makeDirs(FileUtil.onlineopean_path);
        File file = new File(FileUtil.onlineopean_path, "photo_" + System.currentTimeMillis() + ".jpg");
        imageUri = Uri.fromFile(file);
        Uri out = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, "cn.pelnovia.threebook.fileprovider", file) : imageUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /** 从相册选一张图片；结果的 data.getData() 为所选图片。 */
    public static void choosePhoto1(Activity activity, String type) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType(type == null ? "image/*" : type);
        // The pick result comes back to the Activity's onActivityResult under
        // REQUEST_CHOOSE_PHOTO.
        activity.startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
    }

    /** 文件大小格式化为 "12B" / "3.5K" / "1.2M" / "1.1G"。 */
    public static String FormentFileSize(long size) {
        // Worked values: 512 gives "512B", and 3584 gives 3584/1024 = 3.5, so "3.5K". 1048575
        // rounds to "1024.0K". The decimal separator follows the default locale, and a negative
        // size lands in the first branch, e.g. "-5B".
        DecimalFormat df = new DecimalFormat("#.0");
        if (size < 1024) return size + "B";
        if (size < 1048576) return df.format(size / 1024.0) + "K";
        if (size < 1073741824) return df.format(size / 1048576.0) + "M";
        return df.format(size / 1073741824.0) + "G";
    }
}
