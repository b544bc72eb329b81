/*
 * Holds the ads of a server answer, each an image URL, a link and a title, with the status and
 * error message that BaseInfo supplies.
 */
package com.nordalix.weixiu.domain;

import java.util.List;

public class ADInfo extends BaseInfo {
    private List<DatasEntity> datas;

    public List<DatasEntity> getDatas() {
        return datas;
    }

    /**
     * AdBannerClickListener passes href and title of one entry to WebViewActivity.
     */
    public static class DatasEntity {
        private String imgUrl;
        private String href;
        private String title;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getHref() {
            return href;
        }

        public String getTitle() {
            return title;
        }
    }
}
