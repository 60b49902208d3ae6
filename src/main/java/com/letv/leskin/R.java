package com.letv.leskin;

public final class R {
}
