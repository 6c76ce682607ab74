/*
 * Bottom sheet that shows a title, a RecyclerView driven by the caller's adapter, and a cancel
 * button. The four-argument constructor stores the context, title and adapter; onCreate sets the
 * layout and docks the window to the bottom at full width, then initview wires the views.
 * updatedata swaps the adapter's data and redraws it. A one-time layout pass keeps the list from
 * growing taller than it is wide.
 */
package cn.pelnovia.threebook.Base_element;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.BaseDialog;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 自定义BottomDialog
 */

public class Common_Object_BottomDialog<T> extends BaseDialog {
    public List<T> list;
    RecyclerView recyclerView;
    BaseRecyclerViewAdapter<T> adapter;
    Display display;//默认屏幕
    WindowManager windowManager;
    String title;
    OnLevelClickListener listener;//接口
    int selected;
    private Context mContext;

    /**
     * Clears the previous list object in place, so any other holder of it sees it empty, and the
     * field starts as null. The adapter is handed dlist before it redraws.
     */
    public void updatedata(List<T> dlist){
        if (list != null) {
            list.clear();
        }
        list=dlist;
        // The adapter's own data field is replaced, since notifyDataSetChanged alone would redraw
        // its old list.
        adapter.mData=dlist;
        adapter.notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Only this constructor sets the context, title and adapter that initview needs; the context
     * must be an Activity here and a BaseActivity in initview, or the casts throw.
     */
    public Common_Object_BottomDialog(Context context, int themeResId,String title,BaseRecyclerViewAdapter<T> adapter) {
        this(context, themeResId);
        this.mContext=context;
        this.adapter=adapter;
        this.title=title;
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    protected Common_Object_BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public Common_Object_BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom);
        setLocationBottom();
        initview();
    }
    public void initview(){
        ((TextView) findViewById(R.id.title)).setText(title);
        recyclerView = findViewById(R.id.bottomdialog_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((BaseActivity)mContext).makescrollerbetter(recyclerView);
        recyclerView.setAdapter(adapter);
        /*高度不超过宽度*/
        //获取view树的状态
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the cap is applied once, after
                // the first layout. For example, a list measured 1080 wide and 1400 tall gets a
                // height of 1080, while one 600 tall is left alone.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (recyclerView.getHeight()>recyclerView.getWidth()){
                    ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                    layoutParams.height = recyclerView.getWidth();
                    recyclerView.setLayoutParams(layoutParams);
                }
            }
        });
        findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });


    }


    @Override
    public void show() {
        super.show();
    }


    /**
     * 设置Dialog显示的位置
     */
    public void setLocationTop() {
        // Fills the whole screen from the top-left with the top animation style, replacing the
        // bottom placement set in onCreate when called after it.
        Window window = getWindow();
        //设置显示动画
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        window.setWindowAnimations(R.style.dialogstyletop);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置显示位置
        window.setAttributes(wl);
    }
    private void setLocationBottom() {
        Window window = getWindow();
        //设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置显示位置
        window.setAttributes(wl);
    }
    //接口
    public interface OnLevelClickListener {
        void onLeft();
        void onRight(Object obj);
    }
}
