/*
 * Adds load-once-when-visible behavior on top of BaseFragment: onLazyLoad runs once the fragment
 * has been marked visible through setUserVisibleHint and its view has been created, and whichever
 * of the two comes last triggers it. After that, further triggers call stopLoad instead.
 * Destroying the view clears both flags, so a recreated view loads again.
 */
package cn.pelnovia.threebook.Base_element;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pelnovia.threebook.util.LogUtils;

public abstract class BaseLazyFragment extends BaseFragment {
    private Unbinder mButterKnife;                //用于解绑控件
    public boolean isLazyLoaded = false;       //懒加载已执行标志位
    public boolean isPrepared = false;         //界面加载完成标志位

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs BaseFragment's binding, initView and initData before isPrepared is set here.
        super.onViewCreated(view, savedInstanceState);

        mButterKnife = ButterKnife.bind(this, getView());
        isPrepared = true;                      //标志位，加载完成
        LogUtils.e("执行懒加载的第二步,界面加载完成！！！！！！");
        lazyLoad();
    }

//setUserVisibleHint()在fragment创建时会先被调用一次，传入isVisibleToUser = false
//    如果当前fragment可见，那么setUserVisibleHint()会再次被调用一次，传入isVisibleToUser = true
//    如果从可见->不可见，那么setUserVisibleHint()也会被调用，传入isVisibleToUser = false
//总结：setUserVisibleHint()除了fragment的可见状态发生变化时会被回调外，在new fragment()时也会被回调
//    如果我们需要在 Fragment 可见与不可见时干点事，用这个的话就会有多余回调了，那么就需要重新封装一个
    boolean ifShow = false;

    //    setUserVisibleHint方法不能确保调用时View已经被创建
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("setUserVisibleHint---" + isVisibleToUser);
        if (isVisibleToUser) {
            LogUtils.e("执行懒加载的第一步,当前fragment" + (isVisibleToUser ? "可见" : "不可见"));
            ifShow = isVisibleToUser;
            lazyLoad();
        }
    }

    private void lazyLoad() {
        //第一次可见开启加载
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            showFirstLoading();
            onLazyLoad();
            isLazyLoaded = true;
        } else if (isLazyLoaded) {
            stopLoad();
        }
    }

    //在onDestroyView方法中取消fragment与view的绑定
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        isLazyLoaded = false;
        isPrepared = false;
    }

    /**
     * 相应的 开启加载 与 停止加载
     */
    protected abstract void onLazyLoad();

    protected void stopLoad() {
    }

    protected void showFirstLoading() {
        LogUtils.e("第一次可见时show全局loading");
    }
}
