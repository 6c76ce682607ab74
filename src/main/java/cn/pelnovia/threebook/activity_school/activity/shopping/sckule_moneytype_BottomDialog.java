/*
 * Shows a bottom sheet listing price versions. Tapping a row hands that version to the listener's
 * onRight and closes the dialog. Only the four-argument constructor sets the list and listener
 * that the list and its click handler use. onCreate runs on the first show: it sets the layout,
 * pins the window to the bottom at full width and content height, and builds the adapter. The
 * context must be a BaseActivity, because it is cast to Activity in the constructor and to
 * BaseActivity when the list is built.
 */
package cn.pelnovia.threebook.activity_school.activity.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import cn.pelnovia.threebook.activity_school.activity.Classes.scBaseDialog;
import cn.pelnovia.threebook.activity_school.adapter.scDialogBottom_MoenyType_Adapter;
import cn.pelnovia.threebook.activity_school.bean.scSchoolClassMoneyTypeBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

//自定义特殊的弹框，从底部向上弹出，点击items后，消失
public class sckule_moneytype_BottomDialog extends scBaseDialog {

    private Context mContext;
    OnLevelClickListener listener;
    RecyclerView recyclerView;
    List<scSchoolClassMoneyTypeBean>list;
    WindowManager windowManager;
    Display display;
    /**
     * Replaces the listener that later row taps report to.
     */
    public void updatedata(OnLevelClickListener listener){
        this.listener = listener;
    }

    public sckule_moneytype_BottomDialog(Context context, int dialogStyle, List<scSchoolClassMoneyTypeBean>list, OnLevelClickListener listener) {
        this(context, dialogStyle);
        this.mContext = context;
        this.listener = listener;
        this.list = list;
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }
    protected sckule_moneytype_BottomDialog(Context context, boolean cancelable,
                                            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public sckule_moneytype_BottomDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kule_moneytype_dialog_bottom);
        setLocationBottom();

        initview();
    }
    /**
     * Created in onCreate, so it stays null until the dialog is first shown. The order screen
     * checks it for null before refreshing it.
     */
    scDialogBottom_MoenyType_Adapter adapter;
    public void initview(){


        adapter = new scDialogBottom_MoenyType_Adapter(mContext, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int viewHolderPosition, int viewId) {
                LogUtils.e("沃妮马点击了position="+viewHolderPosition);
                // The tapped position indexes the same list the adapter shows, so the listener
                // receives the version shown in that row. The dialog then closes.
                listener.onRight(list.get(viewHolderPosition));
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("课程版本");
        recyclerView = (RecyclerView) findViewById(R.id.bottomdialog_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        ((BaseActivity)mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);

    }

    //自定义按钮的两个点击事件
    public interface OnLevelClickListener{
        /**
         * This dialog calls only onRight.
         */
        void onLeft();
        void onRight(scSchoolClassMoneyTypeBean bean);
    }

    /*显示在左上角并铺满屏幕*/
    public void setLocationTop(){

        // Anchors the window at the top-left and fills the whole screen, using the top animation
        // style.
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        mWindow.setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        mWindow.setAttributes(lp);
    }
    /**
     * Called from onCreate after the layout is set. Bottom gravity with MATCH_PARENT width and
     * WRAP_CONTENT height makes the sheet span the screen width and grow only as tall as its rows.
     */
    private void setLocationBottom(){

        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mWindow.setAttributes(lp);



    }
}
