/*
 * Shows a dialog anchored to the bottom of the screen. It lists the strings passed to the
 * four-argument constructor under a fixed title, hands the tapped string to an
 * OnLevelClickListener and then dismisses itself. The constructor only stores the context, list
 * and listener. onCreate later inflates the layout, pins the window to the bottom and builds the
 * adapter from those stored fields. The context is cast to both Activity and BaseActivity, so it
 * must be both.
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
import cn.pelnovia.threebook.activity_school.adapter.scDialogBottom_AddClass_Adapter;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 底部弹出筛选的dialog
 */

public class sckule_AddClass_BottomDialog extends scBaseDialog{

    /**
     * Assigned only by the four-argument constructor; initview passes it to the adapter, the
     * layout manager and the BaseActivity cast.
     */
    private Context mContext;

    Display display;
    WindowManager windowManager;
    RecyclerView recyclerView;

    List<String> list;
    scDialogBottom_AddClass_Adapter adapter;

    protected sckule_AddClass_BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
    }

    public sckule_AddClass_BottomDialog(Context context, int themeResId, List<String> list,OnLevelClickListener listener) {

        // Chains to the two-argument constructor so super(context, themeResId) runs first, as Java
        // requires, before the fields are assigned.
        this(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.list=list;
        //获取屏幕Display
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    public sckule_AddClass_BottomDialog(Context context, int themeResId) {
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
        // The callback ignores viewId and uses position as a direct index into list, so the
        // adapter must show list items in the same order.
        adapter=new scDialogBottom_AddClass_Adapter(mContext, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                LogUtils.e("沃妮马点击了position="+position);
                // listener must be non-null by the time a row is tapped; updatedata can swap it
                // after construction.
                listener.onRight(list.get(position));
                sckule_AddClass_BottomDialog.this.dismiss();
            }
        });

        ((TextView)findViewById(R.id.title)).setText("加入方式");
        recyclerView= findViewById(R.id.bottomdialog_recyclerView);
        // The layout manager has to be set before the adapter, or the RecyclerView cannot lay out
        // its rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((BaseActivity)mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);

    }


    public interface OnLevelClickListener {
        public void onLeft();

        public void onRight(String str);
    }

    /**
     * Replaces only the callback target; the list and the adapter built in initview stay as they
     * are.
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
        // The attributes are read, edited and written back, because edits to the returned object
        // take effect only through setAttributes.
        getWindow().setAttributes(wl);
    }

    /**
     * Called from onCreate after setContentView: full width, height wrapping the list, bottom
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
