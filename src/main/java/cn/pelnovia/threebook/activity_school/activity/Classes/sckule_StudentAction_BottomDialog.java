/*
 * Shows a bottom-anchored dialog with a fixed title. It lists the scGCTestCharFliterBean items
 * supplied by the caller, passes the tapped bean to an OnLevelClickListener and dismisses itself.
 * The five-argument constructor stores the context, selected position, list and listener. onCreate
 * then inflates the layout, pins the window to the bottom and wires the adapter. The context is
 * cast to both Activity and BaseActivity, so it must be both.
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

public class sckule_StudentAction_BottomDialog extends scBaseDialog{

    /**
     * Assigned only by the five-argument constructor; initview uses it for the adapter, the layout
     * manager and the BaseActivity cast.
     */
    private Context mContext;
    Display display;
    WindowManager windowManager;
    RecyclerView recyclerView;
    List<scGCTestCharFliterBean> list;
    scGCTestCharFliterAdapter adapter;
    /**
     * Set from the five-argument constructor and public, so callers can read the position they
     * passed in; this class does not hand it to the adapter.
     */
    public int selepostion;
    /**
     * Kept as a field, unlike the title in the sibling dialogs, so the label can be changed after
     * initview has run.
     */
    TextView title;

    protected sckule_StudentAction_BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
    }

    public sckule_StudentAction_BottomDialog(Context context, int themeResId, int selepostion,List<scGCTestCharFliterBean> list, OnLevelClickListener listener) {

        // Chains to the two-argument constructor so super(context, themeResId) runs before the
        // fields are assigned.
        this(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.selepostion=selepostion;
        this.list=list;
        //获取屏幕Display
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    public sckule_StudentAction_BottomDialog(Context context, int themeResId) {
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
        // viewId is ignored and position indexes list directly, so the adapter's rows must follow
        // the list order.
        adapter=new scGCTestCharFliterAdapter(mContext, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                LogUtils.e("沃妮马点击了position="+position);
                // listener must be non-null when a row is tapped; updatedata may replace it before
                // then.
                listener.onRight(list.get(position));
                sckule_StudentAction_BottomDialog.this.dismiss();
            }
        });

        title=(TextView) findViewById(R.id.title);
        title.setText("操作");
        recyclerView= findViewById(R.id.bottomdialog_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((BaseActivity)mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);

    }


    /**
     * Only onRight is called by this dialog, with the tapped bean; onLeft is never called here.
     */
    public interface OnLevelClickListener {
        public void onLeft();

        public void onRight(scGCTestCharFliterBean bean);
    }

    /**
     * Changes only the callback target; the list and the selected position stay as given to the
     * constructor.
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
     * Applied in onCreate after setContentView: full width, height wrapping the list, bottom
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
