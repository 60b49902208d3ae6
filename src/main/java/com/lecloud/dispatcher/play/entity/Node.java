/*
 * One dispatcher node, holding only its location.
 */
package com.lecloud.dispatcher.play.entity;

public class Node {
    private String location;

    public String getLocation() {
        return location;
    }

}
