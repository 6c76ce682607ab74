/*
 * Bottom dialog that shows GCTestCharFliterBean entries and reports the tapped entry to a listener
 * before closing. Data comes in through the four-argument constructor, which also requires the
 * context to be an Activity. onCreate inflates the shared bottom-dialog layout, positions the
 * window and calls initview, which casts the context to BaseActivity and passes it the
 * RecyclerView through makescrollerbetter. The click callback reads list and listener at tap time,
 * so both must be non-null by the first tap.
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

public class kule_TestCharFliter_BottomDialog extends BaseDialog {

    private Context mContext;
    RecyclerView recyclerView;
    GCTestCharFliterAdapter adapter;
    OnLevelClickListener listener;
    WindowManager windowManager;
    Display display;
    /**
     * Later taps use the new listener, because the field is read inside the click handler rather
     * than captured.
     */
    public void updatedata(OnLevelClickListener listener) {
        this.listener = listener;
    }
    List<GCTestCharFliterBean> list;

    public kule_TestCharFliter_BottomDialog(Context context,
                                            int themeResId, List<GCTestCharFliterBean> list, OnLevelClickListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.list = list;
        // Throws ClassCastException unless the context is an Activity.
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    protected kule_TestCharFliter_BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public kule_TestCharFliter_BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view must exist before initview looks up the title and the
        // RecyclerView, and the window attributes are set in between.
        setContentView(R.layout.kule_moneytype_dialog_bottom);
        setLocationBottom();
        initview();
    }

    public void initview() {
        adapter = new GCTestCharFliterAdapter(mContext, list, new BaseRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(int position, int viewId) {
                LogUtils.e("沃妮马点击了position=" + position);
                // With an adapter position of 1, list.get(1) is the bean reported; then the dialog
                // closes.
                listener.onRight(list.get(position));
                dismiss();
            }
        });

        // 显示标题
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("章节");
        // 显示选项
        recyclerView = (RecyclerView) findViewById(R.id.bottomdialog_recyclerView);
        // A LinearLayoutManager with default settings lays the rows out in a single vertical
        // column.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((BaseActivity) mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public void setLocationTop() {
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height gives a full-width panel only
     * as tall as its rows.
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
