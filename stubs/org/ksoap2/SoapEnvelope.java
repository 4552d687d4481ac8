// Stand-in for ksoap2-android (org.ksoap2), not served: a small working SOAP 1.1 (.NET style) client core.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    /** 发出的请求体 (SoapObject) 与收到的应答体 (SoapObject 或 SoapFault) */
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
