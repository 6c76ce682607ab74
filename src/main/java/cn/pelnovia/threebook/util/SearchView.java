/*
 * Builds a rounded search box in code: a weighted EditText followed by a "搜索" text button, with
 * the query routed through two optional callbacks stored on the view. The button and the
 * keyboard's search action both go through doSearch, which hands the trimmed text to the
 * ICallBack. A TextWatcher fires DataRefresh whenever the field becomes empty. Overriding
 * setOnClickListener turns the whole box into a tappable entry that cannot be typed into, and
 * passing null restores editing.
 */
package cn.pelnovia.threebook.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovia.threebook.listener.ICallBack;

/**
 * 搜索框：输入框 + "搜索" 按钮。点按钮或软键盘的搜索键时回调 ICallBack.searchAction；
 * 输入框被清空时回调 DataRefresh.refresh，让页面恢复全部数据。
 * 外部设置了 OnClickListener 时整块只作为入口按钮使用，输入框不可编辑。
 */
public class SearchView extends LinearLayout {

    public interface DataRefresh {
        void refresh();
    }

    private final EditText editText;
    private ICallBack callBack;
    private DataRefresh dataRefresh;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float dp = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#F2F2F2"));
        bg.setCornerRadius(18 * dp);
        setBackground(bg);
        setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setTextSize(14);
        editText.setHint("请输入搜索内容");
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 gives the field all the width left over after the button.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView search = new TextView(context);
        search.setText("搜索");
        search.setTextSize(14);
        search.setTextColor(Color.parseColor("#2F80ED"));
        search.setPadding((int) (8 * dp), (int) (6 * dp), 0, (int) (6 * dp));
        addView(search, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        search.setOnClickListener(v -> doSearch());
        // Only IME_ACTION_SEARCH is consumed. Other actions, such as a hardware Enter reported as
        // IME_NULL, return false and get the default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for any change that leaves the field empty, including setText("") from
                // code. Text of two spaces does not trigger it, although getSearchContent would
                // trim it to "".
                if (s.length() == 0 && dataRefresh != null) dataRefresh.refresh();
            }
        });
    }

    /**
     * Does nothing until setOnClickSearch has supplied a callback.
     */
    private void doSearch() {
        if (callBack != null) callBack.searchAction(getSearchContent());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The superclass constructor can reach this override before editText is assigned; in that
        // case only the outer view gets the listener.
        if (editText == null) return;
        editText.setFocusable(l == null);
        editText.setFocusableInTouchMode(l == null);
        // Taps on the non-focusable field are forwarded with this SearchView as the clicked view,
        // so the listener sees the same view whichever part was tapped.
        editText.setOnClickListener(l == null ? null : v -> l.onClick(this));
    }

    public void setOnClickSearch(ICallBack callBack) {
        this.callBack = callBack;
    }

    public void setDataRefresh(DataRefresh dataRefresh) {
        this.dataRefresh = dataRefresh;
    }

    public String getSearchContent() {
        // Leading and trailing whitespace is removed, so "  abc " searches for "abc".
        return editText.getText().toString().trim();
    }
}
