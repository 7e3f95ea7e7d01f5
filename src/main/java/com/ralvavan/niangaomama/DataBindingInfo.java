package com.ralvavan.niangaomama;

/**
 * Layout Bindings and Binding Adapters.
 */
public class DataBindingInfo {
    /**
     * Holds no state and has no members.
     */
    public DataBindingInfo() {
    }
}
