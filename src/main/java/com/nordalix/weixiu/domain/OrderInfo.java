/*
 * Holds a list-style order response: datas is a List of DatasEntity, one per order, alongside the
 * members inherited from BaseInfo. DatasEntity is a flat, mutable record with a setter and getter
 * for each field and no validation. Nearly every field is a String, and star is the one int. The
 * nested type is Serializable, so a single order can be passed whole through an Intent extra or a
 * Bundle.
 */
package com.nordalix.weixiu.domain;

import java.io.Serializable;
import java.util.List;

public class OrderInfo extends BaseInfo{
    /**
     * Null until setDatas runs; the list reference is stored and returned as is, so edits made
     * through getDatas change this object.
     */
    private List<DatasEntity> datas;

    public void setDatas(List<DatasEntity> datas) {
        this.datas = datas;
    }

    public List<DatasEntity> getDatas() {
        return datas;
    }

    /**
     * Java serialization succeeds only while every field type is serializable. All current fields
     * are Strings or an int, so adding a field of a non-Serializable type would make writing an
     * instance fail.
     */
    public static class DatasEntity implements Serializable {
        private String id;
        private String orderCode;
        private String customerName;
        private String customerPhone;
        private String customerAddress;
        private String orderType;
        /**
         * The time fields are unparsed strings; ordering or comparing orders by time needs the
         * caller to parse them.
         */
        private String orderTime;
        private String repairExpectedtime;
        /**
         * orderState and orderStateStr are stored separately and never derived from each other
         * here; the same holds for serviceType and serviceTypeStr.
         */
        private String orderState;
        private String serviceLevel;
        private String serviceType;
        private String actualserviceTime;
        private String appointmentTime;
        /**
         * An int here but a String in OrderDetailInfo.DatasEntity, so moving a value between the
         * two needs a conversion; an unset star reads 0.
         */
        private int star;
        private String payTime;
        private String tip;
        private String pay;
        private String eId;
        private String eName;
        private String operateUid;
        private String bid;
        private String cId;
        private String memo;
        /**
         * A String, while AddressDaoInfo keeps its inwarranty as an int.
         */
        private String inwarranty;
        /**
         * Kept as text like tip and pay; parse it before any arithmetic, for instance with
         * PreciseMath.add to avoid binary rounding drift.
         */
        private String totalAmount;
        private String orderStateStr;
        private String serviceTypeStr;

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setRepairExpectedtime(String repairExpectedtime) {
            this.repairExpectedtime = repairExpectedtime;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public void setServiceLevel(String serviceLevel) {
            this.serviceLevel = serviceLevel;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public void setActualserviceTime(String actualserviceTime) {
            this.actualserviceTime = actualserviceTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        /**
         * Named in the capitalised form, like setCId, so bean-style tools see the properties EId
         * and CId.
         */
        public void setEId(String eId) {
            this.eId = eId;
        }

        public void setEName(String eName) {
            this.eName = eName;
        }

        public void setOperateUid(String operateUid) {
            this.operateUid = operateUid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setCId(String cId) {
            this.cId = cId;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setInwarranty(String inwarranty) {
            this.inwarranty = inwarranty;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setOrderStateStr(String orderStateStr) {
            this.orderStateStr = orderStateStr;
        }

        public void setServiceTypeStr(String serviceTypeStr) {
            this.serviceTypeStr = serviceTypeStr;
        }


        /**
         * Getters hand back the stored values; String fields are null when never set.
         */
        public String getId() {
            return id;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getRepairExpectedtime() {
            return repairExpectedtime;
        }

        public String getOrderState() {
            return orderState;
        }

        public String getServiceLevel() {
            return serviceLevel;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getActualserviceTime() {
            return actualserviceTime;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public int getStar() {
            return star;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getTip() {
            return tip;
        }

        public String getPay() {
            return pay;
        }

        public String getEId() {
            return eId;
        }

        public String getEName() {
            return eName;
        }

        public String getOperateUid() {
            return operateUid;
        }

        public String getBid() {
            return bid;
        }

        public String getCId() {
            return cId;
        }

        public String getMemo() {
            return memo;
        }

        public String getInwarranty() {
            return inwarranty;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getOrderStateStr() {
            return orderStateStr;
        }

        public String getServiceTypeStr() {
            return serviceTypeStr;
        }
    }
}
