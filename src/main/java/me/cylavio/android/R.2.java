package me.cylavio.android;

public final class R {
    public R() {
    }
}
