package cn.pelnovia.threebook.activity_network.bean;

import cn.pelnovia.threebook.activity_school.bean.scLiveShowBean;
import java.io.Serializable;

/**
 * A live show; same fields as the school edition's scLiveShowBean.
 */
public class LiveShowBean extends scLiveShowBean implements Serializable {
}
