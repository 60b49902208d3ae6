package com.lecloud.leutils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A definitions map (type to name) that travels in a Bundle.
 */
public class SerializableMap implements Serializable {
    private static final long serialVersionUID = 1L;
    private LinkedHashMap<Integer, String> map = new LinkedHashMap<>();

    public Map<Integer, String> getMap() {
        return map;
    }

    public void setMap(Map<Integer, String> map) {
        this.map = new LinkedHashMap<>(map);
    }
}
