/*
 * Entry screen that offers the login choices. initView looks up the code-login button, the
 * account-login text and wx_login_image, and makes this activity the click listener for them.
 * onClick turns the tapped view's ID into an Intent for the account-login or code-login screen and
 * starts it through ScreenManager's startPage. The views are fetched with findViewById rather than
 * by binding.
 */
package cn.pelnovia.threebook.activity_network.activity;

import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovia.threebook.Base_element.BaseActivity;
import cn.pelnovia.threebook.R;
import cn.pelnovia.threebook.activity_network.activity.login.AccountLogin_Activity;
import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;

import com.android.lib.util.ScreenManager;

public class FirstPage_Activity extends BaseActivity implements View.OnClickListener {

   @Override
   protected void initView() {
      setTitle();
      setContent();
   }

   private void setTitle() {
      // Each field is assigned before its listener is set, because setOnClickListener dereferences
      // the field just found.
      msg_yanzmlogin = (Button) findViewById(R.id.msg_yanzmlogin);
      msg_yanzmlogin.setOnClickListener(this);
      account_login = (TextView) findViewById(R.id.account_login);
      account_login.setOnClickListener(this);
      wx_login_image = (ImageView) findViewById(R.id.wx_login_image);
      wx_login_image.setOnClickListener(this);
   }

   private void setContent() {
      //事件暂为空
   }

   /**
    * 内容部分
    */

   public ImageView wx_login_image;
   public TextView account_login;
   public Button msg_yanzmlogin;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_firstpage;
   }

   @Override
   protected void initData() {
   }

   @Override
   public void onClick(View view) {
      Intent intent;
      // Only the two login views have cases here; any other ID starts nothing.
      switch (view.getId()) {
         case R.id.account_login:
            intent = new Intent(this, AccountLogin_Activity.class);
            ScreenManager.getScreenManager().startPage(this, intent, false);
            break;
         case R.id.msg_yanzmlogin:
            intent = new Intent(this, CodeLogin_Activity.class);
            ScreenManager.getScreenManager().startPage(this, intent, false);
            break;
      }
   }

   private void hideKeyboard(IBinder token) {
      if (token != null) {
         InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
         im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
   }
}
