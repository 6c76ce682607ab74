/*
 * Builds a small popup dialog holding a vertical RecyclerView, 30% of the screen width wide and
 * moved 44 dp down from its default position. A Builder does all of this setup in its constructor,
 * so the dialog exists as soon as the Builder does. Callers then give it a menu list and call show
 * and dismiss on that same Builder.
 */
package cn.pelnovia.threebook.util;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.TopRightDialog_Adapter;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopRightMenuDialog {

    /**
     * Plain holder for one menu entry, made of an icon value and a title.
     */
    public static class MenuItemBean {
        private int icon;
        private CharSequence title;

        public MenuItemBean() {
        }

        public MenuItemBean(int icon, CharSequence title) {
            this.icon = icon;
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public CharSequence getTitle() {
            return title;
        }

        public void setTitle(CharSequence title) {
            this.title = title;
        }
    }
    /**
     * Finds the dialog_list RecyclerView in the inflated layout and gives it a vertical
     * LinearLayoutManager.
     */
    static class ViewHolder {
        RecyclerView mRecyclerview;
        public ViewHolder(Context context,View view){
            mRecyclerview=view.findViewById(R.id.dialog_list);
            mRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /**
     * Callback that receives the position of a tapped menu entry.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class Builder {

        public Context mContext;
        private Dialog mDialog;
        private View mView;
        private TopRightDialog_Adapter mAdapter;
        private WindowManager windowManager;
        private DisplayMetrics dm;
        private OnItemClickListener mOnItemClickListener;
        private ViewHolder mViewHolder;

        /**
         * All setup runs here, so the context must already support inflation and window lookups
         * when the Builder is created.
         */
        public Builder(Context mContext) {
            this.mContext = mContext;
            initView();
        }

        private void initView() {

            mDialog = new Dialog(mContext, R.style.EasyGridDialogStyle);

            mView = LayoutInflater.from(mContext).inflate(R.layout.layout_topright_menu_dialog, null);
            mDialog.setContentView(mView);
            mViewHolder=new  ViewHolder(mContext,mView);

            dm = new DisplayMetrics();
            windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // If the window service is unavailable, dm keeps its zero width, and the dialog width
            // computed below becomes 0.
            if(windowManager!=null){
                windowManager.getDefaultDisplay().getMetrics(dm);
            }
            if(mDialog.getWindow()!=null) {
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                // Sets the width to 30% of the screen width, truncated; a screen 1080 px wide
                // gives 324 px.
                params.width = (int) (dm.widthPixels * 0.3);
                // The cast requires the context to be a BaseActivity; any other context throws
                // ClassCastException here.
                params.y=((BaseActivity)mContext).dip2px(mContext,44);
                mDialog.getWindow().setAttributes(params);
            }
        }

        List<MenuItemBean> baselist = new ArrayList<>();
        /**
         * Clears the Builder's own list and then refills it. Calling this twice replaces the
         * entries rather than appending, and later edits to the caller's list do not reach it.
         */
        public Builder setList( List<MenuItemBean> list){
            baselist.clear();
            baselist.addAll(list);
            return this;
        }

        public void show() {
            if (mDialog != null) {
                mDialog.show();
            }
        }

        /**
         * Dismisses only while the dialog is showing, so a second call does nothing.
         */
        public void dismiss() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        public Builder setOnItemClickListener(BaseRecyclerViewAdapter.OnViewClickListener mOnViewClickListener) {
            return this;
        }
    }
}
