/*
 * Shows DemoBean rows as a numbered score sheet. Each row has a label and an editable score field.
 * While the sheet is not finished, typing a number stores it in that row's I1, and the sum of I1
 * over every row goes to the AfterEditClickListener. When ifFinished is set, the field shows F1
 * and is disabled. Each EditText keeps its current watcher in its own tag, so a recycled view
 * drops the previous row's watcher before its text is replaced. ifZu has a getter and setter, but
 * onBindData does not consult it.
 */
package cn.pelnovia.threebook.activity_school.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.pelnovia.threebook.Base_element.DemoBean;
import cn.pelnovia.threebook.R;

import com.android.lib.adapter.BaseRecyclerViewAdapter;
import com.android.lib.adapter.RecyclerViewHolder;

import java.util.List;

public class scSXGiveScore_Adapter extends BaseRecyclerViewAdapter<DemoBean> {
    public boolean ifZu = true;
    int lpwidth = 0;
    AfterEditClickListener listener;

    /**
     * Null goes to the base class as the view-click listener. Edits are reported only through the
     * AfterEditClickListener kept here, which is called on each accepted edit.
     */
    public scSXGiveScore_Adapter(Context context, List<DemoBean> data,AfterEditClickListener listener) {
        super(context, data, R.layout.adapter_man_sxgivescore, null);
        this.listener = listener;
    }

    public boolean isIfZu() {
        return ifZu;
    }

    public void setIfZu(boolean ifZu) {
        this.ifZu = ifZu;
    }

    public boolean isIfFinished() {
        return ifFinished;
    }

    public void setIfFinished(boolean ifFinished) {
        this.ifFinished = ifFinished;
    }
    public boolean ifFinished = false;

    @Override
    protected void onBindData(final RecyclerViewHolder holder, final DemoBean bean, final int position) {
        // Row numbers are 1-based, so position 0 shows "1".
        holder.setText(R.id.t1, position + 1 + "");
        holder.setText(R.id.t2, bean.getS1() );


        // A finished sheet shows the stored F1 value and locks the field. Otherwise the field
        // stays editable and shows the row's own I1.
        Object oldWatcher = ((EditText)holder.getView(R.id.e3)).getTag(R.id.e3);
        // The old watcher must come off before setText. Otherwise populating a recycled field
        // would fire a watcher still bound to the previous row's bean, overwriting that bean's I1
        // and reporting a wrong total.
        if (oldWatcher instanceof TextWatcher) {
            ((EditText)holder.getView(R.id.e3)).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // In the editable branch, an I1 of 0 is shown as an empty field rather than "0". Both
        // branches run before the new watcher is attached, so filling the field here triggers no
        // edit.
        if(ifFinished){
            ((EditText)holder.getView(R.id.e3)).setText(bean.getF1()+"");
            ((EditText)holder.getView(R.id.e3)).setEnabled(false);
        }else {
            ((EditText)holder.getView(R.id.e3)).setText(bean.getI1() == 0 ? "" : bean.getI1() + "");
            ((EditText)holder.getView(R.id.e3)).setEnabled(true);

        }
        // A fresh watcher is built on every bind and captures this bind's bean, so edits always
        // land on the row currently shown.
        TextWatcher watcher = new TextWatcher() {
            private  String before = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the text as it was before each change, so afterTextChanged can ignore
                // changes that end with identical text.
                before = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The outer if has no braces and governs the inner one. Empty or unchanged text
                // does nothing, so clearing the field leaves the previous I1 in place.
                // Integer.parseInt throws NumberFormatException for text that is not an int, such
                // as a value above 2147483647.
                if(!TextUtils.isEmpty(s.toString())&& !s.toString().equals(before) )
                if(!TextUtils.isEmpty(s.toString())){
                    bean.setI1(Integer.parseInt(s.toString()));
                    // The total is recomputed over all of mData rather than adjusted by the
                    // change. For example, rows holding 3, 0 and 5, with 4 typed into the second
                    // row, report 12. The loop variable shadows the captured bean.
                    int ss = 0;
                    for (DemoBean bean:mData) {
                        ss = ss + bean.getI1();
                    }
                    listener.afterEdit(ss);
                }
            }
        };
        ((EditText)holder.getView(R.id.e3)).addTextChangedListener(watcher);
        ((EditText)holder.getView(R.id.e3)).setTag(R.id.e3, watcher);
    }

    /**
     * Forwards a click, with the position and type fixed at construction, to the
     * OnViewClickListener when one is set. onBindData never attaches it.
     */
    static class ViewListener implements View.OnClickListener {
        int position, type;
        OnViewClickListener onViewClickListener;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }
    /**
     * Receives the sum of I1 across all rows after each accepted edit.
     */
    public interface AfterEditClickListener {
        void afterEdit(int score);
    }
}
