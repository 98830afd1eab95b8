/*
 * Adds a prefix string to Param and orders LibURL objects by it.
 */
package com.torlevex.bean;

public class LibURL extends Param implements Comparable<LibURL> {

    private String prefix;

    @Override
    public int compareTo(LibURL another) {
        // Compares the prefix strings lexicographically; a null prefix on either side throws
        // NullPointerException.
        return prefix.compareTo(another.getPrefix());
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
