/*
 * ksoap2 marshal for InvoiceInfoBean. register maps the element name applyInfo, in the namespace
 * used throughout, to that bean class and this marshal, so the envelope calls writeInstance when
 * it sends and readInstance when it parses. writeInstance emits eleven child elements in a fixed
 * order, each holding one bean field as text. readInstance instead takes the element's whole text
 * content and passes it to InvoiceInfoBean.fromString.
 */
package com.lorlezo.android.tools;

import com.lorlezo.android.beans.InvoiceInfoBean;

import java.io.IOException;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * xml的发送格式转化
 */
public class InvoiceMarshal implements Marshal {

	@Override
	public Object readInstance(XmlPullParser xmlPullParser, String namespace, String name, PropertyInfo expected)
			throws IOException, XmlPullParserException {
		// nextText reads text up to the matching end tag, so a nested child element makes it throw
		// XmlPullParserException.
		return InvoiceInfoBean.fromString(xmlPullParser.nextText());
	}

	@Override
	public void writeInstance(XmlSerializer serializer, Object instance) throws IOException {
		// A value of any type other than InvoiceInfoBean throws ClassCastException here.
		InvoiceInfoBean bean = (InvoiceInfoBean) instance;

		// The element names and their order form the request layout the service receives. Each
		// value goes through serializer.text, so every getter has to return a String.
		serializer.startTag("http://tempuri.org/", "IsEInvoice");
		serializer.text(bean.getIsEInvoice());
		serializer.endTag("http://tempuri.org/", "IsEInvoice");

		serializer.startTag("http://tempuri.org/", "Title");
		serializer.text(bean.getTitle());
		serializer.endTag("http://tempuri.org/", "Title");

		serializer.startTag("http://tempuri.org/", "RecipientName");
		serializer.text(bean.getRecipientName());
		serializer.endTag("http://tempuri.org/", "RecipientName");

		serializer.startTag("http://tempuri.org/", "RecipientMobile");
		serializer.text(bean.getRecipientMobile());
		serializer.endTag("http://tempuri.org/", "RecipientMobile");

		serializer.startTag("http://tempuri.org/", "PostCode");
		serializer.text(bean.getPostCode());
		serializer.endTag("http://tempuri.org/", "PostCode");

		serializer.startTag("http://tempuri.org/", "RecipientAddress");
		serializer.text(bean.getRecipientAddress());
		serializer.endTag("http://tempuri.org/", "RecipientAddress");

		serializer.startTag("http://tempuri.org/", "PostWay");
		serializer.text(bean.getPostWay());
		serializer.endTag("http://tempuri.org/", "PostWay");

		serializer.startTag("http://tempuri.org/", "LvyunMemberCardId");
		serializer.text(bean.getLvyunMemberCardId());
		serializer.endTag("http://tempuri.org/", "LvyunMemberCardId");

		serializer.startTag("http://tempuri.org/", "LvyunMemberCardNo");
		serializer.text(bean.getLvyunMemberCardNo());
		serializer.endTag("http://tempuri.org/", "LvyunMemberCardNo");

		serializer.startTag("http://tempuri.org/", "InvoiceAmount");
		serializer.text(bean.getInvoiceAmount());
		serializer.endTag("http://tempuri.org/", "InvoiceAmount");

		serializer.startTag("http://tempuri.org/", "RechargeOrderNo");
		serializer.text(bean.getRechargeOrderNo());
		serializer.endTag("http://tempuri.org/", "RechargeOrderNo");

	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://tempuri.org/", "applyInfo", InvoiceInfoBean.class, this);
	}

}
