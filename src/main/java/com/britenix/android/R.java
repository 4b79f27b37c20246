package com.britenix.android;

public final class R {
}
