package com.android.lib.adapter;

import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.regex.Pattern;

/**
 * RecyclerView 公用的 ViewHolder，按 id 缓存子 view。
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private static final Pattern HTML_TAG = Pattern.compile("</?[a-zA-Z][^>]*>");
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /** 取子 view（带缓存），返回类型由调用处推断 */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    /** 直接查找子 view（不缓存） */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int viewId) {
        return (V) itemView.findViewById(viewId);
    }

    /** 文字带 HTML 标记（如 <font color=...>）时按 HTML 显示，否则原样显示 */
    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text != null && HTML_TAG.matcher(text).find() ? Html.fromHtml(text.toString()) : text);
    }
}
