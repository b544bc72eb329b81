/*
 * Carries the server's answer to saving an address: one entry holding the new address's id as a
 * string.
 */
package com.nordalix.weixiu.domain;

public class NewAddressInfo extends BaseInfo {
    private DatasEntity datas;

    public DatasEntity getDatas() {
        return datas;
    }

    public static class DatasEntity {
        private String id;

        public String getId() {
            return id;
        }
    }
}
