/*
 * Callback for expanding or collapsing the child rows under an issue-type item in a list.
 */
package cn.pelnovia.threebook.activity_school.intface;

import cn.pelnovia.threebook.activity_school.activity.ManJuage.SQIssueTypesBean;

public interface ManJuageItemDataClickListener {

    //展开子布局子条目数据
    void onExpandChildren(SQIssueTypesBean item);

    //隐藏子布局子条目数据
    void onHideChildren(SQIssueTypesBean item);


}
