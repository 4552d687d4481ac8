// Stand-in for jcookie (com.sonalb.net.http.cookie), not served: keeps the session cookies of the SOAP calls.
package com.sonalb.net.http.cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** 按名字保存的 cookie，同名替换，空值即删除 */
public class CookieJar implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

    public synchronized void add(Cookie cookie) {
        if (cookie.getValue().length() == 0) {
            cookies.remove(cookie.getName());
        } else {
            cookies.put(cookie.getName(), cookie);
        }
    }

    /** 收下一个 Set-Cookie 头：只取 name=value，属性不管 */
    public void addSetCookie(String header) {
        // Only the text before the first semicolon is read, so Domain, Path and Expires are
        // dropped and each cookie goes to every host, unlike jcookie, which parses those
        // attributes.
        String pair = header.split(";", 2)[0];
        int eq = pair.indexOf('=');
        if (eq > 0) {
            add(new Cookie(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim()));
        }
    }

    /** Cookie 请求头的值，没有 cookie 时为空串 */
    public synchronized String getCookieHeader() {
        StringBuilder header = new StringBuilder();
        for (Cookie cookie : cookies.values()) {
            header.append(header.length() == 0 ? "" : "; ").append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return header.toString();
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        return new ArrayList<Cookie>(cookies.values()).iterator();
    }
}
