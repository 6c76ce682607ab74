/*
 * Shows a full-screen filter dialog in which each group of filter entries becomes a titled row
 * holding a three-column grid, and reports the picked names back through a listener. initview
 * wires the buttons and then builds one row per group into concently via addview. The first three
 * groups each get their own adapter and store the index of their picked entry, where index 0 means
 * no choice. Clicks on an entry go through reset, which moves the selected flag and refreshes the
 * adapter. The search button joins the picked names and hands them to onRight; the reset button
 * returns every group to index 0 and then fires search. The hosting context must be an
 * scResCentreActivity, because the code casts it to that, to BaseActivity and to Activity.
 */
package cn.pelnovia.threebook.activity_school.activity.TestScore;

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
import cn.pelnovia.threebook.activity_school.activity.Classes.scBaseDialog;
import cn.pelnovia.threebook.activity_school.activity.home.scResCentreActivity;
import cn.pelnovia.threebook.activity_school.adapter.scResCenterFliterAdapter;
import cn.pelnovia.threebook.activity_school.bean.scResCenterFliterBean;

import com.android.lib.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class sckule_ResourceCenterFilter_Dialog extends scBaseDialog {
    /**
     * Separator placed between picked names in the result string; it is wrapped in a font tag, so
     * the listener receives HTML-coloured separators.
     */
    String connetString=" | ";
    String connet="<font color='#303F9F'>"+connetString+"</font>";
    /**
     * Filter groups, one list per row; within a group, index 0 is the entry whose selection counts
     * as no choice.
     */
    public List<List<scResCenterFliterBean>> content;
    private Context mContext;
    RelativeLayout rootly, cancle;
    TextView reset, search;
    public RecyclerView view_recy4;
    public ScrollView scrollView;
    /**
     * Selected index per group: oldsele0 holds group 0, oldsele2 holds group 1 and oldsele3 holds
     * group 2, and 0 means the group's first entry.
     */
    public int oldsele0 = 0;
    public int oldsele1 = 0;
    public int oldsele2 = 0;
    public int oldsele3 = 0;
    /**
     * adapter0, adapter2 and adapter3 serve groups 0, 1 and 2; each stays null until its row is
     * built.
     */
    public scResCenterFliterAdapter adapter0, adapter1, adapter2, adapter3;
    OnDialogClickListener listener_dia;

    /**
     * Main constructor: keeps the groups and listener for onCreate, and casts the context to
     * Activity to read its window manager and default display.
     */
    public sckule_ResourceCenterFilter_Dialog(Context context, int themeResId,List<List<scResCenterFliterBean>> c, OnDialogClickListener listener_dia) {
        this(context,  themeResId);
        this.mContext = context;
        this.listener_dia = listener_dia;
        this.content = c;
        windowManager=((Activity)mContext).getWindowManager();
        display=windowManager.getDefaultDisplay();
    }

    protected sckule_ResourceCenterFilter_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context,cancelable,cancelListener);
    }

    public sckule_ResourceCenterFilter_Dialog(Context context, int themeResId) {
        super(context,themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resourcescenterfliter);
        setLocationCenter();
        initview();
    }

    public void initview() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        rootly = (RelativeLayout) findViewById(R.id.rootly);
        reset = (TextView) findViewById(R.id.reset);
        search = (TextView) findViewById(R.id.search);
        cancle = (RelativeLayout) findViewById(R.id.cancle);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group is reset only if its adapter exists and its row has been added; reset
                // moves the flag from the stored index back to index 0.
                if (adapter0 != null&&concently.getChildCount()>0) {
                    reset(oldsele0, 0, content.get(0), adapter0, concently.getChildAt(0));
                }
                if (adapter2 != null&&concently.getChildCount()>1) {
                    reset(oldsele2, 0, content.get(1), adapter2, concently.getChildAt(1));
                }
                if (adapter3 != null&&concently.getChildCount()>2) {
                    reset(oldsele3, 0, content.get(2), adapter3, concently.getChildAt(2));
                }
                // The last row is hidden here the same way group 1 hides it when its choice goes
                // back to entry 0.
                concently.getChildAt(concently.getChildCount()-1).setVisibility(View.GONE);//隐藏最后一个
                oldsele0 = 0;
                oldsele1 = 0;
                oldsele2 = 0;
                oldsele3 = 0;
                // Fires the search handler, which now sees every index at 0, so the listener
                // receives 全部 and the dialog closes.
                search.performClick();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String c = "";
                // "全部" only while no group has a choice: groups 0, 1 and 2 keep theirs in oldsele0,
                // oldsele2 and oldsele3.
                if (oldsele0 == 0&&oldsele2 == 0&&oldsele3 == 0) {
                    c = "全部";
                } else {
                    // With oldsele0=0, oldsele2=2 and oldsele3=1, this gives connet, then the name
                    // of group 1 entry 2, then connet, then the name of group 2 entry 1; the
                    // leading separator is cut below.
                    c = (oldsele0 == 0 ? "" : content.get(0).get(oldsele0).getName())
                            + (oldsele2 == 0 ? "" : connet+content.get(1).get(oldsele2).getName())
                            + (oldsele3 == 0 ? "" : connet+content.get(2).get(oldsele3).getName())
                    ;
                    // A leading separator is left over when group 0 has no choice, so it is
                    // stripped.
                    if(c.startsWith(connet)){
                        c=c.substring(connet.length(),c.length());
                    }
                }
                // onRight is the only listener method this dialog calls.
                listener_dia.onRight(c);
                dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Must be looked up before the loop, because addview appends each row to concently and the
        // group-1 setup reads its child count.
        concently = (LinearLayout) findViewById(R.id.content_ly);
        // Rows are added in group order, so child i of concently is the row of group i.
        for (int i = 0; i < content.size(); i++) {
            addview(i, content.get(i));
        }
    }

    public LinearLayout concently;

    /**
     * Builds one titled row for the group at addviewposition, binds a click handler that keeps one
     * entry selected, and appends the row to concently; groups past index 2 get a row with no
     * adapter.
     */
    public void addview(final int addviewposition, final List<scResCenterFliterBean> bean) {
        final RelativeLayout fliterview = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_rescenter_fliter, null);
        ((TextView) fliterview.findViewById(R.id.title)).setText(bean.get(0).getTitle());
        RecyclerView view = (RecyclerView) fliterview.findViewById(R.id.recy);
        // Entries are laid out three per line.
        view.setLayoutManager(new GridLayoutManager(mContext, 3));
        ((BaseActivity) mContext).makescrollerbetter(view);
        if (addviewposition == 0) {
            adapter0 = new scResCenterFliterAdapter(mContext, bean, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewposition) {
                    // Clicking the entry that is already selected does nothing.
                    if (position == oldsele0) return;
                    reset(oldsele0, position, bean, adapter0, fliterview);
                    oldsele0 = position;
                }
            });
            view.setAdapter(adapter0);
        } else if (addviewposition == 1) {
            adapter2 = new scResCenterFliterAdapter(mContext, bean, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewposition) {
                    if (position == oldsele2) return;
                    // A real choice in group 1 asks the activity for the tags tied to that entry;
                    // choosing entry 0 hides the last row, which is the tag row, instead.
                    if(position!=0){
                        ((scResCentreActivity)mContext).getSpecaTag(content.get(addviewposition).get(position).getTag());
                    }else {
                        concently.getChildAt(concently.getChildCount()-1).setVisibility(View.GONE);//隐藏最后一个
                    }
                    reset(oldsele2, position, bean, adapter2, fliterview);
                    oldsele2 = position;
                }
            });
            view.setAdapter(adapter2);
            // Applies the activity's initial position for group 1 while building the row, but only
            // when majortype and its cuid are set. The tag row is built after this one (hidden while
            // it holds only "全部"), so the last row is hidden here only once the tag row exists.
            if(((scResCentreActivity)mContext).majortype!=null&&((scResCentreActivity)mContext).majortype.getCuid()!=null){
                if(((scResCentreActivity)mContext).majortype.getInitpostion()!=0){
                    ((scResCentreActivity)mContext).getSpecaTag(content.get(addviewposition).get(((scResCentreActivity)mContext).majortype.getInitpostion()).getTag());
                }else if (concently.getChildCount()>2) {
                    concently.getChildAt(concently.getChildCount()-1).setVisibility(View.GONE);//隐藏最后一个
                }
                // Marks the initial entry as selected; reset first clears the flag at the current
                // oldsele2.
                reset(oldsele2, ((scResCentreActivity)mContext).majortype.getInitpostion(), bean, adapter2, fliterview);
                oldsele2 =((scResCentreActivity)mContext).majortype.getInitpostion();
            }
        } else if (addviewposition == 2) {
            // Keeps the group-2 grid reachable through view_recy4.
            view_recy4 = view;
            adapter3 = new scResCenterFliterAdapter(mContext, bean, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int viewposition) {
                    if (position == oldsele3) return;
                    reset(oldsele3, position, bean, adapter3, fliterview);
                    oldsele3 = position;
                }
            });
            view.setAdapter(adapter3);
        }
        concently.addView(fliterview);
        // A group with one entry or none offers nothing to choose, so its row is hidden.
        if(bean.size() == 0||bean.size() == 1){
            fliterview.setVisibility(View.GONE);
        }else{
            fliterview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新内容
     *
     * @param oldposition
     * @param currentposition
     * @param list
     * @param adapter
     * @param currentView
     */
    public void reset(int oldposition, int currentposition, List<scResCenterFliterBean> list, scResCenterFliterAdapter adapter, View currentView) {
        // Moves the selected flag from oldposition to currentposition and refreshes both items.
        // The clear runs before the set, so when the indices are equal, as when a group already at
        // 0 is reset, the entry still ends up selected. Both indices must lie inside list. The row
        // is then shown or hidden by the same one-entry rule as in addview.
        list.get(oldposition).setIfsele(false);
        adapter.notifyItemChanged(oldposition);
        list.get(currentposition).setIfsele(true);
        adapter.notifyItemChanged(currentposition);
        if(list.size() == 0||list.size() == 1){
            currentView.setVisibility(View.GONE);
        }else{
            currentView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Alternate placement: a full-screen window anchored top-left, using the top animation style.
     */
    public void setLocationTop(){
        getWindow().setGravity(Gravity.TOP|Gravity.LEFT);
        getWindow().setWindowAnimations(R.style.dialogstyletop);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }
    /**
     * Alternate placement: a full-width window at the bottom whose height follows its content.
     */
    private void setLocationBottom(){
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
    /**
     * Placement used by onCreate: full-screen and centred, with the right-side animation style.
     */
    private void setLocationCenter(){
        getWindow().setWindowAnimations(R.style.dialogstyleright);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }
    /**
     * Receives the dialog's result; onRight gets the joined selection string, or 全部 when nothing
     * is picked.
     */
    public interface OnDialogClickListener {
        void onRight(String allselectname);
        void onLeft();
        void onDismiss();
    }

    /**
     * Set only by the main constructor.
     */
    WindowManager windowManager;
    Display display;
}
