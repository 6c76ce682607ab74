/*
 * Shows a full-screen filter dialog with one titled, three-column grid for each group in content,
 * and reports the chosen pair back through OnDialogClickListener. Build it with the four-argument
 * constructor, because that is where the context, listener and groups are stored. onCreate then
 * places the window, and initview builds one row per group. Only groups 0 and 1 get adapters and
 * click handling. Their selected positions live in oldsele0 and oldsele1 and are mirrored in each
 * bean's B1 flag. The search button turns the two selections into one string, passes it to onRight
 * and dismisses the dialog.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

public class sckule_ManJuage_XXFilter_Dialog extends scBaseDialog {
    TextView reset, search;
    /**
     * Separator placed between the two selected labels; it is an HTML font tag carrying a color,
     * not plain text.
     */
    String connet = "<font color='#303F9F'> | </font>";
    RelativeLayout rootly, cancle;
    public LinearLayout concently;
    public ScrollView scrollView;
    public RecyclerView view_recy4;
    public scManJuageXXadapter adapter0, adapter1;
    /**
     * Indexes of the selected item in groups 0 and 1. Both start at 0, and when both are 0 search
     * treats that as no filter.
     */
    public int oldsele0 = 0, oldsele1 = 0;
    private Context mContext;
    OnDialogClickListener listener_dia;
    /**
     * Filter groups: each inner list is one row of options, and its first bean also supplies the
     * row title. reset and search read indexes 0 and 1 directly, so at least two non-empty groups
     * are expected.
     */
    public List<List<DemoBean>> content;
    WindowManager windowManager;
    Display display;

    public interface OnDialogClickListener {
        void onLeft();

        void onRight(String string);

        void onDismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_resourcescenterfliter);

        // Makes the dialog fill the screen, centered, with the right-side animation style.
        setLocationCenter();
        initview();
    }

    public void initview() {
        scrollView = findViewById(R.id.scrollView);
        rootly = findViewById(R.id.rootly);
        reset = findViewById(R.id.reset);
        search = findViewById(R.id.search);
        cancle = findViewById(R.id.cancle);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves each group's highlight back to item 0, then reuses the search handler so
                // the listener receives the fixed all-items text and the dialog closes. For
                // example, with selections 2 and 1, items 2 and 1 lose B1, both item 0s gain it,
                // and onRight gets the all-items string.
                reset(oldsele0, 0, content.get(0), adapter0, concently.getChildAt(0));
                reset(oldsele1, 0, content.get(1), adapter1, concently.getChildAt(1));
                oldsele0 = 0;
                oldsele1 = 0;
                search.performClick();
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s;
                // When both groups are at index 0 nothing was narrowed, so a fixed text replaces
                // the joined labels. If only one group is at 0, that group's first label still
                // appears, e.g. group 0 item 0 label, separator, group 1 item 2 label.
                if (oldsele0 == 0 && oldsele1 == 0) {
                    s = "全部";
                } else
                    s = content.get(0).get(oldsele0).getS1() + connet + content.get(1).get(oldsele1).getS1();
                listener_dia.onRight(s);
                dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tapping the backdrop behaves like the cancel button: the dialog closes and onRight is
        // not called.
        rootly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle.performClick();
            }
        });

        // concently is only assigned here, so setContent works only after onCreate has run.
        concently = findViewById(R.id.content_ly);
        for (int i = 0; i < content.size(); i++) {
            addview(i, content.get(i));
        }


    }

    /**
     * Replaces the groups and rebuilds every row. The previous selection indexes are kept, so they
     * must still fall inside the new lists before search is pressed.
     */
    public void setContent(List<List<DemoBean>> content) {
        this.content = content;
        concently.removeAllViews();
        for (int i = 0; i < this.content.size(); i++) {
            addview(i, this.content.get(i));
        }

    }

    /**
     * Inflates one filter row for the group at index, titles it from the first bean's S2, and lays
     * its options out three per line. mContext must be the BaseActivity passed to the
     * four-argument constructor, both for inflation and for the makescrollerbetter call.
     */
    public void addview(int index, List<DemoBean> bean) {
        RelativeLayout fliterview = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_rescenter_fliter, null);
        if (!bean.isEmpty())
            ((TextView) fliterview.findViewById(R.id.title)).setText(bean.get(0).getS2());
        RecyclerView view = fliterview.findViewById(R.id.recy);

        view.setLayoutManager(new GridLayoutManager(mContext, 3));
        ((BaseActivity) mContext).makescrollerbetter(view);

        if (index == 0) {
            adapter0 = new scManJuageXXadapter(mContext, bean, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int type) {
                    // Tapping the already selected item does nothing, which avoids two redundant
                    // item refreshes.
                    if (position == oldsele0)
                        return;
                    reset(oldsele0, position, bean, adapter0, fliterview);
                    oldsele0 = position;
                }
            });
            view.setAdapter(adapter0);
        } else if (index == 1) {
            adapter1 = new scManJuageXXadapter(mContext, bean, new BaseRecyclerViewAdapter.OnViewClickListener() {
                @Override
                public void onViewClick(int position, int type) {
                    if (position == oldsele1)
                        return;
                    reset(oldsele1, position, bean, adapter1, fliterview);
                    oldsele1 = position;
                }
            });
            view.setAdapter(adapter1);
        }

        concently.addView(fliterview);
        // A group with zero or one option offers no choice, so its row is hidden.
        if (bean.size() == 0 || bean.size() == 1)
            fliterview.setVisibility(View.GONE);
        else
            fliterview.setVisibility(View.VISIBLE);
    }


    /**
     * Clears the B1 flag on the old item, sets it on the new one, and refreshes only those two
     * rows. When oldsele equals now the item ends up selected, because the set comes after the
     * clear. Both indexes must be within bean; on an empty list get throws.
     */
    public void reset(int oldsele, int now, List<DemoBean> bean, scManJuageXXadapter adapter, View fliterview) {
        bean.get(oldsele).setB1(false);
        adapter.notifyItemChanged(oldsele);

        bean.get(now).setB1(true);
        adapter.notifyItemChanged(now);

        if (bean.size() == 0 || bean.size() == 1)
            fliterview.setVisibility(View.GONE);
        else
            fliterview.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the screen anchored at the top-left, using the top animation style.
     */
    public void setLocationTop() {
        Window win = getWindow();
        win.setGravity(Gravity.LEFT | Gravity.TOP);
        win.setWindowAnimations(R.style.dialogstyletop);// 添加动画
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Pins the dialog to the bottom at full width and at its content's height.
     */
    private void setLocationBottom() {
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialogstyle);// 添加动画
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

    }

    private void setLocationCenter() {
        Window win = getWindow();
        win.setWindowAnimations(R.style.dialogstyleright);// 添加动画
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }


    protected sckule_ManJuage_XXFilter_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Main constructor: stores the context, listener and groups that onCreate and addview rely on.
     * The context must be an Activity for the window manager lookup.
     */
    public sckule_ManJuage_XXFilter_Dialog(Context context, int themeResId, List<List<DemoBean>> content, OnDialogClickListener listener) {
        this(context, themeResId);
        this.mContext = context;
        this.listener_dia = listener;
        this.content = content;
        windowManager = ((Activity) mContext).getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Sets only the theme, leaving mContext, content and the listener unset, though initview and
     * addview need them.
     */
    public sckule_ManJuage_XXFilter_Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }


}
