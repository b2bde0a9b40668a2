package com.base.paylib;

public final class R {
}
