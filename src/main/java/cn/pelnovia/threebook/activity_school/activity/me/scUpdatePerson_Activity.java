/*
 * Lets the user edit one profile text value, either a nickname or a school, and hands the trimmed
 * result back to the calling screen rather than sending it anywhere. The caller chooses the mode
 * with the "type" extra ("1" or "2") and passes the current value in "oldname". initView reads
 * both and sets the title, then setContent uses the same type to pick the hint, the input filter
 * and the starting text. The confirm button returns result code 1001 with "type" and "content"
 * extras and finishes. The back button finishes without setting a result.
 */
package cn.pelnovia.threebook.activity_school.activity.me;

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

public class scUpdatePerson_Activity extends BaseActivity implements View.OnClickListener, NetworkOkHttpResponse {

    private static final String TAG = "CodeLogin_Activity";
    private EditText apply_username_input;
    public Button forgetpassword_next_but;
    public ImageView navigation_title_bar_back;
    public TextView titleTextView;
    private String type = "";
    String oldname;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_updateinfo;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Both extras must be present, because a missing "type" or "oldname" makes the equals or
        // contains calls here and in setContent throw. A type other than "1" or "2" leaves the
        // default title and hint unchanged.
        type = getIntent().getStringExtra("type");
        oldname = getIntent().getStringExtra("oldname");
        ((ImageView) findViewById(R.id.navigation_title_bar_back)).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.titleTextView);
        if(type.equals("1")){
            title.setText("修改昵称");
        }else if(type.equals("2")){
            title.setText("修改院校");
        }
        setTitle();
        setContent();
    }
    /**
     * Only finds the confirm button and routes its clicks to onClick.
     */
    private void setTitle(){
        forgetpassword_next_but = (Button) findViewById(R.id.forgetpassword_next_but);
        forgetpassword_next_but.setOnClickListener(this);
    }
    private void setContent() {
        apply_username_input = (EditText) findViewById(R.id.apply_username_input);
        if(type.equals("1")){
            apply_username_input.setHint("请输入昵称");
            /**
             * 输入框内容过滤
             * 过滤空格、特殊字符和表情
             */
            InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                // Android passes each inserted chunk to the filter; returning "" drops the whole
                // chunk and returning null accepts it unchanged. Only a chunk that is exactly one
                // space is caught by this check, so "a b" pasted at once gets past it.
                if (source.toString().equals(" ")) return "";
                //过滤特殊字符
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // find() matches anywhere in the chunk, so a paste like "abc!" is rejected as a
                // whole, not just the "!".
                if (matcher.find()) return "";
                //过滤 Emoj 表情
                String emoj = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
                Pattern pattern1 = Pattern.compile(emoj, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher matcher1 = pattern1.matcher(source.toString());
                if (matcher1.find()) return "";
                return null;
            };
            // setFilters replaces every filter set earlier, including one from a maxLength layout
            // attribute; this happens in nickname mode only.
            apply_username_input.setFilters(new InputFilter[]{filter});
        }else if(type.equals("2")){
            apply_username_input.setHint("请输入院校");
        }
        // Any old value that contains the character 无 anywhere, such as "无" or "暂无", starts the
        // field empty; any other value prefills it.
        if(oldname.contains("无")){
            apply_username_input.setText("");
        }else{
            apply_username_input.setText(oldname);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forgetpassword_next_but:
                // The keyboard is hidden before the empty check, so it also closes when the toast
                // is shown.
                View view = getCurrentFocus();
                if (view != null) {
                    hideKeyboard(view.getWindowToken());
                }
                // Input made only of whitespace counts as empty and keeps the screen open.
                if(apply_username_input.getText().toString().trim().equals("")){
                    showToastMessage("请输入更改信息！");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("type",type);
                intent.putExtra("content",apply_username_input.getText().toString().trim());
                // The caller identifies this result by code 1001 and receives a value that is
                // already trimmed.
                setResult(1001,intent);
                finish();
                break;
            case R.id.navigation_title_bar_back:
                // No result is set on this path, so the caller sees Android's default canceled
                // result.
                ScreenManager.getScreenManager().goBlackPage();
                finish();
                break;
        }
    }

    @Override
    public void onDataSuccess(int requestCode, Object tag, String data) {
        // This screen sends no request of its own, so its callbacks only close the loading dialog
        // or report the failure.
        dismissLoadingDialog();
    }

    @Override
    public void onDataFailure(int requestCode, int errorCode, String errorMsg, boolean flag) {
        dismissLoadingDialog();
        commonFail(errorMsg, flag);
    }

    private void getYanzyzm() {
    }

    private void getRegisteryzm() {

    }

    //隐藏键盘
    private void hideKeyboard(IBinder token) {
        // A null token, as from a focused view not attached to a window, is ignored.
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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
}
