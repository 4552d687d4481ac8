// Stand-in for woozzu's StringMatcher as bundled in the hb views lib (com.hb.views), not served: prefix match.
package com.hb.views;

public class StringMatcher {
    /** true when value starts with keyword (case-insensitive) */
    public static boolean match(String value, String keyword) {
        if (value == null || keyword == null || keyword.length() > value.length()) return false;
        return value.regionMatches(true, 0, keyword, 0, keyword.length());
    }
}
