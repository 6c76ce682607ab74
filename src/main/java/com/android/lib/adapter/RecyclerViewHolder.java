/*
 * ViewHolder that caches child views by id, so repeated binds skip findViewById. It also sets
 * text, rendering it as HTML only when it contains a font tag.
 */
package com.android.lib.adapter;

import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 公用的 ViewHolder，按 id 缓存子 view。
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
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
            // A missing id is stored as null. The null check then treats it as uncached, so every
            // later call searches again.
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    /** 直接查找子 view（不缓存） */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int viewId) {
        return (V) itemView.findViewById(viewId);
    }

    /** 调用方用 <font> 标出颜色、字号（金额、得分、人数）时按 HTML 显示；其余原样显示，如选项文字 "<p>" */
    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        // Only text containing "<font" goes through Html.fromHtml. For example, "<font
        // color='red'>5</font>" renders in red, while "<p>" is shown literally.
        textView.setText(text != null && text.toString().contains("<font") ? Html.fromHtml(text.toString()) : text);
    }
}
