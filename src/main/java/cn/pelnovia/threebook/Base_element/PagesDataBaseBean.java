package cn.pelnovia.threebook.Base_element;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list reply (the data of kule_BaseBean): totalCount rows in totalPages pages; the rows come in data or result.
 */
public class PagesDataBaseBean<T> implements Serializable {
    private int totalCount;
    private int totalPages;
    private List<T> data;
    private List<T> result;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getResult() {
        return result;
    }
}
