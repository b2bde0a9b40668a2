/*
 * Runtime class annotation supplying a page id for statistics; an empty pageId falls back to the
 * simple class name.
 */
package com.zallario.pack.pagemanage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PageAnnotate {
    String pageId() default "";
}
