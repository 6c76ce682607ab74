/*
 * Models an order and its item list, and adds one item when a type-3 order arrives with none. The
 * two list fields, items and ordersItem, are read through getters that each adopt the other
 * field's list when their own is null, so both usually end up pointing at the same list object.
 * Calling either getter can therefore change the bean. toString prints ordersItem as it stands at
 * that moment, so its output can differ before and after a getter call.
 */
package cn.pelnovia.threebook.activity_school.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class scOrderBean implements Serializable {

    private int orderType;
    private int preferentialAmount;
    private String cuid;
    private String orderNo;
    /**
     * payTime, refundTime, remark, cancelTime, refThirdorder and paymentMethod are Object-typed,
     * so they hold whatever value was set, with no type check.
     */
    private Object payTime;
    private Object refundTime;
    private String orderStatus;
    private Object remark;
    private String userCuid;
    private String orderTime;
    /**
     * A double, while preferentialAmount is an int. The type-3 fill in both getters copies this
     * value into the synthetic item's price.
     */
    private double originalAmount;
    private Object cancelTime;
    private String refAppuserId;
    private Object refThirdorder;
    private Object paymentMethod;
    private List<scOrderItemBean> ordersItem;

    private List<scOrderItemBean> items;

    @Override
    public String toString() {
        // Reads the ordersItem field directly, not through getOrdersItem. The fallback to items
        // does not apply here, and a null ordersItem prints "null".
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

    public List<scOrderItemBean> getItems() {

        // Adopting ordersItem shares the same list object, so an item added next also appears
        // through getOrdersItem.
        if(items==null){
            items=ordersItem;
        }
        // orders of type 3 without items get one synthetic item built from the order amount
        if (orderType==3&&(items==null||items.size()==0)){
            // When both fields are null, the new list goes to items only. A later getOrdersItem
            // then adopts it, finds it non-empty, and adds nothing more.
            if(items==null){
                items=new ArrayList<>();
            }
            scOrderItemBean scOrderItemBean=new scOrderItemBean();
            scOrderItemBean.setGoodsPrice(originalAmount);
            scOrderItemBean.setGoodsImg("");
            // The cast applies after the multiply. For originalAmount 12.7 this gives 127, so the
            // text is "127积分".
            scOrderItemBean.setGoodsContent((int)(originalAmount*10)+"积分");
            scOrderItemBean.setOrderCuid(cuid);
            scOrderItemBean.setOrderNo(orderNo);
            // The added item makes the list non-empty, so later calls return it unchanged and
            // never create a second item.
            items.add(scOrderItemBean);
        }


        return items;
    }

    public void setItems(List<scOrderItemBean> items) {
        // Replaces only this reference, so if items and ordersItem shared a list they stop sharing
        // it; ordersItem keeps the old one.
        this.items = items;
    }

    /**
     * The type-3 fill below writes to ordersItem. If both fields start null, items shares the new
     * list.
     */
    public List<scOrderItemBean> getOrdersItem() {
        if(ordersItem==null){
            ordersItem=items;
        }
        // If items and ordersItem are two different non-null empty lists, each getter adds its own
        // synthetic item to its own list.
        if (orderType==3&&(ordersItem==null||ordersItem.size()==0)){
            if(ordersItem==null){
                ordersItem=new ArrayList<>();
                if(items==null){
                    items=ordersItem;
                }
            }
            scOrderItemBean scOrderItemBean=new scOrderItemBean();
            scOrderItemBean.setGoodsPrice(originalAmount);
            scOrderItemBean.setGoodsImg("");
            // The cast truncates toward zero after scaling: originalAmount 1.25 becomes 12.5,
            // which casts to 12.
            scOrderItemBean.setGoodsContent((int)(originalAmount*10)+"积分");
            scOrderItemBean.setOrderCuid(cuid);
            scOrderItemBean.setOrderNo(orderNo);
            ordersItem.add(scOrderItemBean);
        }

        return ordersItem;
    }

    public void setOrdersItem(List<scOrderItemBean> ordersItem) {
        // Replaces only this reference; items keeps whatever list it held.
        this.ordersItem = ordersItem;
    }

    /**
     * Boxes the int field, so the result is never null and reads 0 when the type was never set.
     */
    public Integer getOrderType() {
        return orderType;
    }

    /**
     * The synthetic item is added only inside the two list getters, so changing the type after
     * they have run neither adds nor removes it.
     */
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
