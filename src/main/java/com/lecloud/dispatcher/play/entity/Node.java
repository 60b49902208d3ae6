package com.lecloud.dispatcher.play.entity;

public class Node {
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
