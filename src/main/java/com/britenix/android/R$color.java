package com.britenix.android;

public final class R$color {
    /**
     * Generated resource id; it must match the packaged resource table.
     */
    public static final int transparent = 2131099648;

    public R$color() {
    }
}
