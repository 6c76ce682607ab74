/*
 * Acts both as the page response and as each question on the page, since it extends QQuestionBean
 * and its page holds elements of its own type.
 */
package cn.pelnovia.threebook.activity_school.bean;

import cn.pelnovia.threebook.Base_element.PagesDataBaseBean;

/**
 * 三级目录分页试题：num 为已做到的题号，qQuestionbanks 为本页试题。
 * 试题项本身也是本类（继承 QQuestionBean），调用方把缓存里的题目强转回本类。
 */
public class ThreeFlorPageTestBean extends QQuestionBean {
    private int num;
    /**
     * Null until filled. Its raw-typed getter means the element type is not checked at compile
     * time.
     */
    private PagesDataBaseBean<ThreeFlorPageTestBean> qQuestionbanks;

    public int getNum() { return num; }

    /** 原始类型返回，getResult() 可直接交给 List&lt;QQuestionBean&gt; 的调用方 */
    @SuppressWarnings("rawtypes")
    public PagesDataBaseBean getQQuestionbanks() { return qQuestionbanks; }
}
