// Stand-in for jcookie (com.sonalb.net.http.cookie), not served: keeps the session cookies of the SOAP calls.
package com.sonalb.net.http.cookie;

public class Cookie {
    private final String name;
    private final String value;

    public Cookie(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
