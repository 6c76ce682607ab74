/*
 * Holds one list, created empty and never replaced. getList returns that same list, so callers
 * fill it in place.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListObjectBean implements Serializable {
    List<Object> list = new ArrayList<>();

    public List<Object> getList() {
        return list;
    }
}
