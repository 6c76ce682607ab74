package cn.pelnovia.threebook.util;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的菜单（分享等），最下方一行"取消"。条目与回调沿用 TopRightMenuDialog 的定义。
 */
public class BottomMenuDialog {

    public static class MenuItemBean extends TopRightMenuDialog.MenuItemBean {
        public MenuItemBean(int icon, CharSequence title) {
            super(icon, title);
        }
    }

    public interface OnItemClickListener extends TopRightMenuDialog.OnItemClickListener {
    }

    public static class Builder {
        private final Context mContext;
        private final List<MenuItemBean> baselist = new ArrayList<>();
        private OnItemClickListener mListener;
        private Dialog mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setList(List<MenuItemBean> list) {
            baselist.clear();
            baselist.addAll(list);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public void show() {
            mDialog = CenterMenuDialog.create(mContext, baselist, mListener, true);
            mDialog.show();
        }

        public void dismiss() {
            if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        }
    }
}
