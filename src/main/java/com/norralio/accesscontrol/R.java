package com.norralio.accesscontrol;

public final class R {
}
