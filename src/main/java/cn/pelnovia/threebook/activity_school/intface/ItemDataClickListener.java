/*
 * Callback for expanding or collapsing the child rows under an exercise-home list item.
 */
package cn.pelnovia.threebook.activity_school.intface;

import cn.pelnovia.threebook.activity_school.bean.scExerHomeListBean;

public interface ItemDataClickListener {

    //展开子布局子条目数据
    void onExpandChildren(scExerHomeListBean item);

    //隐藏子布局子条目数据
    void onHideChildren(scExerHomeListBean item);


}
