/*
 * Keeps a list of past search strings and lets callers insert, test and remove entries without
 * handling a null list or an exception themselves. add, contains and remove each start by putting
 * an empty ArrayList in place of a null list. @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.dorrotor.base_lib.bean;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.common.adapter.BaseBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SearchHistoryBean extends BaseBean {

    private List<String> history;

    public SearchHistoryBean(List<String> history) {
        this.history = history;
    }

    /**
     * An index past the end or below zero appends instead of failing. For example, with 3 entries,
     * add(5, "x") puts "x" at position 3, and add(0, "x") puts it first. Any exception, such as
     * one from an unmodifiable list given to the constructor, is printed and swallowed.
     */
    public void add(int index, String element) {
        try {
            if(this.history == null) {
                this.history = new ArrayList<String>();
            }

            if(index > this.history.size() || index < 0) {
                this.history.add(element);
                return;
            }

            this.history.add(index, element);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null history is replaced with an empty list here, so even this query can change the bean.
     * Any exception makes it return false.
     */
    public boolean contains(String element) {
        try {
            if(this.history == null) {
                this.history = new ArrayList<String>();
            }

            return this.history.contains(element);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<String> getHistory() {
        return history;
    }

    public void remove(String element) {
        try {
            if(this.history == null) {
                this.history = new ArrayList<String>();
            }

            // Only the first equal entry is removed, and any later duplicates stay.
            this.history.remove(element);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setHistory(List<String> history) {
        this.history = history;
    }

}
