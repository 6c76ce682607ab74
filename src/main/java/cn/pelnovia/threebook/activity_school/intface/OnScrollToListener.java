/*
 * Callback that asks the listener to scroll to a given list index.
 */
package cn.pelnovia.threebook.activity_school.intface;

public interface OnScrollToListener {
    void scrollTo(int mRecyclerIndex);
}
