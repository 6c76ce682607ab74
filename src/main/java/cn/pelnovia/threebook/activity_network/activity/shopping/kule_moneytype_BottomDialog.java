/*
 * Shows a list of SchoolClassMoneyTypeBean entries in a bottom-anchored dialog, and passes the
 * tapped entry to a caller-supplied listener. The four-argument constructor stores the context,
 * list and listener. onCreate then sets the layout, positions the window at the bottom and builds
 * the RecyclerView in initview. All three fields must therefore be set before the dialog is first
 * shown. The context must be an Activity for the constructor's cast, and a BaseActivity for
 * initview's cast. A row tap calls listener.onRight with the bean at that position and then
 * dismisses the dialog.
 */
package cn.pelnovia.threebook.activity_network.activity.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.BaseDialog;
import cn.pelnovia.threebook.activity_network.adapter.DialogBottom_MoenyType_Adapter;
import cn.pelnovia.threebook.activity_network.bean.SchoolClassMoneyTypeBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class kule_moneytype_BottomDialog extends BaseDialog {

    private Context mContext;
    RecyclerView recyclerView;
    DialogBottom_MoenyType_Adapter adapter;
    OnLevelClickListener listener;
    List<SchoolClassMoneyTypeBean> list;


    /**
     * Replaces the listener. The row click handler reads this field only when a tap happens, so a
     * listener set after the dialog is built still receives the next selection.
     */
    public void updatedata( OnLevelClickListener listener) {
        this.listener = listener;
    }

    WindowManager windowManager;
    Display display;

    /**
     * Chains to the two-argument constructor for the theme, then casts the context to Activity.
     * Any non-Activity context throws ClassCastException here.
     */
    public kule_moneytype_BottomDialog(Context context, int themeResId, List<SchoolClassMoneyTypeBean> list, OnLevelClickListener listener) {
        this(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.list = list;
        windowManager = ((Activity) this.mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Sets none of mContext, list or listener. initview depends on all three, so the dialog is
     * only ready to show when built through the four-argument constructor.
     */
    protected kule_moneytype_BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Also leaves the list, context and listener unset; only the four-argument constructor fills
     * them.
     */
    public kule_moneytype_BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kule_moneytype_dialog_bottom);
        // Window placement touches only window attributes, so it is applied right after the
        // content view and before the views are bound.
        setLocationBottom();
        initview();
    }

    /**
     * Builds the adapter over the same list the click handler indexes. A position reported by the
     * adapter therefore maps straight to list.get(position), as long as the list is not changed
     * while the dialog is open.
     */
    public void initview() {
        adapter = new DialogBottom_MoenyType_Adapter(mContext,
                list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int type) {
                LogUtils.e("沃妮马点击了position=" + position);
                // The selected bean goes to the listener before dismiss, so the callback runs
                // while the dialog is still showing.
                listener.onRight(list.get(position));
                dismiss();
            }
        });
        TextView textView = findViewById(R.id.title);
        textView.setText("课程版本");
        recyclerView = findViewById(R.id.bottomdialog_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((BaseActivity) mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    //显示上半部分
    public void setLocationTop() {
        getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    // 设置显示在底部
    private void setLocationBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogstyle);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Wraps the height so the sheet grows with its rows, while the width fills the screen.
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }


    /**
     * Callback for selections. onRight receives the chosen bean; this class never calls onLeft
     * itself.
     */
    public interface OnLevelClickListener {
        void onLeft();

        void onRight(SchoolClassMoneyTypeBean bean);
    }
}
