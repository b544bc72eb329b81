/*
 * Carries the config entries of a server answer, each a name and its value, of which only the
 * value has a getter.
 */
package com.nordalix.weixiu.domain;

import java.util.List;

public class ConfigInfo extends BaseInfo {
    private List<DatasEntity> datas;

    public List<DatasEntity> getDatas() {
        return datas;
    }

    public static class DatasEntity {
        private String name;
        private String val;

        public String getVal() {
            return val;
        }
    }
}
