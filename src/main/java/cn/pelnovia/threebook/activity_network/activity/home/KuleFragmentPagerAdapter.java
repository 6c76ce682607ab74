/*
 * Adds no members: the constructor passes the FragmentManager straight to
 * scKuleFragmentPagerAdapter, so all paging behaviour comes from that class.
 */
package cn.pelnovia.threebook.activity_network.activity.home;

import androidx.fragment.app.FragmentManager;

import cn.pelnovia.threebook.activity_school.activity.home.scKuleFragmentPagerAdapter;

/**
 * 网络版的 Fragment 分页适配器：与学校版 scKuleFragmentPagerAdapter 相同（含 RefeshFragment 刷新标记接口），
 * 直接沿用其实现。
 */
public class KuleFragmentPagerAdapter extends scKuleFragmentPagerAdapter {
    public KuleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
