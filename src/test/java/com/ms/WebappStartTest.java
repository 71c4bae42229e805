/*
 * Checks the webapp while its service is stopped: startup is refused, every business object stays
 * STOPPED, the server info reports it, and the WSDL, a SOAP capabilities request and the upload
 * servlet still answer. All HTTP calls go through one helper that posts a body when given one and
 * reads either the normal or the error stream.
 */
package com.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;

import com.ms.common.frame.bs.IDefaultBs;
import com.ms.webapp.tools.SystemStageEnum;

import flex.messaging.io.amf.client.exceptions.ServerStatusException;

/**
 * The started webapp: startup is refused by the licence check, and the AMF endpoint, the SOAP service and
 * the upload servlet answer while the service is stopped.
 */
public class WebappStartTest extends WebappTestBase {

	/**
	 * A non-null body turns the request into a POST with the given content type; the SOAPAction
	 * header is set whatever the path.
	 */
	private static String http(String path, String contentType, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			connection.setRequestProperty("SOAPAction", "\"urn:getCapabilities\"");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		// Status codes of 400 and above are read from the error stream, so a SOAP fault sent with
		// an error status still returns its body instead of throwing.
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		// The \A delimiter makes the whole stream one token; an empty body makes next() throw.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void stoppedServiceAnswersOnEveryEntry() throws Exception {
		try {
			amf("serverManageAction.startup");
			fail("the licence check refuses");
		} catch (ServerStatusException expected) {
		}
		for (IDefaultBs bs : context.getBeansOfType(IDefaultBs.class).values()) {
			assertEquals(SystemStageEnum.STOPPED, bs.getSystemStage());
		}
		Map<?, ?> info = (Map<?, ?>) amf("serverManageAction.getServerInfo");
		assertEquals("STOPPED", String.valueOf(info.get("systemStage")));

		assertTrue(http("/services/Catalog?wsdl", null, null).contains("getCapabilities"));
		String answer = http("/services/Catalog", "text/xml; charset=UTF-8",
				"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
						+ "<ns:getCapabilities xmlns:ns=\"http://impl.server.websvc.ms.com\"><ns:request>"
						+ "<x:protocolVersion xmlns:x=\"http://request.server.websvc.ms.com/xsd\">3.1</x:protocolVersion>"
						+ "</ns:request></ns:getCapabilities></s:Body></s:Envelope>");
		// The fault must carry both the stopped-service text and the exception name; the answer is
		// passed as the message, so a failure shows the whole envelope.
		assertTrue(answer, answer.contains("服务暂停") && answer.contains("ServiceNotAvailableException"));

		// The upload servlet answers an empty post with a single digit.
		assertTrue(http("/upload", "text/plain", "").matches("\\d"));
	}
}
