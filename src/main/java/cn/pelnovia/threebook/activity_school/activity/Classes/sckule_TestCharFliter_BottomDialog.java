/*
 * Shows a dialog pinned to the bottom of the screen with a fixed title. It lists the
 * scGCTestCharFliterBean items passed to the four-argument constructor and reports the tapped bean
 * to an OnLevelClickListener before dismissing itself. The constructor stores the context, list
 * and listener. onCreate inflates the layout, sets the bottom placement and then builds the
 * adapter and RecyclerView from those fields. The context is cast to Activity and to BaseActivity,
 * so it must be both.
 */
package cn.pelnovia.threebook.activity_school.activity.Classes;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.adapter.scGCTestCharFliterAdapter;
import cn.pelnovia.threebook.activity_school.bean.scGCTestCharFliterBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 底部弹出筛选的dialog
 */

public class sckule_TestCharFliter_BottomDialog extends scBaseDialog{

    /**
     * Assigned only by the four-argument constructor; initview needs it for the adapter, the
     * layout manager and the BaseActivity cast.
     */
    private Context mContext;
    Display display;
    WindowManager windowManager;
    RecyclerView recyclerView;
    List<scGCTestCharFliterBean> list;
    scGCTestCharFliterAdapter adapter;

    protected sckule_TestCharFliter_BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
    }

    public sckule_TestCharFliter_BottomDialog(Context context, int themeResId, List<scGCTestCharFliterBean> list, OnLevelClickListener listener) {

        // Chains to the two-argument constructor so the dialog base class gets its theme before
        // the fields are assigned.
        this(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.list=list;
        //获取屏幕Display
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    public sckule_TestCharFliter_BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kule_moneytype_dialog_bottom);
        setLocationBottom();
        initview();
    }

    public void initview(){
        // The adapter receives the caller's list instance, so changes the caller makes to that
        // list show up after the adapter is notified.
        adapter=new scGCTestCharFliterAdapter(mContext, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                LogUtils.e("沃妮马点击了position="+position);
                // position is used as a direct index into list and viewId is ignored. The listener
                // must be set by the time of the tap.
                listener.onRight(list.get(position));
                sckule_TestCharFliter_BottomDialog.this.dismiss();
            }
        });

        ((TextView)findViewById(R.id.title)).setText("章节");
        recyclerView= findViewById(R.id.bottomdialog_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((BaseActivity)mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);

    }


    /**
     * This dialog only calls onRight, with the tapped bean; onLeft is never called from here.
     */
    public interface OnLevelClickListener {
        public void onLeft();

        public void onRight(scGCTestCharFliterBean bean);
    }

    /**
     * Replaces only the callback target; the list and the adapter are left as built.
     */
    public void updatedata( OnLevelClickListener listener) {
        this.listener = listener;
    }
    OnLevelClickListener listener;

    /**
     * An alternative placement that onCreate does not use: the window fills the screen from the
     * top-left and uses the top animation style.
     */
    public void setLocationTop() {
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
    }

    /**
     * Used by onCreate right after setContentView: full width, height wrapping the list, bottom
     * gravity and the bottom animation style.
     */
    private void setLocationBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wl);
    }
}
