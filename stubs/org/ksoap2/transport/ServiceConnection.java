// Stand-in for ksoap2-android (org.ksoap2), not served: a small working SOAP 1.1 (.NET style) client core.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface ServiceConnection {
    void connect() throws IOException;

    void disconnect();

    List getResponseProperties() throws IOException;

    int getResponseCode() throws IOException;

    void setRequestProperty(String key, String value);

    void setRequestMethod(String method) throws IOException;

    void setFixedLengthStreamingMode(int length);

    OutputStream openOutputStream() throws IOException;

    InputStream openInputStream() throws IOException;

    InputStream getErrorStream();

    String getHost();

    int getPort();

    String getPath();
}
