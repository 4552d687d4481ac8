// Stand-in for ksoap2-android (org.ksoap2), not served: a small working SOAP 1.1 (.NET style) client core.
package org.ksoap2;

/**
 * Immutable here; the ksoap2 class also has setters.
 */
public class HeaderProperty {
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
