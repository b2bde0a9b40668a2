/*
 * Width and height of a creative as plain integers with read-only getters.
 */
package com.ad.model.bean.ad.boring;

import java.io.Serializable;

/**
 * 素材尺寸。
 */
public class Resolution implements Serializable {
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
