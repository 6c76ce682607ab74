/*
 * Bottom sheet dialog that offers a list of GCTestCharFliterBean items as actions; a tap passes
 * the chosen bean to the listener and closes the dialog. The five-argument constructor saves the
 * context, a selected position, the list and the listener. onCreate then sets the layout, moves
 * the window to the bottom and wires up the RecyclerView in initview. The context is cast to
 * Activity and later to BaseActivity, so it must be an activity of the app's base class.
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
import cn.pelnovia.threebook.activity_network.adapter.GCTestCharFliterAdapter;
import cn.pelnovia.threebook.activity_network.bean.GCTestCharFliterBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class kule_StudentAction_BottomDialog extends BaseDialog {

    private Context mContext;
    RecyclerView recyclerView;
    GCTestCharFliterAdapter adapter;
    OnLevelClickListener listener;
    TextView title;

    /**
     * Public copy of the position given to the constructor; callers can read or change it
     * directly.
     */
    public int selepostion;
    WindowManager windowManager;
    Display display;
    /**
     * Replaces the listener. The click handler looks it up on every tap, so the change applies to
     * later taps.
     */
    public void updatedata(OnLevelClickListener listener) {
        this.listener = listener;
    }
    List<GCTestCharFliterBean> list;

    public kule_StudentAction_BottomDialog(Context context,
                                           int themeResId, int selepostion, List<GCTestCharFliterBean> list, OnLevelClickListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.selepostion = selepostion;
        this.list = list;
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    protected kule_StudentAction_BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public kule_StudentAction_BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kule_moneytype_dialog_bottom);
        // Window placement runs after setContentView and before initview, which needs the inflated
        // views to exist.
        setLocationBottom();
        initview();
    }

    public void initview() {
        adapter = new GCTestCharFliterAdapter(mContext, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                LogUtils.e("沃妮马点击了position=" + position);
                // Hands over the bean at the tapped row, so position 0 sends list.get(0), and then
                // dismisses the dialog. The viewId argument is ignored.
                listener.onRight(list.get(position));
                dismiss();
            }
        });

        // 显示标题
        title=(TextView)findViewById(R.id.title);
        title.setText("操作");
        // 显示选项
        recyclerView = (RecyclerView) findViewById(R.id.bottomdialog_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((BaseActivity) mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Top-left placement that covers the whole screen in both directions, with the dialogstyletop
     * animations.
     */
    public void setLocationTop() {
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * Keeps full screen width but only the content's height, anchored at the bottom edge with the
     * dialogstyle animations.
     */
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
        void onRight(GCTestCharFliterBean position);
    }
}
