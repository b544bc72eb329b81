/*
 * Wraps a list of AddressDaoInfo entries in datas, alongside the members inherited from BaseInfo.
 */
package com.nordalix.weixiu.domain;

import java.util.List;

public class ListAddressDaoInfo extends BaseInfo {
    private List<AddressDaoInfo> datas;

    public void setDatas(List<AddressDaoInfo> datas) {
        this.datas = datas;
    }

    public List<AddressDaoInfo> getDatas() {
        return datas;
    }
}
