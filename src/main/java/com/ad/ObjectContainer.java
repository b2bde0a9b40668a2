/*
 * A mutable holder: a final local of this type lets an anonymous callback set value for code
 * outside it to read.
 */
package com.ad;

/**
 * 在匿名回调之间传递对象的容器。
 */
public class ObjectContainer<T> {
    public T value;
}
