/*
 * Shows a bottom sheet that lists scExerHomeTitleTxtBean choices in a vertical list under a fixed
 * course-version title, with the current choice passed to the adapter for highlighting. The
 * constructor stores the list, the selected value and the listener. onCreate inflates the layout,
 * docks it at the bottom and builds the adapter. Tapping a row hands that row's bean to onRight
 * and closes the dialog. setSelected and updatedata let the owner change the highlight and the
 * callback while keeping the same dialog.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.BaseDialog;
import cn.pelnovia.threebook.activity_school.adapter.DialogBottom_exercisehome_title_Adapter;
import cn.pelnovia.threebook.activity_school.bean.scExerHomeTitleTxtBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class kule_exercisehome_title_BottomDialog extends BaseDialog {
    OnLevelClickListener listener;
    RecyclerView recyclerView;
    DialogBottom_exercisehome_title_Adapter adapter;
    private Context mContext;
    WindowManager windowManager;
    Display display;
    List<scExerHomeTitleTxtBean> list;
    String selected;
    /**
     * The click callback reads this field at tap time, so a replaced listener receives every later
     * tap.
     */
    public void updatedata(OnLevelClickListener listener) {
        this.listener = listener;
    }
    public String getSelected() {
        return selected;
    }

    /**
     * Needs the adapter built in onCreate. The whole list is redrawn so that both the old and the
     * new highlighted rows refresh.
     */
    public void setSelected(String selected) {
        this.selected = selected;
        adapter.setSelet(selected);
        adapter.notifyDataSetChanged();
    }

    /**
     * The context must be an Activity here and a BaseActivity in initview.
     */
    public kule_exercisehome_title_BottomDialog(Context context, int themeResId, String selected, List<scExerHomeTitleTxtBean> list, OnLevelClickListener listener) {
        this(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.list = list;
        this.selected = selected;
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    protected kule_exercisehome_title_BottomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public kule_exercisehome_title_BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kule_moneytype_dialog_bottom);
        setLocationBottom();
        initview();

    }


    public void initview() {
        adapter = new DialogBottom_exercisehome_title_Adapter(mContext, list,selected, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewType) {
                LogUtils.e("沃妮马点击了position="+position);
                // The bean at the tapped position is passed, not the index.
                listener.onRight(list.get(position));
                dismiss();

            }
        });
        ((TextView) findViewById(R.id.title)).setText("课程版本");
        recyclerView = findViewById(R.id.bottomdialog_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((BaseActivity)mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills the whole screen from the top-left corner, using the top animation style.
     */
    public  void setLocationTop(){
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Full width with wrap-content height at bottom gravity gives a sheet sized to its list.
     */
    private void setLocationBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }


    /**
     * onRight delivers the chosen bean.
     */
    public interface OnLevelClickListener {
        public void onLeft();

        public void onRight(scExerHomeTitleTxtBean value);

    }

}
