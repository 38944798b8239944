/*
 * SOAP 1.1 variant: the constructor wraps one escaped parameter in an envelope calling
 * namespace:method, prepare sends the XML content type and a quoted SOAPAction, and readReply
 * returns the text of the first "return" element from any namespace.
 */
package cn.cyrenia.vertify.network.request;

import android.os.Handler;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

/**
 * SOAP 1.1 webservice请求：调用namespace中的method，带一个参数，返回return元素的文本
 */
public class WebServicePool extends HttpPostRequestPool {
	private String soapAction;

	public WebServicePool(int what, Handler handler, String paramName, String paramValue, String namespace,
			String path, String method) {
		super(what, path, handler, "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<m:" + method + " xmlns:m=\"" + namespace + "\"><" + paramName + ">" + TextUtils.htmlEncode(paramValue)
				+ "</" + paramName + "></m:" + method + "></soap:Body></soap:Envelope>");
		// Example: namespace "urn:x" and method "getInfo" give SOAPAction urn:x/getInfo, sent
		// wrapped in quotes.
		soapAction = namespace + "/" + method;
	}

	@Override
	protected void prepare(HttpURLConnection conn) {
		conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
	}

	@Override
	protected String readReply(String text) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		NodeList list = factory.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes("UTF-8")))
				.getElementsByTagNameNS("*", "return");
		// No "return" element gives null; malformed XML throws, which run catches, also leaving
		// the reply null.
		return list.getLength() == 0 ? null : list.item(0).getTextContent();
	}
}
