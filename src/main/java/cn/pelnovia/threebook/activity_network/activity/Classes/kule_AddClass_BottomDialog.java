/*
 * Bottom sheet dialog that lists strings in a RecyclerView, hands the tapped string to a listener,
 * then closes. The main constructor stores the context, the list and the listener. onCreate
 * inflates the layout, pins the window to the bottom and builds the list in initview, whose click
 * callback reads the stored list and listener when a row is tapped. The context is cast to
 * Activity in the constructor and to BaseActivity in initview, so it must be both.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.adapter.DialogBottom_AddClass_Adapter;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class kule_AddClass_BottomDialog extends BaseDialog {

    private Context mContext;
    RecyclerView recyclerView;
    DialogBottom_AddClass_Adapter adapter;
    OnLevelClickListener listener;
    WindowManager windowManager;
    Display display;
    /**
     * Swaps the callback. The click handler reads this field on each tap, so a new listener takes
     * effect even after the dialog is shown.
     */
    public void updatedata(OnLevelClickListener listener) {
        this.listener = listener;
    }
    List<String> list;

    public kule_AddClass_BottomDialog(Context context,
                                      int themeResId, List<String> list, OnLevelClickListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.list = list;
        // Throws ClassCastException if the context is not an Activity.
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    protected kule_AddClass_BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public kule_AddClass_BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initview, because initview finds the title and list views
        // in it.
        setContentView(R.layout.kule_moneytype_dialog_bottom);
        setLocationBottom();
        initview();
    }

    public void initview() {
        adapter = new DialogBottom_AddClass_Adapter(mContext, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                LogUtils.e("沃妮马点击了position=" + position);
                // The position indexes the same list given to the adapter, so a tap on the third
                // row sends list.get(2) to onRight before the dialog is dismissed.
                listener.onRight(list.get(position));
                dismiss();
            }
        });

        // 显示标题
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("加入方式");
        // 显示选项
        recyclerView = (RecyclerView) findViewById(R.id.bottomdialog_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((BaseActivity) mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Anchors the window to the top-left corner, stretches it to fill the screen in both
     * directions and uses the dialogstyletop animations.
     */
    public void setLocationTop() {
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void setLocationBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public interface OnLevelClickListener {
        void onLeft();
        void onRight(String position);
    }
}
