package cn.pelnovia.threebook.Base_element;

import java.io.Serializable;

/**
 * Paged test reply: totalCount questions in all, data holds this page.
 */
public class TestPagesDataBaseBean<T> implements Serializable {
    private int totalCount;
    private T data;

    public int getTotalCount() {
        return totalCount;
    }

    public T getData() {
        return data;
    }
}
