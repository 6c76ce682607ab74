/*
 * Edits one profile text value and hands it back to the caller as an activity result, with no
 * network call of its own. The "type" extra picks the mode. "1" sets the nickname title and hint
 * and adds an input filter that drops special characters and the listed symbol ranges; "2" sets
 * the school title and hint. The "oldname" extra prefills the field. Confirm returns the trimmed
 * text with result code 1001, and back leaves without setting a result.
 */
package cn.pelnovia.threebook.activity_network.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;

import com.android.lib.util.ScreenManager;

import common.android.https.response.NetworkOkHttpResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePerson_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {
    private static final String TAG = "CodeLogin_Activity";
    public ImageView navigation_title_bar_back;

    public TextView titleTextView;
    public Button forgetpassword_next_but;
    private EditText apply_username_input;
    private String type="";
    String oldname;

    @Override
    protected void initView() {
        // Both extras must be present, since type.equals and oldname.contains are called on them
        // directly.
        type = getIntent().getStringExtra("type");
        oldname = getIntent().getStringExtra("oldname");
        ((ImageView) findViewById(R.id.navigation_title_bar_back)).setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.titleTextView);
        // Any type other than "1" or "2" leaves the title and hint unchanged and installs no
        // filter.
        if (type.equals("1")){
            titleView.setText("修改昵称");
        }else if (type.equals("2")){
            titleView.setText("修改院校");
        }

        setTitle();
        setContent();
    }

    private void setTitle() {
        forgetpassword_next_but = (Button) findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);



    }

    private void setContent() {
        apply_username_input = (EditText) findViewById(R.id.apply_username_input);
        if (type.equals("1")){
            apply_username_input.setHint("请输入昵称");
            // Runs on each inserted chunk, not on the whole text. Returning "" discards the chunk;
            // returning null keeps it as typed.
            InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                // Only a chunk that is exactly one space is dropped; "a b" pasted at once passes
                // this check.
                if (source.toString().equals(" "))
                    return "";
                // 要过滤的字符
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source);
                // find matches anywhere in the chunk, so pasting "ab!" drops all three characters,
                // not just "!".
                if (matcher.find())
                    return "";
                // 要过滤的表情
                String expression = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
                Pattern pattern1 = Pattern.compile(expression, Pattern.UNICODE_CASE|Pattern.CASE_INSENSITIVE);
                Matcher matcher1 = pattern1.matcher(source);
                if (matcher1.find())
                    return "";
                return null;
            };
            // setFilters replaces any filters already set on the field with this single one.
            apply_username_input.setFilters(new InputFilter[]{filter});
        }else if (type.equals("2")){
            apply_username_input.setHint("请输入院校");
        }
        // setText also passes through the filter, so for type "1" an oldname containing a listed
        // character is dropped entirely and the field starts empty.
        apply_username_input.setText(oldname.contains("无")?"":oldname);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_title_bar_back:
                // No result is set on this path, so the caller receives the default canceled
                // result.
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
            case R.id.forgetpassword_next_but:
                View view = getCurrentFocus();
                if (null != view) {
                    hideKeyboard(view.getWindowToken());
                }

                if (apply_username_input.getText().toString().trim().equals("")) {
                    showToastMessage("请输入更改信息！");
                    break;
                }
                Intent intent=new Intent();
                intent.putExtra("type",type);
                intent.putExtra("content",apply_username_input.getText().toString().trim());
                // The caller learns the mode from the "type" extra and reads the new text from
                // "content".
                setResult(1001, intent);
                finish();

                break;
            default:
                break;
        }
    }


    @Override
    public void onDataSuccess(int requestCode, Object response, String requestStr) {
        // No request is sent from this screen, so this method and onDataFailure only close the
        // dialog and report errors.
        dismissLoadingDialog();
    }



    @Override
    public void onDataFailure(int requestCode, int responseCode, String error_msg, boolean isNetworkErr) {
        dismissLoadingDialog();
        commonFail(error_msg, isNetworkErr);
    }

    private void getYanzyzm() {

    }

    private void getRegisteryzm(){

    }

    //隐藏软键盘
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_updateinfo;
    }

    @Override
    protected void initData() {

    }

}
