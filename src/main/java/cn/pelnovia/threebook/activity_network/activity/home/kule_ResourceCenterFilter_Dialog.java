/*
 * Shows a full-screen filter dialog with one three-column grid section for each inner list of
 * filter beans, and turns the chosen items into a summary string for the listener. The
 * four-argument constructor stores the context, lists and listener. onCreate inflates the layout,
 * sizes the window and calls initview, which wires the buttons and calls addview once per list.
 * Item clicks call reset to move the selected flag between two rows and record the new index.
 * Search joins the names of the selected items and hands the result to onRight. Index 0 of each
 * list counts as no filter.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.Classes.BaseDialog;
import cn.pelnovia.threebook.activity_network.adapter.ResCenterFliterAdapter;
import cn.pelnovia.threebook.activity_network.bean.ResCenterFliterBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class kule_ResourceCenterFilter_Dialog extends BaseDialog {
    private Context mContext;
    /**
     * Outer list order decides the section: index 0, 1 and 2 get adapters and click handling, and
     * any later lists get a view with no adapter.
     */
    List<List<ResCenterFliterBean>>content;
    /**
     * Children are the section views in the order addview adds them, so child i belongs to
     * content.get(i).
     */
    LinearLayout concently;//设计一个其子布局的子布局为多个恒定高的线性布局


    TextView search;
    TextView reset;
    RelativeLayout cancle;
    public ScrollView scrollView;
    RelativeLayout rootly;

    WindowManager windowManager;
    Display display;

    String connetString=" | ";
    /**
     * The joined search string carries this font markup around each separator, not only plain
     * text.
     */
    String connet="<font color='#303F9F'>"+connetString +"</font>";
    /**
     * Section 0 uses adapter0, section 1 uses adapter2 and section 2 uses adapter3, and each is
     * paired with the matching oldsele field below.
     */
    ResCenterFliterAdapter adapter0;
    ResCenterFliterAdapter adapter1;
    ResCenterFliterAdapter adapter2;
    ResCenterFliterAdapter adapter3;

    /**
     * Each field holds the selected row index of its section and starts at 0.
     */
    public int oldsele0=0;
    public int oldsele1=0;
    public int oldsele2=0;
    public int oldsele3=0;
    RecyclerView view_recy4;


    /**
     * The context is cast to Activity here, to BaseActivity in addview and to ResCentreActivity
     * when section 1 is clicked, so it must be all three.
     */
    public kule_ResourceCenterFilter_Dialog(Context context,int themeResId, List<List<ResCenterFliterBean>>content,OnDialogClickListener listener_dia) {
        this(context,themeResId);
        this.mContext = context;
        this.listener_dia=listener_dia;
        this.content=content;
        windowManager=((Activity)mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();


    }



    /**
     * This constructor and the next leave content, mContext and the listener unset, so only the
     * four-argument constructor prepares the dialog for onCreate.
     */
    protected kule_ResourceCenterFilter_Dialog(Context context,boolean cancelable, DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
    }

    public kule_ResourceCenterFilter_Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initview, because initview looks up views in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resourcescenterfliter);
        // 设置窗口大小
        setLocationCenter();
        initview();


    }

    public void initview(){
        scrollView=(ScrollView)findViewById(R.id.scrollView);
        rootly=(RelativeLayout)findViewById(R.id.rootly);

        reset=(TextView)findViewById(R.id.reset);
        search=(TextView)findViewById(R.id.search);
        cancle=(RelativeLayout)findViewById(R.id.cancle);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each guard skips a section whose adapter or view was never created, then moves
                // its selection back to row 0.
                if(adapter0!=null&&concently.getChildCount()>0)
                reset(oldsele0,0,content.get(0),adapter0,concently.getChildAt(0));
                if(adapter2!=null&&concently.getChildCount()>1)
                    reset(oldsele2,0,content.get(1),adapter2,concently.getChildAt(1));
                if(adapter3!=null&&concently.getChildCount()>2)
                    reset(oldsele3,0,content.get(2),adapter3,concently.getChildAt(2));

                // Hides the last section view in the same way that choosing row 0 in section 1
                // does.
                concently.getChildAt(concently.getChildCount()-1).setVisibility(View.GONE);//恢复

                oldsele0=0;
                oldsele1=0;
                oldsele2=0;
                oldsele3=0;


                // Running the search handler right away makes the listener receive "全部" and closes
                // the dialog.
                search.performClick();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string;
                // For example, with oldsele0=0, oldsele2=2 and oldsele3=1, the string starts with
                // a separator, followed by the name of section 1's row 2, a separator and the name
                // of section 2's row 1. The leading separator is then cut off below.
                if(oldsele0==0&&oldsele2==0&&oldsele3==0){
                    string="全部";
                }
                else {
                    string=(oldsele0==0?"":content.get(0).get(oldsele0).getName())

                            +(oldsele2==0?"":connet+content.get(1).get(oldsele2).getName()  )
                            +(oldsele3==0?"":connet+content.get(2).get(oldsele3).getName());

                    // A leading separator appears only when section 0 is at row 0 and a later
                    // section is not, so exactly one separator's length is removed.
                    if(string.startsWith(connet))
                        string=string.substring(connet.length(),string.length());
                }
                listener_dia.onRight(string);
                kule_ResourceCenterFilter_Dialog.this.dismiss();


            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kule_ResourceCenterFilter_Dialog.this.dismiss();

            }
        });
        concently=(LinearLayout)findViewById(R.id.content_ly);
        for(int i=0;i<content.size();i++){
            addview(i,content.get(i));
        }

    }



    public void addview(int addviewposition,List<ResCenterFliterBean> bean){
        // The section title comes from the first bean, so every list needs at least one element
        // before this runs.
        final RelativeLayout fliterview = (RelativeLayout)LayoutInflater.from(mContext).inflate(R.layout.view_rescenter_fliter, null);
        ((TextView)fliterview.findViewById(R.id.title)).setText(bean.get(0).getTitle());
        RecyclerView view = (RecyclerView)fliterview.findViewById(R.id.recy);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        view.setLayoutManager(layoutManager);
        ((BaseActivity)mContext).makescrollerbetter(view);



        if(addviewposition==0) {
            // Click handlers close over this section's bean list and fliterview, so reset updates
            // only this section's rows and visibility.
            adapter0 = new ResCenterFliterAdapter(mContext,bean,new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewId) {
                    // A click on the row that is already selected changes nothing.
                    if(position==oldsele0)//点击相同就没有意义
                        return;

                    reset(oldsele0,position,bean,adapter0,fliterview);
                    oldsele0=position;

                }
            });
            view.setAdapter(adapter0);

        }else if(addviewposition==1){
            adapter2 = new ResCenterFliterAdapter(mContext,bean,new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewId) {
                    if(position==oldsele2)
                        return;
                    // A non-zero row asks the activity for extra tags using that row's tag, while
                    // row 0 hides the last section again.
                    if(position!=0){//标签0 代表“全部” 没有附加项
                        ((ResCentreActivity)mContext).getSpecaTag(content.get(addviewposition).get(position).getTag());
                    }else {
                        concently.getChildAt(concently.getChildCount()-1).setVisibility(View.GONE);//恢复
                    }

                    reset(oldsele2,position,bean,adapter2,fliterview);
                    oldsele2=position;

                }
            });
            view.setAdapter(adapter2);
        }else if(addviewposition==2){
            // Keeps section 2's RecyclerView in a field after this method returns.
            view_recy4 = view;
            adapter3 = new ResCenterFliterAdapter(mContext,bean,new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewId) {
                    if(position==oldsele3)
                        return;

                    reset(oldsele3,position,bean,adapter3,fliterview);
                    oldsele3=position;
                }
            });
            view.setAdapter(adapter3);
        }


        concently.addView(fliterview);
        // Lists with 0 or 1 entries offer no real choice, so their section stays hidden.
        if(bean.size()==0||bean.size()==1)
            fliterview.setVisibility(View.GONE);
        else
            fliterview.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the flag on the old row, sets it on the new one and refreshes just those two adapter
     * positions. If both indexes are equal, the row ends up selected. The view's visibility is
     * then set by the same size rule that addview uses.
     */
    public void reset(int oldSelected,int newSelected,List<ResCenterFliterBean>list,ResCenterFliterAdapter adapter,View view){
        list.get(oldSelected).setIfsele(false);
        adapter.notifyItemChanged(oldSelected);
        list.get(newSelected).setIfsele(true);
        adapter.notifyItemChanged(newSelected);

        if(list.size()==0||list.size()==1)
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
    }


    public  interface OnDialogClickListener{
        void onLeft();
        /**
         * Receives the joined names, "全部" when every section is at row 0.
         */
        void onRight(String result);
        void onDismiss();


    }
    OnDialogClickListener listener_dia;

    /**
     * 设置窗口显示在顶部
     */
    public void setLocationTop() {
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);// 设置靠上靠左显示
        // 设置动画
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        // 设置窗口大小
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full width and height, in contrast to setLocationBottom, which keeps the height at
        // WRAP_CONTENT.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * 设置窗口显示在底部
     */
    private void setLocationBottom() {
        getWindow().setGravity(Gravity.BOTTOM);// 设置靠下显示
        // 设置动画
        getWindow().setWindowAnimations(R.style.dialogstyle);
        // 设置窗口大小
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * 设置窗口显示在中央
     */
    private void setLocationCenter() {// 设置动画
        // Called from onCreate after setContentView, so the window exists; the animation, gravity
        // and full-screen size are all applied before the dialog is shown.
        getWindow().setWindowAnimations(R.style.dialogstyleright);
        getWindow().setGravity(Gravity.CENTER);
        // 设置窗口大小
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

}
