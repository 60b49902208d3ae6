package com.letv.controller.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 清晰度: a definition the server offers, by its id (the rate type), its shown name, and its
 * type, which is its place in the server's list.
 */
public class PlayDefination {
    private final String id;
    private final String name;
    private final int type;

    public PlayDefination(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public static ArrayList<PlayDefination> coverDefination(LinkedHashMap<String, String> definitions) {
        ArrayList<PlayDefination> list = new ArrayList<>();
        if (definitions != null) {
            for (Map.Entry<String, String> entry : definitions.entrySet()) {
                list.add(new PlayDefination(entry.getKey(), entry.getValue(), list.size()));
            }
        }
        return list;
    }
}
