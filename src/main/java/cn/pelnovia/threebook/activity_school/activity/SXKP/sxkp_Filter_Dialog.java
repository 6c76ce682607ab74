/*
 * Shows a full-screen filter dialog that builds up to four option groups from the lists in
 * content, each as a three-column grid with its title taken from the first item's S2. Tapping an
 * option moves the selected flag (B1) within that group and records the index in oldsele0 to
 * oldsele3. Index 0 counts as no filter. Search joins the S1 text of each group whose index is not
 * 0 with an HTML-coloured " | " separator, passes the string to onRight and dismisses. Reset
 * returns every group to index 0 and then runs search. concently exists only after onCreate, so
 * setContent must not be called before the dialog is created.
 */
package cn.pelnovia.threebook.activity_school.activity.SXKP;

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
import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_school.activity.Classes.scBaseDialog;
import cn.pelnovia.threebook.activity_school.adapter.scManJuageXXadapter;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class sxkp_Filter_Dialog extends scBaseDialog
{
    WindowManager windowManager;
    Display display;
    public LinearLayout concently;
    String connetString=" | ";
    /**
     * Separator placed between chosen values, so the string passed to onRight contains this font
     * markup.
     */
    String connet="<font color='#303F9F'>"+connetString+"</font>";
    TextView reset,search;
    RelativeLayout rootly,cancle;
    public ScrollView scrollView;
    public List<List<DemoBean>> content;
    public RecyclerView view_recy4;
    /**
     * Selected index per group; search skips any group whose index is still 0.
     */
    public int oldsele0=0,oldsele1=0,oldsele2=0,oldsele3=0;
    private Context mContext;
    OnDialogClickListener listener_dia;
    public  scManJuageXXadapter adapter0,adapter1,adapter2,adapter3;
    /**
     * Replaces the groups, puts every selection back to index 0 and rebuilds the rows; concently
     * is assigned in initview, so the dialog must already be created.
     */
    public void setContent(final List<List<DemoBean>> content) {
        this.content = content;
        oldsele0=0;
        oldsele1=0;
        oldsele2=0;
        oldsele3=0;
        concently.removeAllViews();
        for(int i=0;i<this.content.size();i++)
        {
            addview(i,this.content.get(i));
        }
    }
    public interface OnDialogClickListener {
        public void onLeft();

        public void onRight(String filterexamstatus);

        public void onDismiss();
    }
    /**
     * The context is cast to Activity here and to BaseActivity in addview, so it must be a
     * BaseActivity. content is stored before onCreate because initview builds the rows from it.
     */
    public sxkp_Filter_Dialog(Context context, int theme,List<List<DemoBean>> content, OnDialogClickListener listener) {
        this(context, theme);
        mContext = context;
        this.listener_dia = listener;
        this.content=content;
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }
    protected sxkp_Filter_Dialog(Context context, boolean cancelable,
                                 DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public sxkp_Filter_Dialog(Context context, int theme) {
        super(context, theme);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resourcescenterfliter);
        // Placement runs after setContentView so it applies to the window that now holds the
        // layout.
        setLocationCenter();
        initview();
    }
    public void initview()
    {
        scrollView= (ScrollView) findViewById(R.id.scrollView);
        rootly= (RelativeLayout) findViewById(R.id.rootly);
        reset= (TextView) findViewById(R.id.reset);
        search= (TextView) findViewById(R.id.search);
        cancle= (RelativeLayout) findViewById(R.id.cancle);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the groups that exist are reset; there may be fewer than four.
                if(content.size()>0)reset(oldsele0,0,content.get(0),adapter0,concently.getChildAt(0));
                if(content.size()>1)reset(oldsele1,0,content.get(1),adapter1,concently.getChildAt(1));
                if(content.size()>2)reset(oldsele2,0,content.get(2),adapter2,concently.getChildAt(2));
                if(content.size()>3)reset(oldsele3,0,content.get(3),adapter3,concently.getChildAt(3));
                // The indices are zeroed only after the reset calls, because each call needs the
                // old index to clear that item's flag.
                oldsele0=0;
                oldsele1=0;
                oldsele2=0;
                oldsele3=0;
                // With every index at 0, this sends an empty string to onRight and dismisses the
                // dialog.
                search.performClick();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays empty when nothing is selected, so onRight("") means no filter.
                String val="";
                if(oldsele0!=0||oldsele1!=0||oldsele2!=0||oldsele3!=0)
                {
                    // A group at index 0 adds nothing and is never read, so groups beyond
                    // content.size() are safe while their index stays 0. Example: oldsele0=2,
                    // oldsele1=0, oldsele2=1 gives S1(item 2) + connet + S1(item 1).
                    val=(oldsele0==0?"":content.get(0).get(oldsele0).getS1())
                            +(oldsele1==0?"":connet+content.get(1).get(oldsele1).getS1())
                            +(oldsele2==0?"":connet+content.get(2).get(oldsele2).getS1())
                            +(oldsele3==0?"":connet+content.get(3).get(oldsele3).getS1());
                    // When group 0 is unselected, the first value found brings a leading
                    // separator, and that separator is cut off here. Example: only oldsele2=1
                    // gives connet+"X", which becomes "X".
                    if(val.startsWith(connet))
                    {
                        val=val.substring(connet.length(),val.length());
                    }
                }
                listener_dia.onRight(val);
                dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Assigned after the listeners but before any row is added, because addview appends to it.
        concently= (LinearLayout) findViewById(R.id.content_ly);
        for(int i=0;i<content.size();i++)
        {
            addview(i,content.get(i));
        }
    }
    /**
     * Inflates one filter row for group finalI and adds it to concently.
     */
    public void addview(final int finalI,final  List<DemoBean> item) {
        final RelativeLayout fliterview= (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_rescenter_fliter, null);
        TextView title=fliterview.findViewById(R.id.title);
        title.setText(item.get(0).getS2());
        RecyclerView view_recy4;
        view_recy4=fliterview.findViewById(R.id.recy);
        // Three columns per row of options.
        view_recy4.setLayoutManager(new GridLayoutManager(mContext, 3));
        ((BaseActivity) mContext).makescrollerbetter(view_recy4);
        // Only group indices 0 to 3 get an adapter and click handling, matching the four oldsele
        // fields.
        if(finalI==0) {

            adapter0 = new scManJuageXXadapter(mContext, item, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int type) {
                    // Tapping the option that is already selected does nothing, so a choice can
                    // only be replaced, never cleared, from the grid.
                    if(position==oldsele0)return;
                    reset(oldsele0, position,item, adapter0,fliterview);
                    oldsele0=position;
                }
            });
            view_recy4.setAdapter(adapter0);
        }
        else if(finalI==1) {
            adapter1 = new scManJuageXXadapter(mContext, item, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int type) {
                    if(position==oldsele1)return;
                    reset(oldsele1, position,item, adapter1,fliterview);
                    oldsele1=position;
                }
            });
            view_recy4.setAdapter(adapter1);
        }
        else  if(finalI==2) {
            adapter2 = new scManJuageXXadapter(mContext, item, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int type) {
                    if(position==oldsele2)return;
                    reset(oldsele2, position,item, adapter2,fliterview);
                    oldsele2=position;
                }
            });
            view_recy4.setAdapter(adapter2);
        }
        else  if(finalI==3) {
            adapter3 = new scManJuageXXadapter(mContext, item, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int type) {
                    if(position==oldsele3)return;
                    reset(oldsele3, position,item, adapter3,fliterview);
                   oldsele3=position;
                }
            });
            view_recy4.setAdapter(adapter3);
        }
        concently.addView(fliterview);
        // A group with 0 or 1 option offers no choice, so its row is hidden.
        if(item.size()!=0&&item.size()!=1) {
            fliterview.setVisibility(View.VISIBLE);
        }
        else
        {
            fliterview.setVisibility(View.GONE);
        }
    }
    /**
     * Clears B1 on the old index and sets it on the new one, notifying both rows. Example:
     * reset(2, 0, …) unflags item 2 and flags item 0. It then applies the same rule as addview:
     * the row is hidden when the group has fewer than two items.
     */
    public void reset(int oldsele, int position, List<DemoBean> content ,scManJuageXXadapter adapter,View view)
    {
        content.get(oldsele).setB1(false);
        adapter.notifyItemChanged(oldsele);
        content.get(position).setB1(true);
        adapter.notifyItemChanged(position);
        if(content.size()!=0&&content.size()!=1) {
            view.setVisibility(View.VISIBLE);
        }
        else
        {
            view.setVisibility(View.GONE);
        }
    }
    /**
     * Fills the screen from the top-left with the top animation style.
     */
    public void setLocationTop() {
        getWindow().setGravity(Gravity.TOP|Gravity.LEFT);
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕的宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Spans the screen width, wraps its height and is anchored at the bottom.
     */
    private void setLocationBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕的宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
    /**
     * Fills the screen, centred, with the right-side animation style; onCreate uses this
     * placement.
     */
    private void setLocationCenter() {
        getWindow().setWindowAnimations(R.style.dialogstyleright);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕的宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }
}
