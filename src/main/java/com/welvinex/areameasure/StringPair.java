/*
 * Holds two strings fixed by the constructor; there are no setters, and the empty constructor
 * leaves both null.
 */
package com.welvinex.areameasure;

public class StringPair {

    private String second;
    private String first;

    public StringPair() {}

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
