/*
 * Describes one stored address row for ORMLite: each annotated field is a column, and id is the
 * primary key, so ids must be unique per row. The class is Serializable, so whole instances can be
 * put into a Bundle or written to a stream.
 */
package com.nordalix.weixiu.domain;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 地址信息（ORMLite）
 */

public class AddressDaoInfo implements Serializable {

    @DatabaseField(id = true)
    String id;
    @DatabaseField
    String repairAddress;
    @DatabaseField
    String province;
    @DatabaseField
    String city;
    @DatabaseField
    String destrict;
    /**
     * Stored as an int here, whereas both order classes keep a field of the same name as a String.
     */
    @DatabaseField
    int inwarranty;
    @DatabaseField
    String repairAddressAll;

    public int getInwarranty() {
        return inwarranty;
    }

    public String getRepairAddressAll() {
        return repairAddressAll;
    }

    /**
     * ORMLite builds the rows it reads through this no-argument constructor and then fills the
     * fields, so it has to stay.
     */
    public AddressDaoInfo(){

    }

    /**
     * The only way to set id, since it has no setter; the seven arguments map one-to-one onto the
     * fields.
     */
    public AddressDaoInfo(String id, String repairAddress, String province, String city, String destrict, int inwarranty, String repairAddressAll) {
        this.id = id;
        this.repairAddress = repairAddress;
        this.province = province;
        this.city = city;
        this.destrict = destrict;
        this.inwarranty = inwarranty;
        this.repairAddressAll = repairAddressAll;
    }

    public String getId() {
        return id;
    }

    public String getRepairAddress() {
        return repairAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDestrict() {
        return destrict;
    }

    public void setRepairAddress(String repairAddress) {
        this.repairAddress = repairAddress;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDestrict(String destrict) {
        this.destrict = destrict;
    }

    public void setInwarranty(int inwarranty) {
        this.inwarranty = inwarranty;
    }

    public void setRepairAddressAll(String repairAddressAll) {
        this.repairAddressAll = repairAddressAll;
    }
}
