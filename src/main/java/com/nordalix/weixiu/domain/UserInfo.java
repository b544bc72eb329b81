/*
 * Carries a user's profile from a server answer (id, name, phone and picture source); PersonInfo
 * reuses it for the customer profile.
 */
package com.nordalix.weixiu.domain;

public class UserInfo extends BaseInfo {
    private DatasEntity datas;

    public DatasEntity getDatas() {
        return datas;
    }

    public static class DatasEntity {
        private String id;
        private String name;
        private String phone;
        /**
         * PersonInfoCallback passes this to PersonActivity.loadIcon as it is.
         */
        private String imgSrc;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getImgSrc() {
            return imgSrc;
        }
    }
}
