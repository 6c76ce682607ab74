package com.android.lib.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 基于 Glide 的图片加载。
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** 取消 view 上的加载并释放其图片 */
    public static void clear(Context context, View view) {
        Glide.with(context).clear(view);
    }
}
