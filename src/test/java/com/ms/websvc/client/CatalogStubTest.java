/*
 * Starts a getCapabilities call through the stub's non-blocking method and waits for the callback
 * to deliver the answer. Protocol version 3.0 is sent on purpose, so the expected result is the
 * service's UnsupportedProtocolException name.
 */
package com.ms.websvc.client;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.ms.WebappTestBase;
import com.ms.websvc.client.CatalogStub.GetCapabilities;
import com.ms.websvc.client.CatalogStub.GetCapabilitiesRequest;
import com.ms.websvc.client.CatalogStub.GetCapabilitiesResponse;

/** The client's non-blocking path (the blocking calls are tried in MetadataWebServiceImplTest). */
public class CatalogStubTest extends WebappTestBase {

	@Test
	public void aNonBlockingCallHandsTheAnswerToTheCallback() throws Exception {
		runPastLicenceCheck();
		// Capacity one is enough for the single answer passed from the callback thread to the test
		// thread.
		final BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(1);
		GetCapabilitiesRequest r = new GetCapabilitiesRequest();
		// 3.0 is refused by the service, which gives a fixed answer no matter what data is loaded.
		r.setProtocolVersion("3.0");
		GetCapabilities g = new GetCapabilities();
		g.setRequest(r);
		new CatalogStub(baseUrl + "/services/Catalog").startgetCapabilities(g, new CatalogCallbackHandler() {
			public void receiveResultgetCapabilities(GetCapabilitiesResponse result) {
				answers.add(result.get_return().getException().getExceptName());
			}

			public void receiveErrorgetCapabilities(Exception e) {
				// The error object goes into the queue instead, so the assertion fails and shows
				// it.
				answers.add(e);
			}
		});
		// Waits at most 30 seconds; a timeout gives null and fails the assertion.
		assertEquals("UnsupportedProtocolException", answers.poll(30, TimeUnit.SECONDS));
	}
}
