/*
 * Base for the app's fragments: onCreateView inflates the subclass layout, and onViewCreated binds
 * its views, creates RxPermissions for the host activity, then calls initView and initData in that
 * order. The binding is released when the view is destroyed, or at the latest in onDestroy.
 * ErrLoginAction turns server error text into a toast or a return to the login screen, and
 * getLongJson splits long text.
 */
package cn.pelnovia.threebook.Base_element;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pelnovia.threebook.activity_network.activity.login.CodeLogin_Activity;
import cn.pelnovia.threebook.activity_network.bean.kule_UserBean;
import cn.pelnovia.threebook.util.LogUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class BaseFragment extends Fragment {

    private Unbinder mButterKnife;
    public RxPermissions rxPermissions;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        // Views are unbound each time the fragment's view is destroyed.
        if (mButterKnife != null) {
            mButterKnife.unbind();
            // Nulling the field makes the check in onDestroy skip a second unbind.
            mButterKnife = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Any binding still held when the fragment is destroyed is released here.
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mButterKnife = ButterKnife.bind(this, getView());
        rxPermissions = new RxPermissions(getActivity());
        LogUtils.e("2222执行懒加载的第二步,界面加载完成！！！！！！");
        initView(getView());
        initData();
    }

    public void ErrLoginAction(String err) {
        // Messages containing "服务异常" are only logged. A message containing both "登录已失效" and
        // "没有访问权限" shows a toast, replaces the application's login bean with an empty
        // kule_UserBean, calls setUser and opens CodeLogin_Activity, going through the parent
        // fragment's activity when this fragment is nested. Any other message is only toasted. The
        // host must be a BaseActivity, or the casts throw.
        if (err.contains("服务异常")) {
            LogUtils.e("服务异常");
            return;
        }
        if (err.contains("登录已失效") && err.contains("没有访问权限")) {
            if (getParentFragment() != null) {
                ((BaseActivity) getParentFragment().getActivity()).showToastMessage(err);
                ((BaseActivity) getParentFragment().getActivity()).appl.loginbean = new kule_UserBean();
                ((BaseActivity) getParentFragment().getActivity()).appl.setUser();
                ((BaseActivity) getParentFragment().getActivity()).startActivity(new Intent(getParentFragment()
                        .getActivity(), CodeLogin_Activity.class));
            } else {
                ((BaseActivity) getActivity()).showToastMessage(err);
                ((BaseActivity) getActivity()).appl.loginbean = new kule_UserBean();
                ((BaseActivity) getActivity()).appl.setUser();
                ((BaseActivity) getActivity()).startActivity(new Intent(getActivity(), CodeLogin_Activity.class));
            }

        }
        else {
            ((BaseActivity) getActivity()).showToastMessage(err);
        }
    }

    //确保接口中返回的长文是全文
    public String getLongJson(String longtext){
        // Same chunking as in BaseActivity: "\n" goes between consecutive 3000-character chunks,
        // so 7000 characters get two breaks.
        int len=longtext.length()/3000;
        int ewai=0;
        if (longtext.length()%3000>0){
            ewai=1;
        }

        int length=len+ewai;
        String json="";
        for (int m=0;m<length;m++){
            if (m==length-1){
                json+=longtext.substring(m*3000, longtext.length());
            }else{
                json+=longtext.substring(m*3000, (m+1)*3000) +"\n";
            }
        }
        return json;
    }
}
