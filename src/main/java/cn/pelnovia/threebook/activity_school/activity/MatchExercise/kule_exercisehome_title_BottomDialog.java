/*
 * Shows a bottom-sheet list of scExerHomeTitleTxtBean items, with one value marked as selected,
 * and hands the tapped item back to the caller. The five-argument constructor stores the list, the
 * selection and the listener. onCreate then sets the layout, anchors the window to the bottom and
 * calls initview, which builds a vertical list whose adapter is given the selected value. A tap
 * passes list.get(position) to OnLevelClickListener.onRight and closes the dialog.
 */
package cn.pelnovia.threebook.activity_school.activity.MatchExercise;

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
import cn.pelnovia.threebook.activity_network.activity.Classes.BaseDialog;
import cn.pelnovia.threebook.activity_school.adapter.DialogBottom_exercisehome_title_Adapter;
import cn.pelnovia.threebook.activity_school.bean.scExerHomeTitleTxtBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class kule_exercisehome_title_BottomDialog extends BaseDialog {
    private Context mContext;
    List<scExerHomeTitleTxtBean> list;
    WindowManager windowManager;
    Display display;
    RecyclerView recyclerView;
    DialogBottom_exercisehome_title_Adapter adapter;
    OnLevelClickListener listener;
    String selected;
    /**
     * Swaps the callback. The click handler reads the listener field at tap time, so later taps go
     * to the new listener even while the dialog is open.
     */
    public void updatedata(OnLevelClickListener listener ){
        this.listener=listener;

    }

    public String getSelected() {
        return selected;
    }

    /**
     * Needs initview to have run, because adapter is created there. It pushes the new value to the
     * adapter and redraws every row.
     */
    public void setSelected(String selected) {
        this.selected = selected;
        adapter.setSelet(selected);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only this constructor fills mContext, list, selected and listener, which initview depends
     * on. The context must be an Activity, or the cast throws.
     */
    public kule_exercisehome_title_BottomDialog(Context context, int themeResId, String selected, List<scExerHomeTitleTxtBean> list, OnLevelClickListener listener) {
        this(context, themeResId);
        this.mContext=context;
        this.listener=listener;
        this.list=list;
        this.selected=selected;
        windowManager=( (Activity)mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();

    }
    protected kule_exercisehome_title_BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public kule_exercisehome_title_BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kule_moneytype_dialog_bottom);
        setLocationBottom();
        initview();
    }

    public  void initview(){

        adapter=new DialogBottom_exercisehome_title_Adapter(mContext, list,selected, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int positon, int resId) {
                LogUtils.e("沃妮马点击了position="+positon);
                // The position indexes the same list object passed to the constructor, so that
                // list must not shrink while the dialog is showing.
                listener.onRight(list.get(positon));
                dismiss();
            }
        });
        ((TextView)findViewById(R.id.title)).setText("课程版本");
        recyclerView=findViewById(R.id.bottomdialog_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((BaseActivity)mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);

    }
    /**
     * Alternative placement: top-left gravity, window sized to fill the screen, top animation
     * style.
     */
    public void  setLocationTop(){
        getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams attr=getWindow().getAttributes();
        attr.width=ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height=ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attr);
    }
    /**
     * Called from onCreate after setContentView. It gives full width and a height that wraps the
     * list, anchored to the bottom edge.
     */
    private void setLocationBottom(){
        getWindow().setGravity(Gravity.BOTTOM );
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams attr=getWindow().getAttributes();
        attr.width=ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attr);
    }
    /**
     * Unlike the answer-card dialog, onRight here gets the tapped item itself rather than its
     * position.
     */
    public interface OnLevelClickListener {
        void onLeft();
        void onRight(scExerHomeTitleTxtBean item);
    }
}
