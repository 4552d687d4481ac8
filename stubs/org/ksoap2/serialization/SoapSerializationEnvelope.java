// Stand-in for ksoap2-android (org.ksoap2), not served: a small working SOAP 1.1 (.NET style) client core.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求总是按 .NET 的方式写出（隐式类型，子元素用方法的命名空间）；应答取 Body 的第一个子元素。
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * Neither flag is read in this stub, while ksoap2 uses them to choose the child element
     * namespace and whether xsi:type attributes are written.
     */
    public boolean dotNet;
    public boolean implicitTypes;
    private final Map<Class, Marshal> marshals = new HashMap<Class, Marshal>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The namespace and name are ignored here, so a mapping only affects writing; ksoap2 also uses
     * them to turn incoming elements into the mapped class.
     */
    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        marshals.put(clazz, marshal);
    }

    /** 应答元素的第一个子元素；没有子元素时为空串 */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        return body == null || body.properties.isEmpty() ? new SoapPrimitive("") : body.properties.get(0).getValue();
    }

    public void write(XmlSerializer writer) throws IOException {
        SoapObject body = (SoapObject) bodyOut;
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header").endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        writer.setPrefix("", body.getNamespace());
        writeElement(writer, body.getNamespace(), body.getName(), body);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    private void writeElement(XmlSerializer writer, String ns, String name, Object value) throws IOException {
        writer.startTag(ns, name);
        if (value instanceof SoapObject) {
            for (PropertyInfo info : ((SoapObject) value).properties) {
                if (info.getName() != null && info.getName().length() > 0) {
                    writeElement(writer, ns, info.getName(), info.getValue());
                }
            }
        } else if (value != null && marshals.containsKey(value.getClass())) {
            marshals.get(value.getClass()).writeInstance(writer, value);
        } else if (value != null) {
            writer.text(value.toString());
        }
        writer.endTag(ns, name);
    }

    /** 读应答：bodyIn 为 Body 的第一个子元素（SoapObject），或 Fault 时的 SoapFault */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Header elements are skipped, while ksoap2 reads the Header into the envelope before
        // parsing the Body.
        bodyIn = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
                while ((event = parser.next()) != XmlPullParser.START_TAG && event != XmlPullParser.END_TAG) {
                }
                if (event == XmlPullParser.END_TAG) {
                    return;
                }
                SoapObject first = new SoapObject(parser.getNamespace(), parser.getName());
                readChildren(parser, first);
                bodyIn = first;
                if ("Fault".equals(first.getName())) {
                    String code = "", text = "";
                    for (PropertyInfo info : first.properties) {
                        if ("faultcode".equals(info.getName())) {
                            code = info.getValue().toString();
                        } else if ("faultstring".equals(info.getName())) {
                            text = info.getValue().toString();
                        }
                    }
                    bodyIn = new SoapFault(code, text);
                }
                return;
            }
            event = parser.next();
        }
    }

    /** 读到当前元素结束；子元素加为属性（有子元素的为 SoapObject，否则为 SoapPrimitive），返回自身的文字 */
    private String readChildren(XmlPullParser parser, SoapObject target) throws IOException, XmlPullParserException {
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                SoapObject child = new SoapObject(parser.getNamespace(), parser.getName());
                String childText = readChildren(parser, child);
                target.addProperty(child.getName(), child.properties.isEmpty() ? new SoapPrimitive(childText) : child);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
        return text.toString();
    }
}
