package com.nordalix.weixiu.domain;

import java.util.List;

/**
 * Request body of /config/getConfig.do: the names of the config entries wanted.
 */
public class ConfigRequest {
    /**
     * The field name is the JSON key, so it stays singular though it holds a list.
     */
    private List<String> name;

    public void setName(List<String> name) {
        this.name = name;
    }
}
