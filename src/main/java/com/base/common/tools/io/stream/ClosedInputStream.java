package com.base.common.tools.io.stream;

import java.io.InputStream;

/** An input stream that is always at its end: read() returns -1. */
public class ClosedInputStream extends InputStream {

    @Override
    public int read() {
        return -1;
    }
}
