/*
 * Wraps one Point object with plain get and set access.
 */
package me.cylavio.android.model;

public class CheckInResult {
    private Point point;

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

}
