/*
 * Edits one text value, a nickname when the intent extra "type" is "1" or a school when it is "2",
 * starting from the "oldname" extra. On the submit tap the trimmed text goes back to the caller
 * with result code 1001 and extras "type" and "content", and the activity finishes. The back icon
 * instead leaves through ScreenManager without setting a result. initView reads both extras before
 * setContent uses them, so the caller must supply them.
 */
package cn.pelnovia.threebook.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity.BaseActivity;

import com.android.lib.util.ScreenManager;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePerson_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "CodeLogin_Activity";
    private String type = "";
    private EditText apply_username_input;
    String oldname;
    public TextView titleTextView;
    public ImageView navigation_title_bar_back;

    @Override
    protected void initView() {
        // type.equals and oldname.contains are called on these values later, so both extras must
        // be present.
        type = getIntent().getStringExtra("type");
        oldname = getIntent().getStringExtra("oldname");

        ((ImageView) findViewById(R.id.navigation_title_bar_back)).setOnClickListener(this);

        TextView titleView = findViewById(R.id.titleTextView);
        // Only "1" and "2" set a title; any other type leaves the title view as the layout defines
        // it.
        if (type.equals("1")) {
            titleView.setText("修改昵称");
        } else if (type.equals("2")) {
            titleView.setText("修改院校");
        }

        setTitle();
        setContent();
    }

    @Override
    protected void initData() {

    }

    /**
     * Submit button, assigned in setTitle and routed to onClick.
     */
    public Button forgetpassword_next_but;

    private void setTitle() {
        forgetpassword_next_but = (Button) findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
    }

    private void setContent() {
        apply_username_input = (EditText) findViewById(R.id.apply_username_input);
        // The input filter is installed only for the nickname case.
        if (type.equals("1")) {
            apply_username_input.setHint("请输入昵称");
            // Rejects spaces, punctuation and emoji in nicknames
            InputFilter emojiFilter = new InputFilter() {
                Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Pattern chinese = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.toString().equals(" "))
                        return "";
                    Matcher chineseMatcher = chinese.matcher(source);
                    if (chineseMatcher.find())
                        return "";
                    Matcher emojiMatcher = emoji.matcher(source);
                    if (emojiMatcher.find())
                        return "";
                    return null;
                }
            };
            // setFilters replaces the field's filter list, leaving this as its only filter.
            apply_username_input.setFilters(new InputFilter[]{emojiFilter});
        } else if (type.equals("2")) {
            // The school field gets a hint but no input filter.
            apply_username_input.setHint("请输入院校");
        }
        // An old value containing that character starts the field empty so the hint shows;
        // otherwise the old value is prefilled.
        apply_username_input.setText(oldname.contains("无") ? "" : oldname);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpassword_next_but:
                View view = getCurrentFocus();
                if (view != null) hideKeyboard(view.getWindowToken());
                // Trimmed empty input shows a toast and sets no result.
                if (apply_username_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入更改信息！");
                    return;
                }

                // The caller tells the edit apart by result code 1001 and the "type" extra, and
                // reads the trimmed text from "content".
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("content", apply_username_input.getText().toString().trim());
                setResult(1001, intent);
                finish();
                break;
            // No result is set on this path, so the caller gets the default cancelled result
            // rather than 1001.
            case R.id.navigation_title_bar_back:
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
        }
    }

    /**
     * Both callbacks only close the loading dialog; a failure also passes its message to
     * commonFail.
     */
    @Override
    public void onDataSuccess(int requestCode, Object responseObj, String responseString) {
        dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int requestCode, int state, String errorMsg, boolean canShowError) {
        dismissLoadingDialog();
        commonFail(errorMsg, canShowError);
    }

    /**
     * A null token does nothing; HIDE_NOT_ALWAYS hides the keyboard unless it was shown with
     * SHOW_FORCED.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getYanzyzm() {

    }

    private void getRegisteryzm() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updateinfo;
    }
}
