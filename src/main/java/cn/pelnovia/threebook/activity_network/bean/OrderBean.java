/*
 * Holds one order and reconciles its two item lists, items and ordersItem, which may arrive under
 * either name. Each list getter falls back to the other list when its own is null, and for
 * orderType 3 with no items it appends a generated item built from originalAmount, cuid and
 * orderNo. Because the getters change state, calling them in either order can leave both fields
 * pointing at one shared list, and later calls add nothing more because the list is then
 * non-empty. toString reads the ordersItem field directly, so it shows a generated item only after
 * a getter has run.
 */
package cn.pelnovia.threebook.activity_network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderBean implements Serializable {

    private int orderType;
    /**
     * An int, so fractional amounts cannot be stored here, unlike originalAmount, which is a
     * double.
     */
    private int preferentialAmount;
    private String cuid;
    private String orderNo;
    private Object payTime;
    private Object refundTime;
    private String orderStatus;
    private Object remark;
    private String userCuid;
    private String orderTime;
    private double originalAmount;
    private Object cancelTime;
    private String refAppuserId;
    private Object refThirdorder;
    private Object paymentMethod;
    private List<OrderItemBean> ordersItem;
    /**
     * Holds the same item data as ordersItem when the data arrives under this name; getItems fills
     * it from ordersItem when it is null, and the two may then be one list object.
     */
    private List<OrderItemBean> items;

    /**
     * A null ordersItem prints "null", like every other field.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "orderType=" + orderType +
                ", preferentialAmount=" + preferentialAmount +
                ", cuid='" + cuid + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", payTime=" + payTime +
                ", refundTime=" + refundTime +
                ", orderStatus='" + orderStatus + '\'' +
                ", remark=" + remark +
                ", userCuid='" + userCuid + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", originalAmount=" + originalAmount +
                ", cancelTime=" + cancelTime +
                ", refAppuserId='" + refAppuserId + '\'' +
                ", refThirdorder=" + refThirdorder +
                ", paymentMethod=" + paymentMethod +
                ", ordersItem=" + ordersItem +
                '}';
    }

    public List<OrderItemBean> getItems() {
        // Falling back shares the reference, so a later add through either field appears in both.
        if (items == null) {
            items = ordersItem;
        }
        // Orders of type 3 without items get a synthetic points item
        if (orderType == 3) {
            // The emptiness check runs after the fallback, so an empty list taken from ordersItem
            // receives the generated item, and ordersItem sees it too.
            if (items == null || items.size() == 0) {
                OrderItemBean item = new OrderItemBean();
                // The price is the full originalAmount; preferentialAmount plays no part.
                item.setGoodsPrice(originalAmount);
                // An empty string rather than null, so the generated item carries a non-null image
                // value.
                item.setGoodsImg("");
                // The cast applies after the multiplication:
                // originalAmount 12.9 gives "129" plus the suffix.
                item.setGoodsContent(((int) (originalAmount * 10)) + "积分");
                // Links the generated item back to this order through its cuid and orderNo.
                item.setOrderCuid(cuid);
                item.setOrderNo(orderNo);
                // A non-null empty list is reused, not replaced, so anyone already holding it sees
                // the new item.
                if (items == null) {
                    items = new ArrayList<>();
                }
                items.add(item);
            }
        }
        return items;
    }

    public void setItems(List<OrderItemBean> items) {
        this.items = items;
    }

    /**
     * Mirror of getItems, with the empty check and the append acting on ordersItem.
     */
    public List<OrderItemBean> getOrdersItem() {
        if (ordersItem == null) {
            ordersItem = items;
        }
        if (orderType == 3) {
            if (ordersItem == null || ordersItem.size() == 0) {
                OrderItemBean item = new OrderItemBean();
                item.setGoodsPrice(originalAmount);
                item.setGoodsImg("");
                item.setGoodsContent(((int) (originalAmount * 10)) + "积分");
                item.setOrderCuid(cuid);
                item.setOrderNo(orderNo);
                if (ordersItem == null) {
                    ordersItem = new ArrayList<>();
                    // Unlike getItems, this branch also gives the new list to items when items is
                    // null, so a later getItems returns that same list instead of building a
                    // second generated item.
                    if (items == null) {
                        items = ordersItem;
                    }
                }
                ordersItem.add(item);
            }
        }
        return ordersItem;
    }

    public void setOrdersItem(List<OrderItemBean> ordersItem) {
        this.ordersItem = ordersItem;
    }

    /**
     * Returns a boxed Integer from the int field, so the result is never null, while the setter
     * takes a primitive int.
     */
    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPreferentialAmount() {
        return preferentialAmount;
    }

    public void setPreferentialAmount(int preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Object getPayTime() {
        return payTime;
    }

    public void setPayTime(Object payTime) {
        this.payTime = payTime;
    }

    public Object getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(Object refundTime) {
        this.refundTime = refundTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getUserCuid() {
        return userCuid;
    }

    public void setUserCuid(String userCuid) {
        this.userCuid = userCuid;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(double originalAmount) {
        this.originalAmount = originalAmount;
    }

    public Object getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Object cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getRefAppuserId() {
        return refAppuserId;
    }

    public void setRefAppuserId(String refAppuserId) {
        this.refAppuserId = refAppuserId;
    }

    public Object getRefThirdorder() {
        return refThirdorder;
    }

    public void setRefThirdorder(Object refThirdorder) {
        this.refThirdorder = refThirdorder;
    }

    public Object getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Object paymentMethod) {
        this.paymentMethod = paymentMethod;
    }


}
