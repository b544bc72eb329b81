/*
 * Carries the district list of a server answer, each entry an id, its parent's fid and a name,
 * which ORMLite can also store as table rows.
 */
package com.nordalix.weixiu.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * All districts: fid 0 marks a province, otherwise fid is the parent's id.
 */
public class AddressInfo extends BaseInfo {
    private List<DatasEntity> datas;

    public List<DatasEntity> getDatas() {
        return datas;
    }

    @DatabaseTable
    public static class DatasEntity {
        /**
         * id is the primary key, so storing an entry whose id already exists refers to that same
         * row.
         */
        @DatabaseField(id = true)
        int id;
        @DatabaseField
        int fid;
        @DatabaseField
        String name;

        /**
         * ORMLite needs the no-argument constructor to build the entries it reads back.
         */
        public DatasEntity() {
        }

        public int getId() {
            return id;
        }

        public int getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }
    }
}
