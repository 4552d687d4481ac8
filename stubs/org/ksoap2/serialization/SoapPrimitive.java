// Stand-in for ksoap2-android (org.ksoap2), not served: a small working SOAP 1.1 (.NET style) client core.
package org.ksoap2.serialization;

/** 一个文本值的元素，toString 即其文字 */
public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
