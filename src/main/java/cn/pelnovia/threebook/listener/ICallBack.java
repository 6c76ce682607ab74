package cn.pelnovia.threebook.listener;

/**
 * 描   述：adapter回调 activity等外界进行处理
 */
public interface ICallBack {
    /**
     * 搜索
     * @param s
     */
    void searchAction(String s);
}
