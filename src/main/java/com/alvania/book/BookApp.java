package com.alvania.book;

/**
 * The app's Application (the manifest names it).
 */
public class BookApp extends App {

    @Override
    public String getAppType() {
        return "book";
    }
}
