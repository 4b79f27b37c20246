package com.britenix.android;

public final class R$style {
    /**
     * Generated resource id; it must match the packaged resource table.
     */
    public static final int Transparent = 2131230720;

    public R$style() {
    }
}
