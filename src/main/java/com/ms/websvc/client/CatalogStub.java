/*
 * Calls the four operations of the Catalog SOAP service through Axis2 and converts their XML to
 * and from Java beans. Each public operation method passes an index and a request wrapper to call,
 * which puts the wrapper's element into a new envelope, runs an OperationClient blocking or with a
 * Receiver, and turns the first body element of the answer back into a response bean through
 * parse. Writing goes through start, write and child, reading through parseBean, text and skip;
 * every bean supplies serialize for one direction and read for the other. The index order of OPS
 * ties _operations, parse and Receiver together.
 */
package com.ms.websvc.client;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.rmi.RemoteException;
import java.util.Calendar;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.axiom.om.OMDataSource;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.llom.OMSourcedElementImpl;
import org.apache.axiom.om.util.StAXUtils;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;
import org.apache.axis2.client.async.AxisCallback;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBException;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.databinding.utils.ConverterUtil;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLSerializer;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.OutInAxisOperation;
import org.apache.axis2.util.CallbackReceiver;
import org.apache.axis2.util.Utils;
import org.apache.axis2.wsdl.WSDLConstants;

/**
 * Client stub (Axis2 1.5 ADB form) of the "Catalog" SOAP service, the POJO
 * com.ms.websvc.server.impl.MetadataWebServiceImpl deployed with RPCMessageReceiver.
 * <p>
 * Wire format (what Axis2's POJO schema generation and BeanUtil give for that class): the body
 * holds a wrapper element named after the operation in {@link #NS} (e.g. {@code <ns:query>}) with
 * one child {@code <ns:request>} holding the request bean's properties as child elements, each
 * bean's in the namespace Axis2 derives from the server bean's package (NS_REQ, NS_REQX, ...); the
 * answer is {@code <ns:queryResponse><ns:return>...</ns:return></ns:queryResponse>}. Answers are
 * read by local names only (namespaces, prefixes and xsi:type are ignored, xsi:nil gives null)
 * and unknown elements are skipped. No WSDL is needed at run time.
 * <p>
 * Blocking: {@code QueryResponse r = stub.query(q)}; non-blocking:
 * {@code stub.startquery(q, handler)}, the answer going to handler.receiveResultquery or
 * receiveErrorquery (likewise manage, getCatalogTree, getCapabilities).
 */
public class CatalogStub extends Stub {

    /** Namespace of the operation wrappers: Axis2 derives it from the service class's package. */
    public static final String NS = "http://impl.server.websvc.ms.com";
    /** Namespaces of the properties of the server's beans, by package (request, request.xsd, ...). */
    static final String NS_REQ = "http://request.server.websvc.ms.com/xsd";
    /**
     * Nested request beans (Databases, ElementSet, the conditions, sort and time scope) write
     * their properties in NS_REQX, while the four top-level requests use NS_REQ. Only writing
     * depends on these namespaces, because reading matches local names alone.
     */
    static final String NS_REQX = "http://xsd.request.server.websvc.ms.com/xsd";
    /**
     * The four top-level results write their properties in NS_RES; ExceptionInfo and every bean
     * nested inside a result write in NS_RESX.
     */
    static final String NS_RES = "http://response.server.websvc.ms.com/xsd";
    static final String NS_RESX = "http://xsd.response.server.websvc.ms.com/xsd";
    /** Where the service answers when the webapp runs on localhost:8080 under /metasmart. */
    public static final String DEFAULT_ENDPOINT = "http://localhost:8080/metasmart/services/Catalog";
    /**
     * Operation local names by index: 0 query, 1 manage, 2 getCatalogTree, 3 getCapabilities. The
     * same index picks the entry of _operations, the SOAP action in call and the branch in parse
     * and Receiver, so a new operation has to be appended here and given a branch in each of those
     * switches.
     */
    private static final String[] OPS = {"query", "manage", "getCatalogTree", "getCapabilities"};
    /**
     * Namespace of the nil attribute that nil looks for; a nil element reads as null rather than
     * as an empty bean or an empty string.
     */
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    /**
     * Shared by every stub in the JVM; only uniqueSuffix reads or changes it, under the class
     * lock.
     */
    private static int counter = 0;

    /**
     * One OutInAxisOperation per entry of OPS, in the same order; call takes the operation name
     * from here and, for non-blocking calls over a separate listener, installs a message receiver
     * on the entry.
     */
    protected AxisOperation[] _operations;

    /**
     * Each stub builds its own AxisService under a unique name, so several stubs can be created
     * against one ConfigurationContext without their service names colliding. The operations are
     * added to the service before ServiceClient is built from it, and the endpoint and listener
     * choice go into the client's options, which every later call reads.
     */
    public CatalogStub(ConfigurationContext configurationContext, String targetEndpoint,
            boolean useSeparateListener) throws AxisFault {
        // The suffix gives names such as Catalog_1_ followed by the current milliseconds; two
        // stubs share a name only if the counter repeats within the same millisecond.
        _service = new AxisService("Catalog" + uniqueSuffix());
        addAnonymousOperations();
        _operations = new AxisOperation[OPS.length];
        for (int i = 0; i < OPS.length; i++) {
            AxisOperation op = new OutInAxisOperation();
            // Operation names carry NS, the namespace of the body wrapper elements, and the order
            // of this loop fixes each operation's index.
            op.setName(new QName(NS, OPS[i]));
            _service.addOperation(op);
            _operations[i] = op;
        }
        _serviceClient = new ServiceClient(configurationContext, _service);
        // Every call goes to this endpoint; pointing the stub elsewhere later means changing
        // _serviceClient's options.
        _serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
        // When true, answers come in on a separate listener; call then installs a CallbackReceiver
        // for non-blocking calls so the answer still reaches the handler.
        _serviceClient.getOptions().setUseSeparateListener(useSeparateListener);
    }

    public CatalogStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault {
        // Answers come back on the request's own connection unless a separate listener is asked
        // for.
        this(configurationContext, targetEndpoint, false);
    }

    public CatalogStub(ConfigurationContext configurationContext) throws AxisFault {
        this(configurationContext, DEFAULT_ENDPOINT);
    }

    public CatalogStub(String targetEndpoint) throws AxisFault {
        // With a null ConfigurationContext, ServiceClient sets up a default one of its own.
        this(null, targetEndpoint);
    }

    public CatalogStub() throws AxisFault {
        this(DEFAULT_ENDPOINT);
    }

    /**
     * Synchronized because counter is static and shared by all stubs. The number wraps after
     * 100000: with counter at 99999 the call returns _100000_ plus the time, the next call resets
     * counter to 0 and returns _1_ plus the time, so the number never exceeds six digits.
     */
    private static synchronized String uniqueSuffix() {
        if (counter > 99999) {
            counter = 0;
        }
        return "_" + (++counter) + "_" + System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- operations

    public QueryResponse query(Query query) throws RemoteException {
        // Index 0 and Query.MY_QNAME pick the query operation; the cast holds because parse builds
        // a QueryResponse for index 0. Transport failures and SOAP faults arrive as the thrown
        // RemoteException, while an error the service reports in its answer sits in
        // get_return().getException() of a normal response.
        return (QueryResponse) call(0, query, Query.MY_QNAME, null);
    }

    public void startquery(Query query, CatalogCallbackHandler callback) throws RemoteException {
        // Returns once the request is handed to Axis2; the answer or error reaches callback later
        // through receiveResultquery or receiveErrorquery, never through this method. Failures
        // while building the request are still thrown here.
        call(0, query, Query.MY_QNAME, callback);
    }

    public ManageResponse manage(Manage manage) throws RemoteException {
        // Index 1; a refused change can come back as a normal response whose result carries an
        // exception rather than as a thrown RemoteException.
        return (ManageResponse) call(1, manage, Manage.MY_QNAME, null);
    }

    public void startmanage(Manage manage, CatalogCallbackHandler callback) throws RemoteException {
        // Non-blocking form of manage; the outcome reaches callback.receiveResultmanage or
        // receiveErrormanage.
        call(1, manage, Manage.MY_QNAME, callback);
    }

    public GetCatalogTreeResponse getCatalogTree(GetCatalogTree getCatalogTree) throws RemoteException {
        // Index 2; the tree comes back as treeXml or as treeItems according to the returnType set
        // in the request.
        return (GetCatalogTreeResponse) call(2, getCatalogTree, GetCatalogTree.MY_QNAME, null);
    }

    public void startgetCatalogTree(GetCatalogTree getCatalogTree, CatalogCallbackHandler callback)
            throws RemoteException {
        call(2, getCatalogTree, GetCatalogTree.MY_QNAME, callback);
    }

    public GetCapabilitiesResponse getCapabilities(GetCapabilities getCapabilities) throws RemoteException {
        // Index 3, the case that parse and Receiver handle in their default branches.
        return (GetCapabilitiesResponse) call(3, getCapabilities, GetCapabilities.MY_QNAME, null);
    }

    public void startgetCapabilities(GetCapabilities getCapabilities, CatalogCallbackHandler callback)
            throws RemoteException {
        call(3, getCapabilities, GetCapabilities.MY_QNAME, callback);
    }

    /** Sends body as operation op; blocking (answer returned) when callback is null. */
    private Bean call(int op, Bean body, QName name, CatalogCallbackHandler callback) throws RemoteException {
        // Created before the try so that finally can release it even when building the request
        // fails.
        MessageContext mc = new MessageContext();
        try {
            // A new OperationClient per call gives each invocation its own message exchange;
            // createClient needs the operation name registered on the service in the constructor.
            OperationClient oc = _serviceClient.createClient(_operations[op].getName());
            // The SOAP action is urn plus the operation name, for example urn:query for index 0.
            oc.getOptions().setAction("urn:" + OPS[op]);
            // Makes a SOAP fault answer throw AxisFault from a blocking execute, so it is never
            // handed to parse as if it were a response.
            oc.getOptions().setExceptionToBeThrownOnSOAPFault(true);
            // The factory follows the SOAP version in the client options, so envelope and body
            // element are built for the same version.
            SOAPFactory factory = getFactory(oc.getOptions().getSoapVersionURI());
            SOAPEnvelope env = factory.getDefaultEnvelope();
            // The request wrapper becomes the only body child, named by name; its nested beans are
            // written by serialize when Axiom writes the element out.
            env.getBody().addChild(body.getOMElement(name, factory));
            // Any headers added to _serviceClient are copied into this call's envelope.
            _serviceClient.addHeadersToEnvelope(env);
            mc.setEnvelope(env);
            oc.addMessageContext(mc);
            // A non-null callback selects the non-blocking path, which returns before any answer
            // exists.
            if (callback != null) {
                // Receiver keeps mc so it can release the connection in onComplete, because
                // finally skips the release for non-blocking calls.
                oc.setCallback(new Receiver(op, callback, mc));
                // With a separate listener the answer comes back on its own channel; a
                // CallbackReceiver set once on the shared AxisOperation routes it to this call's
                // callback, and later calls on the same operation reuse that receiver.
                if (_operations[op].getMessageReceiver() == null
                        && _serviceClient.getOptions().isUseSeparateListener()) {
                    _operations[op].setMessageReceiver(new CallbackReceiver());
                }
                // false means execute returns without waiting; null is returned since the answer
                // goes to the callback.
                oc.execute(false);
                return null;
            }
            oc.execute(true);
            // execute(true) waits for the answer. The return value, including all parsing, is
            // computed before finally runs, so the connection is released only after the answer
            // has been read.
            return parse(op, oc.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE).getEnvelope());
        } catch (AxisFault f) {
            // AxisFault is already a RemoteException and passes through unchanged, keeping its
            // SOAP details.
            throw f;
        } catch (Exception e) {
            // Anything else, such as an XMLStreamException while reading or the
            // IllegalArgumentException that pick throws for an unknown enum value, is wrapped in
            // an AxisFault.
            throw AxisFault.makeFault(e);
        } finally {
            // Only blocking calls release here; a non-blocking exchange is still running and is
            // released by Receiver.onComplete.
            if (callback == null) {
                release(mc);
            }
        }
    }

    /**
     * Releases the HTTP connection of a finished call. The outcome is already known by then, so a
     * failure here (commons-httpclient throws when the connection never opened) is ignored.
     */
    private static void release(MessageContext mc) {
        try {
            // The transport is null when the message never got as far as sending, for example when
            // building the envelope failed; then there is nothing to clean up.
            if (mc.getTransportOut() != null) {
                // The sender's cleanup frees the connection held for this message context.
                mc.getTransportOut().getSender().cleanup(mc);
            }
        } catch (Exception ignored) {
            // nothing to release
        }
    }

    private static Bean parse(int op, SOAPEnvelope env) throws Exception {
        // Takes the first body element as the response wrapper by position; its name is not
        // checked.
        OMElement e = env.getBody().getFirstElement();
        if (e == null) {
            // Without a body element no response bean can be built, so the call fails with an
            // AxisFault that names the operation, for example for query.
            throw new AxisFault("The " + OPS[op] + " answer has an empty SOAP body");
        }
        // The element is read as a stream without building Axiom's tree for it, so the body can be
        // read only once.
        XMLStreamReader r = e.getXMLStreamReaderWithoutCaching();
        // The index chooses the response type; index 3 and any larger value take the capabilities
        // branch.
        switch (op) {
        case 0: return QueryResponse.Factory.parse(r);
        case 1: return ManageResponse.Factory.parse(r);
        case 2: return GetCatalogTreeResponse.Factory.parse(r);
        default: return GetCapabilitiesResponse.Factory.parse(r);
        }
    }

    /** Hands a non-blocking call's outcome to the CatalogCallbackHandler. */
    private static final class Receiver implements AxisCallback {
        /**
         * Operation index choosing which handler methods receive the outcome, numbered as in
         * parse.
         */
        private final int op;
        private final CatalogCallbackHandler h;
        /**
         * The request's message context, kept only so onComplete can release its transport.
         */
        private final MessageContext mc;

        Receiver(int op, CatalogCallbackHandler h, MessageContext mc) {
            this.op = op;
            this.h = h;
            this.mc = mc;
        }

        /**
         * Parses on the thread that delivers the answer; a parse failure is sent to the error
         * method of the same operation instead of the result method, so a malformed answer reaches
         * the handler as an error.
         */
        public void onMessage(MessageContext result) {
            Bean r;
            try {
                r = parse(op, result.getEnvelope());
            } catch (Exception e) {
                onError(e);
                return;
            }
            // Each cast matches the type parse builds for the same index.
            switch (op) {
            case 0: h.receiveResultquery((QueryResponse) r); break;
            case 1: h.receiveResultmanage((ManageResponse) r); break;
            case 2: h.receiveResultgetCatalogTree((GetCatalogTreeResponse) r); break;
            default: h.receiveResultgetCapabilities((GetCapabilitiesResponse) r);
            }
        }

        public void onFault(MessageContext fault) {
            // A SOAP fault answer is turned into an AxisFault built from the fault message and
            // then handled like any other error.
            onError(Utils.getInboundFaultFromMessageContext(fault));
        }

        /**
         * Reached from Axis2 for transport errors as well as from onMessage and onFault above; the
         * handler sees all of them through the receiveError method of the operation.
         */
        public void onError(Exception e) {
            switch (op) {
            case 0: h.receiveErrorquery(e); break;
            case 1: h.receiveErrormanage(e); break;
            case 2: h.receiveErrorgetCatalogTree(e); break;
            default: h.receiveErrorgetCapabilities(e);
            }
        }

        public void onComplete() {
            // Axis2 calls this once the exchange has ended, after the result or error, which frees
            // the connection that call left open for the non-blocking path.
            release(mc);
        }
    }

    // ---------------------------------------------------------------- shared (de)serialization

    /** Writes the start tag of q, declaring its namespace when the writer does not know it yet. */
    static void start(QName q, XMLStreamWriter w) throws XMLStreamException {
        String ns = q.getNamespaceURI();
        // An element without a namespace gets no prefix and no declaration.
        if (ns == null || ns.length() == 0) {
            w.writeStartElement(q.getLocalPart());
            return;
        }
        // Reuses a prefix already in scope for ns, so children of an element that declared it
        // repeat no namespace declaration.
        String p = w.getPrefix(ns);
        if (p != null) {
            w.writeStartElement(p, q.getLocalPart(), ns);
            return;
        }
        // Otherwise q's own prefix is tried, ns1 for the QNames built by q(). An unbound prefix
        // may come back from the namespace context as null or empty, and both count as free.
        p = q.getPrefix();
        String bound = p == null || p.length() == 0 ? null : w.getNamespaceContext().getNamespaceURI(p);
        // An empty prefix, or one already bound to another namespace in scope, is replaced by a
        // unique one from BeanUtil; for example, a QName with prefix ns1 written inside an element
        // where ns1 already stands for NS, but in NS_REQ, gets a generated prefix.
        if (p == null || p.length() == 0 || bound != null && bound.length() > 0) {
            p = BeanUtil.getUniquePrefix();
        }
        w.writeStartElement(p, q.getLocalPart(), ns);
        // Declared after writeStartElement, because the namespace attribute belongs to the element
        // just opened.
        declare(w, p, ns);
    }

    private static void declare(XMLStreamWriter w, String p, String ns) throws XMLStreamException {
        // writeNamespace puts the declaration on the element; setPrefix records the binding in the
        // writer so later getPrefix(ns) calls find it, which is what lets start and write reuse
        // the prefix instead of declaring it again on every child.
        w.writeNamespace(p, ns);
        w.setPrefix(p, ns);
    }

    /**
     * Writes element q holding the given (name, value) pairs as child elements in namespace ns,
     * in order (the services.xml deployment gives the schema elementFormDefault="qualified").
     * Null values are left out, arrays give one element per entry, beans serialize themselves,
     * Calendars are written as xs:dateTime and everything else as its text.
     */
    static void write(QName q, String ns, OMFactory f, XMLStreamWriter w, Object... nameValues)
            throws XMLStreamException {
        // Trace for Query written as query in NS with prefix ns1: NS is unknown, so start declares
        // ns1; getPrefix(NS) then finds ns1, so no second declaration, and the request child is
        // written as ns1:request. QueryRequest then writes that request element, finds no prefix
        // for NS_REQ and declares a generated one on it for all its properties.
        start(q, w);
        if (w.getPrefix(ns) == null) {
            declare(w, BeanUtil.getUniquePrefix(), ns);
        }
        // nameValues alternates name and value: index 0 is a name, index 1 its value, and so on.
        // An odd count fails with an index error on the last name, and a non-String name fails the
        // cast. Primitive properties arrive boxed and never null, so they are always written, 0
        // included.
        for (int i = 0; i < nameValues.length; i += 2) {
            // Example: for GetCapabilitiesRequest with only protocolVersion set to 3.1, this
            // writes a single protocolVersion element holding 3.1, while the null password and
            // username add nothing.
            child(f, w, new QName(ns, (String) nameValues[i]), nameValues[i + 1]);
        }
        // Every child has closed its own element, so this end tag closes q itself.
        w.writeEndElement();
    }

    private static void child(OMFactory f, XMLStreamWriter w, QName q, Object v) throws XMLStreamException {
        // String arrays and bean arrays both match Object[], so each entry is written under the
        // same name q; nested arrays flatten and null entries disappear through the recursion. A
        // bean, enums included, writes its own element under q, so an enum's text sits under the
        // parent's property name and namespace.
        if (v instanceof Object[]) {
            for (Object o : (Object[]) v) {
                child(f, w, q, o);
            }
        } else if (v instanceof Bean) {
            ((Bean) v).serialize(q, f, mtom(w));
        } else if (v != null) {
            // Leaf values: a Calendar becomes xs:dateTime text through ConverterUtil, and anything
            // else, boxed numbers and strings included, is written with toString; writeCharacters
            // escapes markup characters, so text containing angle brackets stays text.
            start(q, w);
            w.writeCharacters(v instanceof Calendar ? ConverterUtil.convertToString((Calendar) v) : v.toString());
            w.writeEndElement();
        }
    }

    private static MTOMAwareXMLStreamWriter mtom(XMLStreamWriter w) {
        // Beans' serialize takes an MTOMAwareXMLStreamWriter; a plain writer is wrapped, one
        // already of that type is passed on as it is.
        return w instanceof MTOMAwareXMLStreamWriter ? (MTOMAwareXMLStreamWriter) w : new MTOMAwareXMLSerializer(w);
    }

    static OMElement om(QName q, OMFactory f, OMDataSource ds) {
        // An OMSourcedElementImpl gets its content from ds only when Axiom reads or writes the
        // element, so the bean is turned into XML at send time, not here.
        return new OMSourcedElementImpl(q, f, ds);
    }

    /**
     * Reads the element at (or next after) the reader's position into b: each child element
     * goes to b.read by local name, unknown ones are skipped. Null for xsi:nil. Leaves the reader
     * at the element's end tag.
     */
    static <T extends Bean> T parseBean(XMLStreamReader r, T b) throws Exception {
        // Moves past a document start, whitespace or an end tag to the next start tag; the
        // element's name is not checked, so the caller must have placed the reader on the right
        // element.
        while (!r.isStartElement()) {
            r.next();
        }
        // A nil element is consumed and gives null, which add later drops from arrays.
        if (nil(r)) {
            skip(r);
            return null;
        }
        // At this level the only end tag reached is the bean's own, because every read branch and
        // skip leave the reader on the child's end tag; text and comments between children are
        // ignored. A read branch that stopped anywhere else would end the bean early or misread
        // the following children.
        for (int e = r.next(); e != XMLStreamConstants.END_ELEMENT; e = r.next()) {
            // Matching uses the local name only, so a property in an unexpected namespace is still
            // read.
            if (e == XMLStreamConstants.START_ELEMENT && !b.read(r.getLocalName(), r)) {
                skip(r);
            }
        }
        return b;
    }

    private static boolean nil(XMLStreamReader r) {
        // Both lexical forms of xs:boolean true count as nil; false, 0 or a missing attribute mean
        // the element has content.
        String v = r.getAttributeValue(XSI, "nil");
        return "true".equals(v) || "1".equals(v);
    }

    /** Skips the element whose start tag the reader is on, leaving it at the matching end tag. */
    static void skip(XMLStreamReader r) throws XMLStreamException {
        // Depth counts open elements. On an element a holding an empty b followed by text, depth
        // goes to 2 at b's start, back to 1 at b's end, stays 1 over the text and reaches 0 at a's
        // end tag, where the reader stops. The reader must start on a start tag, or it runs past
        // the parent's end.
        for (int depth = 1; depth > 0;) {
            int e = r.next();
            depth += e == XMLStreamConstants.START_ELEMENT ? 1 : e == XMLStreamConstants.END_ELEMENT ? -1 : 0;
        }
    }

    /** Text of the element the reader is on (null if nil), leaving the reader at its end tag. */
    static String text(XMLStreamReader r) throws XMLStreamException {
        // Skips forward like parseBean, so a reader not yet on the element can be passed.
        while (!r.isStartElement()) {
            r.next();
        }
        if (nil(r)) {
            skip(r);
            return null;
        }
        // getElementText joins the element's text, leaves the reader on the end tag and throws on
        // a child element, so only leaf elements can be read this way; an empty element gives an
        // empty string, not null.
        return r.getElementText();
    }

    static Integer integer(XMLStreamReader r) throws XMLStreamException {
        String s = text(r);
        // Whitespace is trimmed first: text of 42 padded with spaces becomes 42, while a nil or
        // blank element becomes null.
        return s == null || s.trim().length() == 0 ? null : Integer.valueOf(ConverterUtil.convertToInt(s.trim()));
    }

    static int num(XMLStreamReader r) throws XMLStreamException {
        Integer i = integer(r);
        // Null becomes 0, so a missing, nil or empty count reads the same as an explicit 0.
        return i == null ? 0 : i.intValue();
    }

    static Calendar date(XMLStreamReader r) throws XMLStreamException {
        String s = text(r);
        // Parses trimmed xs:dateTime text into a Calendar; a nil or blank element gives null.
        return s == null || s.trim().length() == 0 ? null : ConverterUtil.convertToDateTime(s.trim());
    }

    /** a with v appended (a new array); nil entries (v null) are dropped. */
    @SuppressWarnings("unchecked")
    static <T> T[] add(T[] a, T v, Class<T> type) {
        // A nil entry leaves the array as it was, which is still null when nothing has been added
        // yet.
        if (v == null) {
            return a;
        }
        int n = a == null ? 0 : a.length;
        // Array.newInstance creates an array of the requested element type, so the unchecked cast
        // holds. Appending v to an array of a and b gives a new three-slot array of a, b and v and
        // leaves the old one untouched; every append copies, so n entries cost work in the order
        // of n squared.
        T[] b = (T[]) Array.newInstance(type, n + 1);
        if (n > 0) {
            System.arraycopy(a, 0, b, 0, n);
        }
        b[n] = v;
        return b;
    }

    static QName q(String ns, String name) {
        // Every MY_QNAME asks for prefix ns1; start keeps it only while it is free, so the prefix
        // on the wire can differ.
        return new QName(ns, name, "ns1");
    }

    // ---------------------------------------------------------------- bean bases

    /** Base of the nested ADB beans. */
    @SuppressWarnings("serial")
    public abstract static class Bean implements ADBBean {
        /**
         * Each bean writes a whole element named parentQName, start tag to end tag, so callers
         * never open or close it themselves.
         */
        public abstract void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter)
                throws XMLStreamException, ADBException;

        /** Types are never written (xsi:type); the element content is the same either way. */
        public void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter,
                boolean serializeType) throws XMLStreamException, ADBException {
            serialize(parentQName, factory, xmlWriter);
        }

        /** The element as an Axiom element, serialized through this type's data source class. */
        public abstract OMElement getOMElement(QName parentQName, OMFactory factory) throws ADBException;

        public XMLStreamReader getPullParser(QName qName) throws XMLStreamException {
            // Serializes the bean into a string and returns a reader over a fresh parse of it, so
            // the reader's events don't change if the bean changes afterwards. The factory is
            // passed as null because the serialize methods here only pass it on and never call it.
            StringWriter s = new StringWriter();
            XMLStreamWriter w = StAXUtils.createXMLStreamWriter(s);
            serialize(qName, null, new MTOMAwareXMLSerializer(w));
            // Flushed before the string is taken, so no buffered output is left out of it.
            w.flush();
            return StAXUtils.createXMLStreamReader(new StringReader(s.toString()));
        }

        /** Reads child element name (reader on its start tag, left on its end tag); false if unknown. */
        abstract boolean read(String name, XMLStreamReader r) throws Exception;
    }

    /** Base of the string enumerations: the element's text is the value. */
    @SuppressWarnings("serial")
    public abstract static class EnumBean extends Bean {
        /**
         * Never null for the constants declared in the subclasses, which equals and hashCode rely
         * on.
         */
        private final String value;

        EnumBean(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String toString() {
            return value;
        }

        public boolean equals(Object o) {
            // Comparing classes keeps values of two different enum types apart even when their
            // text is the same.
            return o != null && o.getClass() == getClass() && value.equals(((EnumBean) o).value);
        }

        public int hashCode() {
            // Uses the text only, which fits equals because equal values always have equal text.
            return value.hashCode();
        }

        public void serialize(QName parentQName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter)
                throws XMLStreamException {
            // The element takes the caller's QName, so inside a request an enum is named by the
            // parent's property, such as operationType, not by MY_QNAME.
            start(parentQName, xmlWriter);
            xmlWriter.writeCharacters(value);
            xmlWriter.writeEndElement();
        }

        boolean read(String name, XMLStreamReader r) {
            // Enums carry text only; if one were read through parseBean, every child element would
            // be skipped.
            return false;
        }

        static <T extends EnumBean> T pick(T[] values, String v) {
            // A nil element arrives as null and yields null, not an exception.
            if (v == null) {
                return null;
            }
            for (T t : values) {
                // Returns the shared constant, so parsed values can be compared with ==. Matching
                // trims v and is case-sensitive: And padded with spaces gives LogicOperator.And,
                // while lower-case and throws.
                if (t.getValue().equals(v.trim())) {
                    return t;
                }
            }
            // Blank text also ends here, since the empty string matches no constant; call wraps
            // this in an AxisFault.
            throw new IllegalArgumentException("Unknown value: " + v);
        }
    }

    // ---------------------------------------------------------------- enumerations

    @SuppressWarnings("serial")
    public static class ComparisonOperator extends EnumBean {
        /**
         * Used only when the enum is the element itself, through getOMElement; as a bean property
         * it is written under the property's name instead.
         */
        public static final QName MY_QNAME = q(NS_REQX, "ComparisonOperator");
        public static final ComparisonOperator Equal = new ComparisonOperator("Equal");
        public static final ComparisonOperator Like = new ComparisonOperator("Like");
        public static final ComparisonOperator LikeEqual = new ComparisonOperator("LikeEqual");
        public static final ComparisonOperator LessThan = new ComparisonOperator("LessThan");
        public static final ComparisonOperator LessAndEqualThan = new ComparisonOperator("LessAndEqualThan");
        public static final ComparisonOperator MoreThan = new ComparisonOperator("MoreThan");
        public static final ComparisonOperator MoreAndEqualThan = new ComparisonOperator("MoreAndEqualThan");
        /**
         * Every constant has to be listed here, or fromValue rejects its text.
         */
        private static final ComparisonOperator[] VALUES = {Equal, Like, LikeEqual, LessThan, LessAndEqualThan,
                MoreThan, MoreAndEqualThan};

        /**
         * Protected, so values come only from the constants above or from subclasses; fromValue
         * always returns one of the listed constants.
         */
        protected ComparisonOperator(String value) {
            super(value);
        }

        public static ComparisonOperator fromValue(String value) {
            return pick(VALUES, value);
        }

        /**
         * Ignores q and always uses MY_QNAME, as every enum and operation wrapper here does.
         */
        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new ComparisonOperatorDataSource(this, this, MY_QNAME, f)); }

        public static class Factory {
            /**
             * Reads the element's text, so a nil element gives null and unknown text throws.
             */
            public static ComparisonOperator parse(XMLStreamReader reader) throws Exception { return fromValue(text(reader)); }
        }
    }

    @SuppressWarnings("serial")
    public static class LogicOperator extends EnumBean {
        public static final QName MY_QNAME = q(NS_REQX, "LogicOperator");
        public static final LogicOperator And = new LogicOperator("And");
        public static final LogicOperator Or = new LogicOperator("Or");
        /**
         * Only these two values join the conditions of a ComplexCondition; any other text is
         * rejected when read.
         */
        private static final LogicOperator[] VALUES = {And, Or};

        protected LogicOperator(String value) {
            super(value);
        }

        public static LogicOperator fromValue(String value) {
            return pick(VALUES, value);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new LogicOperatorDataSource(this, this, MY_QNAME, f)); }

        public static class Factory {
            public static LogicOperator parse(XMLStreamReader reader) throws Exception { return fromValue(text(reader)); }
        }
    }

    @SuppressWarnings("serial")
    public static class SortType extends EnumBean {
        public static final QName MY_QNAME = q(NS_REQX, "SortType");
        public static final SortType Ascending = new SortType("Ascending");
        public static final SortType Descending = new SortType("Descending");
        /**
         * None is a value of its own, sent as text, and differs from leaving sortType null, which
         * leaves the element out entirely.
         */
        public static final SortType None = new SortType("None");
        private static final SortType[] VALUES = {Ascending, Descending, None};

        protected SortType(String value) {
            super(value);
        }

        public static SortType fromValue(String value) {
            return pick(VALUES, value);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new SortTypeDataSource(this, this, MY_QNAME, f)); }

        public static class Factory {
            public static SortType parse(XMLStreamReader reader) throws Exception { return fromValue(text(reader)); }
        }
    }

    @SuppressWarnings("serial")
    public static class OperationType extends EnumBean {
        public static final QName MY_QNAME = q(NS_REQX, "OperationType");
        public static final OperationType Insert = new OperationType("Insert");
        public static final OperationType Update = new OperationType("Update");
        public static final OperationType Delete = new OperationType("Delete");
        public static final OperationType Clear = new OperationType("Clear");
        /**
         * Exactly four values; any other operationType text in an answer fails the call.
         */
        private static final OperationType[] VALUES = {Insert, Update, Delete, Clear};

        protected OperationType(String value) {
            super(value);
        }

        public static OperationType fromValue(String value) {
            return pick(VALUES, value);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new OperationTypeDataSource(this, this, MY_QNAME, f)); }

        public static class Factory {
            public static OperationType parse(XMLStreamReader reader) throws Exception { return fromValue(text(reader)); }
        }
    }

    /** How getCatalogTree answers: the tree as XML text (treeXml) or as TreeItem objects. */
    @SuppressWarnings("serial")
    public static class ReturnType extends EnumBean {
        public static final QName MY_QNAME = q(NS_REQX, "ReturnType");
        public static final ReturnType object = new ReturnType("object");
        public static final ReturnType xml = new ReturnType("xml");
        /**
         * Lower-case values matched exactly, so XML in capitals is rejected by pick.
         */
        private static final ReturnType[] VALUES = {object, xml};

        protected ReturnType(String value) {
            super(value);
        }

        public static ReturnType fromValue(String value) {
            return pick(VALUES, value);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new ReturnTypeDataSource(this, this, MY_QNAME, f)); }

        public static class Factory {
            public static ReturnType parse(XMLStreamReader reader) throws Exception { return fromValue(text(reader)); }
        }
    }

    // ---------------------------------------------------------------- operation wrappers

    @SuppressWarnings("serial")
    public static class Query extends Bean {
        /**
         * Body element of the query call, always in NS with prefix ns1 requested.
         */
        public static final QName MY_QNAME = q(NS, "query");
        private QueryRequest request;

        public QueryRequest getRequest() {
            return request;
        }

        public void setRequest(QueryRequest request) {
            this.request = request;
        }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // The single child request is qualified with NS, the service namespace, while the
            // request's own properties go in NS_REQ; a null request writes an empty query element.
            write(q, NS, f, w, "request", request);
        }

        /**
         * Uses MY_QNAME whatever q is, so the body element name cannot be changed by the caller.
         */
        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new QueryDataSource(this, this, MY_QNAME, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            // request is the only known child; parseBean skips any other.
            if (!"request".equals(name)) {
                return false;
            }
            request = QueryRequest.Factory.parse(r);
            return true;
        }

        public static class Factory {
            /**
             * parseBean doesn't check names, so whatever element the reader stands on is read as a
             * Query.
             */
            public static Query parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new Query()); }
        }
    }

    @SuppressWarnings("serial")
    public static class QueryResponse extends Bean {
        /**
         * Matches the server's response wrapper name, though parse selects the body element by
         * position, not by this name.
         */
        public static final QName MY_QNAME = q(NS, "queryResponse");
        /**
         * Named _return because the element is called return, a Java keyword.
         */
        private QueryResult _return;

        public QueryResult get_return() {
            return _return;
        }

        public void set_return(QueryResult _return) {
            this._return = _return;
        }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS, f, w, "return", _return);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new QueryResponseDataSource(this, this, MY_QNAME, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"return".equals(name)) {
                return false;
            }
            // A nil return element leaves _return null, so callers check get_return before using
            // it.
            _return = QueryResult.Factory.parse(r);
            return true;
        }

        public static class Factory {
            public static QueryResponse parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new QueryResponse()); }
        }
    }

    @SuppressWarnings("serial")
    public static class Manage extends Bean {
        /**
         * Body element of the manage call; its one child is the ManageRequest.
         */
        public static final QName MY_QNAME = q(NS, "manage");
        private ManageRequest request;

        public ManageRequest getRequest() {
            return request;
        }

        public void setRequest(ManageRequest request) {
            this.request = request;
        }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // A null request writes an empty manage element, just as Query does.
            write(q, NS, f, w, "request", request);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new ManageDataSource(this, this, MY_QNAME, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"request".equals(name)) {
                return false;
            }
            // Replaces any request read before, so a repeated request element keeps only the last
            // one.
            request = ManageRequest.Factory.parse(r);
            return true;
        }

        public static class Factory {
            public static Manage parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new Manage()); }
        }
    }

    @SuppressWarnings("serial")
    public static class ManageResponse extends Bean {
        /**
         * Wrapper of the manage answer, read by parse for index 1.
         */
        public static final QName MY_QNAME = q(NS, "manageResponse");
        private ManageResult _return;

        public ManageResult get_return() {
            return _return;
        }

        public void set_return(ManageResult _return) {
            this._return = _return;
        }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS, f, w, "return", _return);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new ManageResponseDataSource(this, this, MY_QNAME, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"return".equals(name)) {
                return false;
            }
            // A nil return element leaves _return null.
            _return = ManageResult.Factory.parse(r);
            return true;
        }

        public static class Factory {
            public static ManageResponse parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new ManageResponse()); }
        }
    }

    @SuppressWarnings("serial")
    public static class GetCatalogTree extends Bean {
        /**
         * Body element of the getCatalogTree call.
         */
        public static final QName MY_QNAME = q(NS, "getCatalogTree");
        private GetCatalogTreeRequest request;

        public GetCatalogTreeRequest getRequest() {
            return request;
        }

        public void setRequest(GetCatalogTreeRequest request) {
            this.request = request;
        }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // Writes the request as a child named request in NS; its own properties then go in
            // NS_REQ.
            write(q, NS, f, w, "request", request);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new GetCatalogTreeDataSource(this, this, MY_QNAME, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"request".equals(name)) {
                return false;
            }
            // The request is fully parsed, and the reader left on its end tag, before parseBean
            // moves on.
            request = GetCatalogTreeRequest.Factory.parse(r);
            return true;
        }

        public static class Factory {
            public static GetCatalogTree parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new GetCatalogTree()); }
        }
    }

    @SuppressWarnings("serial")
    public static class GetCatalogTreeResponse extends Bean {
        /**
         * Wrapper of the getCatalogTree answer, read by parse for index 2.
         */
        public static final QName MY_QNAME = q(NS, "getCatalogTreeResponse");
        private GetCatalogTreeResult _return;

        public GetCatalogTreeResult get_return() {
            return _return;
        }

        public void set_return(GetCatalogTreeResult _return) {
            this._return = _return;
        }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS, f, w, "return", _return);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new GetCatalogTreeResponseDataSource(this, this, MY_QNAME, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"return".equals(name)) {
                return false;
            }
            // A nil return element leaves _return null.
            _return = GetCatalogTreeResult.Factory.parse(r);
            return true;
        }

        public static class Factory {
            public static GetCatalogTreeResponse parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new GetCatalogTreeResponse()); }
        }
    }

    @SuppressWarnings("serial")
    public static class GetCapabilities extends Bean {
        /**
         * Body element of the getCapabilities call.
         */
        public static final QName MY_QNAME = q(NS, "getCapabilities");
        private GetCapabilitiesRequest request;

        public GetCapabilitiesRequest getRequest() {
            return request;
        }

        public void setRequest(GetCapabilitiesRequest request) {
            this.request = request;
        }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // A null request writes an empty getCapabilities element.
            write(q, NS, f, w, "request", request);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new GetCapabilitiesDataSource(this, this, MY_QNAME, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"request".equals(name)) {
                return false;
            }
            request = GetCapabilitiesRequest.Factory.parse(r);
            return true;
        }

        public static class Factory {
            public static GetCapabilities parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new GetCapabilities()); }
        }
    }

    @SuppressWarnings("serial")
    public static class GetCapabilitiesResponse extends Bean {
        /**
         * Wrapper of the getCapabilities answer, read by parse's default branch.
         */
        public static final QName MY_QNAME = q(NS, "getCapabilitiesResponse");
        private GetCapabilitiesResult _return;

        public GetCapabilitiesResult get_return() {
            return _return;
        }

        public void set_return(GetCapabilitiesResult _return) {
            this._return = _return;
        }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS, f, w, "return", _return);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(MY_QNAME, f, new GetCapabilitiesResponseDataSource(this, this, MY_QNAME, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"return".equals(name)) {
                return false;
            }
            // A nil return element leaves _return null.
            _return = GetCapabilitiesResult.Factory.parse(r);
            return true;
        }

        public static class Factory {
            public static GetCapabilitiesResponse parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new GetCapabilitiesResponse()); }
        }
    }

    // ---------------------------------------------------------------- requests

    /** Protocol version "3.1"; username/password of a web-service user (blank for guest). */
    @SuppressWarnings("serial")
    public static class QueryRequest extends Bean {
        /**
         * Null leaves the element out of the request, as for every bean property below.
         */
        private Databases databases;
        private ElementSet elementSet;
        private String mdId;
        private String password;
        private String protocolVersion;
        private ComplexCondition query;
        /**
         * Primitive ints, so both paging bounds are always sent, 0 when never set, and read back
         * as 0 when missing or nil.
         */
        private int recordSetEndPoint;
        private int recordSetStartPoint;
        private RecordSetSortBy sortBy;
        private TimeScope timeScope;
        private String username;

        public Databases getDatabases() { return databases; }
        public void setDatabases(Databases databases) { this.databases = databases; }
        public ElementSet getElementSet() { return elementSet; }
        public void setElementSet(ElementSet elementSet) { this.elementSet = elementSet; }
        public String getMdId() { return mdId; }
        public void setMdId(String mdId) { this.mdId = mdId; }
        public String getPassword() { return password; }
        public void setPassword(String password) { this.password = password; }
        public String getProtocolVersion() { return protocolVersion; }
        public void setProtocolVersion(String protocolVersion) { this.protocolVersion = protocolVersion; }
        public ComplexCondition getQuery() { return query; }
        public void setQuery(ComplexCondition query) { this.query = query; }
        public int getRecordSetEndPoint() { return recordSetEndPoint; }
        public void setRecordSetEndPoint(int recordSetEndPoint) { this.recordSetEndPoint = recordSetEndPoint; }
        public int getRecordSetStartPoint() { return recordSetStartPoint; }
        public void setRecordSetStartPoint(int recordSetStartPoint) { this.recordSetStartPoint = recordSetStartPoint; }
        public RecordSetSortBy getSortBy() { return sortBy; }
        public void setSortBy(RecordSetSortBy sortBy) { this.sortBy = sortBy; }
        public TimeScope getTimeScope() { return timeScope; }
        public void setTimeScope(TimeScope timeScope) { this.timeScope = timeScope; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }

        /**
         * Properties are listed alphabetically by name, as in every bean here, and all go in
         * NS_REQ; null ones, such as no databases or no time scope, are left out.
         */
        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS_REQ, f, w, "databases", databases, "elementSet", elementSet, "mdId", mdId,
                    "password", password, "protocolVersion", protocolVersion, "query", query,
                    "recordSetEndPoint", recordSetEndPoint, "recordSetStartPoint", recordSetStartPoint,
                    "sortBy", sortBy, "timeScope", timeScope, "username", username);
        }

        /**
         * Unlike the wrappers, request and result beans use the caller's q, so the element takes
         * the name its parent gives it.
         */
        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new QueryRequestDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            // Names are compared exactly, so a property in different case is treated as unknown
            // and skipped.
            switch (name) {
            case "databases": databases = Databases.Factory.parse(r); break;
            case "elementSet": elementSet = ElementSet.Factory.parse(r); break;
            case "mdId": mdId = text(r); break;
            case "password": password = text(r); break;
            case "protocolVersion": protocolVersion = text(r); break;
            // query holds the root ComplexCondition; nested conditions are read recursively by its
            // own read.
            case "query": query = ComplexCondition.Factory.parse(r); break;
            // num turns a missing or nil bound into 0.
            case "recordSetEndPoint": recordSetEndPoint = num(r); break;
            case "recordSetStartPoint": recordSetStartPoint = num(r); break;
            case "sortBy": sortBy = RecordSetSortBy.Factory.parse(r); break;
            case "timeScope": timeScope = TimeScope.Factory.parse(r); break;
            case "username": username = text(r); break;
            // false makes parseBean skip the unknown element and carry on with the next one.
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static QueryRequest parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new QueryRequest()); }
        }
    }

    @SuppressWarnings("serial")
    public static class ManageRequest extends Bean {
        /**
         * Sent as element text and escaped by the writer, so any markup inside data travels as
         * characters, not as child elements, and comes back the same way through text.
         */
        private String data;
        private String databaseId;
        private String mdId;
        /**
         * Null leaves the element out; otherwise the enum's text, such as Insert, is written under
         * the name operationType.
         */
        private OperationType operationType;
        private String password;
        private String protocolVersion;
        private String username;

        public String getData() { return data; }
        public void setData(String data) { this.data = data; }
        public String getDatabaseId() { return databaseId; }
        public void setDatabaseId(String databaseId) { this.databaseId = databaseId; }
        public String getMdId() { return mdId; }
        public void setMdId(String mdId) { this.mdId = mdId; }
        public OperationType getOperationType() { return operationType; }
        public void setOperationType(OperationType operationType) { this.operationType = operationType; }
        public String getPassword() { return password; }
        public void setPassword(String password) { this.password = password; }
        public String getProtocolVersion() { return protocolVersion; }
        public void setProtocolVersion(String protocolVersion) { this.protocolVersion = protocolVersion; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // Seven properties in alphabetical order, all in NS_REQ; operationType is written by
            // the enum's own serialize.
            write(q, NS_REQ, f, w, "data", data, "databaseId", databaseId, "mdId", mdId,
                    "operationType", operationType, "password", password, "protocolVersion", protocolVersion,
                    "username", username);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new ManageRequestDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "data": data = text(r); break;
            case "databaseId": databaseId = text(r); break;
            case "mdId": mdId = text(r); break;
            // An unknown operation text throws from pick and fails the whole parse.
            case "operationType": operationType = OperationType.Factory.parse(r); break;
            case "password": password = text(r); break;
            case "protocolVersion": protocolVersion = text(r); break;
            case "username": username = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static ManageRequest parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new ManageRequest()); }
        }
    }

    @SuppressWarnings("serial")
    public static class GetCatalogTreeRequest extends Bean {
        private String password;
        private String protocolVersion;
        /**
         * Null leaves the element out of the request; the enum's text is sent as the returnType
         * element.
         */
        private ReturnType returnType;
        private String treeSign;
        private String username;

        public String getPassword() { return password; }
        public void setPassword(String password) { this.password = password; }
        public String getProtocolVersion() { return protocolVersion; }
        public void setProtocolVersion(String protocolVersion) { this.protocolVersion = protocolVersion; }
        public ReturnType getReturnType() { return returnType; }
        public void setReturnType(ReturnType returnType) { this.returnType = returnType; }
        public String getTreeSign() { return treeSign; }
        public void setTreeSign(String treeSign) { this.treeSign = treeSign; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // Five properties in alphabetical order in NS_REQ; returnType is written by the enum
            // itself.
            write(q, NS_REQ, f, w, "password", password, "protocolVersion", protocolVersion,
                    "returnType", returnType, "treeSign", treeSign, "username", username);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new GetCatalogTreeRequestDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "password": password = text(r); break;
            case "protocolVersion": protocolVersion = text(r); break;
            // Unknown text such as XML in capitals throws, since matching is case-sensitive.
            case "returnType": returnType = ReturnType.Factory.parse(r); break;
            case "treeSign": treeSign = text(r); break;
            case "username": username = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static GetCatalogTreeRequest parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new GetCatalogTreeRequest()); }
        }
    }

    @SuppressWarnings("serial")
    public static class GetCapabilitiesRequest extends Bean {
        private String password;
        private String protocolVersion;
        private String username;

        public String getPassword() { return password; }
        public void setPassword(String password) { this.password = password; }
        public String getProtocolVersion() { return protocolVersion; }
        public void setProtocolVersion(String protocolVersion) { this.protocolVersion = protocolVersion; }
        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // Only credentials and the protocol version are sent; with all three null the request
            // element is written empty.
            write(q, NS_REQ, f, w, "password", password, "protocolVersion", protocolVersion,
                    "username", username);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new GetCapabilitiesRequestDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "password": password = text(r); break;
            case "protocolVersion": protocolVersion = text(r); break;
            case "username": username = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static GetCapabilitiesRequest parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new GetCapabilitiesRequest()); }
        }
    }

    @SuppressWarnings("serial")
    public static class Databases extends Bean {
        /**
         * Written as one databaseId element per entry; a null or empty array writes no children.
         */
        private String[] databaseId;

        public String[] getDatabaseId() { return databaseId; }
        public void setDatabaseId(String[] databaseId) { this.databaseId = databaseId; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS_REQX, f, w, "databaseId", databaseId);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new DatabasesDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"databaseId".equals(name)) {
                return false;
            }
            // Each databaseId element adds one slot, so two elements holding a and b read as an
            // array of a and b; a nil one is dropped.
            databaseId = add(databaseId, text(r), String.class);
            return true;
        }

        public static class Factory {
            public static Databases parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new Databases()); }
        }
    }

    /** The access points (elements) each returned record should carry as items. */
    @SuppressWarnings("serial")
    public static class ElementSet extends Bean {
        /**
         * Uses the same repeated-element form as Databases, one element per access point.
         */
        private String[] element;

        public String[] getElement() { return element; }
        public void setElement(String[] element) { this.element = element; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS_REQX, f, w, "element", element);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new ElementSetDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"element".equals(name)) {
                return false;
            }
            // A nil element is dropped, so the array can be shorter than the number of elements.
            element = add(element, text(r), String.class);
            return true;
        }

        public static class Factory {
            public static ElementSet parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new ElementSet()); }
        }
    }

    /** Simple and nested complex conditions joined by logicOperator, or a full-text query. */
    @SuppressWarnings("serial")
    public static class ComplexCondition extends Bean {
        /**
         * Recursive: a condition may nest further ComplexConditions to any depth, and serialize
         * and read recurse through child and parseBean.
         */
        private ComplexCondition[] complexCondition;
        private String fullTextQueryValue;
        private LogicOperator logicOperator;
        /**
         * Written as repeated simpleCondition elements, one per entry, after the other properties.
         */
        private SimpleCondition[] simpleCondition;

        public ComplexCondition[] getComplexCondition() { return complexCondition; }
        public void setComplexCondition(ComplexCondition[] complexCondition) { this.complexCondition = complexCondition; }
        public String getFullTextQueryValue() { return fullTextQueryValue; }
        public void setFullTextQueryValue(String fullTextQueryValue) { this.fullTextQueryValue = fullTextQueryValue; }
        public LogicOperator getLogicOperator() { return logicOperator; }
        public void setLogicOperator(LogicOperator logicOperator) { this.logicOperator = logicOperator; }
        public SimpleCondition[] getSimpleCondition() { return simpleCondition; }
        public void setSimpleCondition(SimpleCondition[] simpleCondition) { this.simpleCondition = simpleCondition; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS_REQX, f, w, "complexCondition", complexCondition,
                    "fullTextQueryValue", fullTextQueryValue, "logicOperator", logicOperator,
                    "simpleCondition", simpleCondition);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new ComplexConditionDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "complexCondition":
                // Each nested condition is parsed completely, its own children included, before
                // add appends it; a nil one is dropped.
                complexCondition = add(complexCondition, ComplexCondition.Factory.parse(r), ComplexCondition.class);
                break;
            case "fullTextQueryValue": fullTextQueryValue = text(r); break;
            case "logicOperator": logicOperator = LogicOperator.Factory.parse(r); break;
            case "simpleCondition":
                // Appends in document order, so the array keeps the order the conditions arrived
                // in.
                simpleCondition = add(simpleCondition, SimpleCondition.Factory.parse(r), SimpleCondition.class);
                break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static ComplexCondition parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new ComplexCondition()); }
        }
    }

    @SuppressWarnings("serial")
    public static class SimpleCondition extends Bean {
        private String accessPoint;
        private ComparisonOperator comparisonOperator;
        /**
         * value travels as text whatever the type of the access point.
         */
        private String value;

        public String getAccessPoint() { return accessPoint; }
        public void setAccessPoint(String accessPoint) { this.accessPoint = accessPoint; }
        public ComparisonOperator getComparisonOperator() { return comparisonOperator; }
        public void setComparisonOperator(ComparisonOperator comparisonOperator) { this.comparisonOperator = comparisonOperator; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // comparisonOperator is written by the enum as text under this name, and null
            // properties are left out.
            write(q, NS_REQX, f, w, "accessPoint", accessPoint,
                    "comparisonOperator", comparisonOperator, "value", value);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new SimpleConditionDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "accessPoint": accessPoint = text(r); break;
            // Unknown operator text throws from pick and fails the parse.
            case "comparisonOperator": comparisonOperator = ComparisonOperator.Factory.parse(r); break;
            case "value": value = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static SimpleCondition parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new SimpleCondition()); }
        }
    }

    @SuppressWarnings("serial")
    public static class RecordSetSortBy extends Bean {
        private String accessPoint;
        /**
         * Null leaves the element out; None is sent as text only when set explicitly.
         */
        private SortType sortType;

        public String getAccessPoint() { return accessPoint; }
        public void setAccessPoint(String accessPoint) { this.accessPoint = accessPoint; }
        public SortType getSortType() { return sortType; }
        public void setSortType(SortType sortType) { this.sortType = sortType; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // Both properties in NS_REQX, as a bean nested inside QueryRequest.
            write(q, NS_REQX, f, w, "accessPoint", accessPoint, "sortType", sortType);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new RecordSetSortByDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "accessPoint": accessPoint = text(r); break;
            case "sortType": sortType = SortType.Factory.parse(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static RecordSetSortBy parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new RecordSetSortBy()); }
        }
    }

    /** Update-time bounds of the records, as text the server's query understands. */
    @SuppressWarnings("serial")
    public static class TimeScope extends Bean {
        /**
         * Strings, not Calendars, so the text is sent exactly as given, with no date formatting
         * here.
         */
        private String beginUpdateTime;
        private String endUpdateTime;

        public String getBeginUpdateTime() { return beginUpdateTime; }
        public void setBeginUpdateTime(String beginUpdateTime) { this.beginUpdateTime = beginUpdateTime; }
        public String getEndUpdateTime() { return endUpdateTime; }
        public void setEndUpdateTime(String endUpdateTime) { this.endUpdateTime = endUpdateTime; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS_REQX, f, w, "beginUpdateTime", beginUpdateTime, "endUpdateTime", endUpdateTime);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new TimeScopeDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            // Read back as plain text too; nothing here checks that it is a date.
            case "beginUpdateTime": beginUpdateTime = text(r); break;
            case "endUpdateTime": endUpdateTime = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static TimeScope parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new TimeScope()); }
        }
    }

    // ---------------------------------------------------------------- results

    /** Error answers carry exception (exceptName, exceptMsg) and nothing else. */
    @SuppressWarnings("serial")
    public static class ExceptionInfo extends Bean {
        /**
         * Both strings, read with text, so a nil element leaves the field null.
         */
        private String exceptMsg;
        private String exceptName;

        public String getExceptMsg() { return exceptMsg; }
        public void setExceptMsg(String exceptMsg) { this.exceptMsg = exceptMsg; }
        public String getExceptName() { return exceptName; }
        public void setExceptName(String exceptName) { this.exceptName = exceptName; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // Written in NS_RESX, the namespace of beans nested inside a result.
            write(q, NS_RESX, f, w, "exceptMsg", exceptMsg, "exceptName", exceptName);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new ExceptionInfoDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "exceptMsg": exceptMsg = text(r); break;
            case "exceptName": exceptName = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static ExceptionInfo parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new ExceptionInfo()); }
        }
    }

    @SuppressWarnings("serial")
    public static class QueryResult extends Bean {
        private ExceptionInfo exception;
        /**
         * Counts are ints, so a missing or nil count reads as 0.
         */
        private int numberOfRecordsReturned;
        private RecordSet recordSet;
        /**
         * totalNumberOfRecords and numberOfRecordsReturned are read independently; nothing here
         * checks them against the records actually in recordSet.
         */
        private int totalNumberOfRecords;

        public ExceptionInfo getException() { return exception; }
        public void setException(ExceptionInfo exception) { this.exception = exception; }
        public int getNumberOfRecordsReturned() { return numberOfRecordsReturned; }
        public void setNumberOfRecordsReturned(int numberOfRecordsReturned) { this.numberOfRecordsReturned = numberOfRecordsReturned; }
        public RecordSet getRecordSet() { return recordSet; }
        public void setRecordSet(RecordSet recordSet) { this.recordSet = recordSet; }
        public int getTotalNumberOfRecords() { return totalNumberOfRecords; }
        public void setTotalNumberOfRecords(int totalNumberOfRecords) { this.totalNumberOfRecords = totalNumberOfRecords; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // A top-level result, so its properties go in NS_RES; the nested ExceptionInfo and
            // RecordSet write their own in NS_RESX.
            write(q, NS_RES, f, w, "exception", exception,
                    "numberOfRecordsReturned", numberOfRecordsReturned, "recordSet", recordSet,
                    "totalNumberOfRecords", totalNumberOfRecords);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new QueryResultDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "exception": exception = ExceptionInfo.Factory.parse(r); break;
            case "numberOfRecordsReturned": numberOfRecordsReturned = num(r); break;
            case "recordSet": recordSet = RecordSet.Factory.parse(r); break;
            case "totalNumberOfRecords": totalNumberOfRecords = num(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static QueryResult parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new QueryResult()); }
        }
    }

    @SuppressWarnings("serial")
    public static class RecordSet extends Bean {
        /**
         * Null after reading when the answer has no record element, never an empty array, because
         * add creates an array only when it appends an entry.
         */
        private MetadataDocument[] record;

        public MetadataDocument[] getRecord() { return record; }
        public void setRecord(MetadataDocument[] record) { this.record = record; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS_RESX, f, w, "record", record);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new RecordSetDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"record".equals(name)) {
                return false;
            }
            // Each record is parsed fully before being appended; a nil one is dropped.
            record = add(record, MetadataDocument.Factory.parse(r), MetadataDocument.class);
            return true;
        }

        public static class Factory {
            public static RecordSet parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new RecordSet()); }
        }
    }

    @SuppressWarnings("serial")
    public static class MetadataDocument extends Bean {
        /**
         * Sent and read as element text, so any markup in it stays escaped text.
         */
        private String data;
        private String databaseId;
        private Items itemList;
        /**
         * A Calendar, written through ConverterUtil as xs:dateTime and read back by date.
         */
        private Calendar lastUpdate;
        private String mdId;

        public String getData() { return data; }
        public void setData(String data) { this.data = data; }
        public String getDatabaseId() { return databaseId; }
        public void setDatabaseId(String databaseId) { this.databaseId = databaseId; }
        public Items getItemList() { return itemList; }
        public void setItemList(Items itemList) { this.itemList = itemList; }
        public Calendar getLastUpdate() { return lastUpdate; }
        public void setLastUpdate(Calendar lastUpdate) { this.lastUpdate = lastUpdate; }
        public String getMdId() { return mdId; }
        public void setMdId(String mdId) { this.mdId = mdId; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS_RESX, f, w, "data", data, "databaseId", databaseId, "itemList", itemList,
                    "lastUpdate", lastUpdate, "mdId", mdId);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new MetadataDocumentDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "data": data = text(r); break;
            case "databaseId": databaseId = text(r); break;
            case "itemList": itemList = Items.Factory.parse(r); break;
            // Blank or nil text leaves lastUpdate null.
            case "lastUpdate": lastUpdate = date(r); break;
            case "mdId": mdId = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static MetadataDocument parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new MetadataDocument()); }
        }
    }

    @SuppressWarnings("serial")
    public static class Items extends Bean {
        /**
         * The property and its elements are both called items, so Items holds repeated items
         * children, each read as one Item.
         */
        private Item[] items;

        public Item[] getItems() { return items; }
        public void setItems(Item[] items) { this.items = items; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS_RESX, f, w, "items", items);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new ItemsDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"items".equals(name)) {
                return false;
            }
            // Nil entries are dropped, as in every array read here.
            items = add(items, Item.Factory.parse(r), Item.class);
            return true;
        }

        public static class Factory {
            public static Items parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new Items()); }
        }
    }

    /** The values of one access point (itemName) in a returned record. */
    @SuppressWarnings("serial")
    public static class Item extends Bean {
        private String itemName;
        /**
         * One entry per itemValues element; nil values are dropped, so the array can be shorter
         * than the number of elements.
         */
        private String[] itemValues;

        public String getItemName() { return itemName; }
        public void setItemName(String itemName) { this.itemName = itemName; }
        public String[] getItemValues() { return itemValues; }
        public void setItemValues(String[] itemValues) { this.itemValues = itemValues; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // Each value goes out as its own itemValues element after the single itemName.
            write(q, NS_RESX, f, w, "itemName", itemName, "itemValues", itemValues);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new ItemDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "itemName": itemName = text(r); break;
            case "itemValues": itemValues = add(itemValues, text(r), String.class); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static Item parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new Item()); }
        }
    }

    /** operationState is "Success" or "Failure"; mdId names the record inserted or changed. */
    @SuppressWarnings("serial")
    public static class ManageResult extends Bean {
        private ExceptionInfo exception;
        private String mdId;
        /**
         * Plain text, read with text; no enum restricts it, so any state the server sends is kept.
         */
        private String operationState;

        public ExceptionInfo getException() { return exception; }
        public void setException(ExceptionInfo exception) { this.exception = exception; }
        public String getMdId() { return mdId; }
        public void setMdId(String mdId) { this.mdId = mdId; }
        public String getOperationState() { return operationState; }
        public void setOperationState(String operationState) { this.operationState = operationState; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // A top-level result, so all three properties go in NS_RES.
            write(q, NS_RES, f, w, "exception", exception, "mdId", mdId,
                    "operationState", operationState);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new ManageResultDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "exception": exception = ExceptionInfo.Factory.parse(r); break;
            case "mdId": mdId = text(r); break;
            case "operationState": operationState = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static ManageResult parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new ManageResult()); }
        }
    }

    @SuppressWarnings("serial")
    public static class GetCatalogTreeResult extends Bean {
        /**
         * Null when the answer carries no tree, for example when only exception is set.
         */
        private CatalogTree catalogTree;
        private ExceptionInfo exception;

        public CatalogTree getCatalogTree() { return catalogTree; }
        public void setCatalogTree(CatalogTree catalogTree) { this.catalogTree = catalogTree; }
        public ExceptionInfo getException() { return exception; }
        public void setException(ExceptionInfo exception) { this.exception = exception; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // Both properties in NS_RES; catalogTree's own properties then go in NS_RESX.
            write(q, NS_RES, f, w, "catalogTree", catalogTree, "exception", exception);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new GetCatalogTreeResultDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "catalogTree": catalogTree = CatalogTree.Factory.parse(r); break;
            case "exception": exception = ExceptionInfo.Factory.parse(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static GetCatalogTreeResult parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new GetCatalogTreeResult()); }
        }
    }

    /** treeXml when the request asked for ReturnType.xml, treeItems for ReturnType.object. */
    @SuppressWarnings("serial")
    public static class CatalogTree extends Bean {
        /**
         * Null after reading when the answer has no treeItems element, since add creates the array
         * only on its first entry.
         */
        private TreeItem[] treeItems;
        private String treeXml;

        public TreeItem[] getTreeItems() { return treeItems; }
        public void setTreeItems(TreeItem[] treeItems) { this.treeItems = treeItems; }
        public String getTreeXml() { return treeXml; }
        public void setTreeXml(String treeXml) { this.treeXml = treeXml; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS_RESX, f, w, "treeItems", treeItems, "treeXml", treeXml);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new CatalogTreeDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            // Items are appended in document order, so the array follows the order of the answer.
            case "treeItems": treeItems = add(treeItems, TreeItem.Factory.parse(r), TreeItem.class); break;
            case "treeXml": treeXml = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static CatalogTree parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new CatalogTree()); }
        }
    }

    /** One node of a catalogue tree: nid, parent pid, name nname, record count quantity. */
    @SuppressWarnings("serial")
    public static class TreeItem extends Bean {
        private String mdbid;
        /**
         * nid and pid are Integer, so a missing or blank value reads as null, while quantity, an
         * int, reads as 0.
         */
        private Integer nid;
        private String nname;
        private Integer pid;
        private String point;
        private String psign;
        private int quantity;
        private String value;

        public String getMdbid() { return mdbid; }
        public void setMdbid(String mdbid) { this.mdbid = mdbid; }
        public Integer getNid() { return nid; }
        public void setNid(Integer nid) { this.nid = nid; }
        public String getNname() { return nname; }
        public void setNname(String nname) { this.nname = nname; }
        public Integer getPid() { return pid; }
        public void setPid(Integer pid) { this.pid = pid; }
        public String getPoint() { return point; }
        public void setPoint(String point) { this.point = point; }
        public String getPsign() { return psign; }
        public void setPsign(String psign) { this.psign = psign; }
        public int getQuantity() { return quantity; }
        public void setQuantity(int quantity) { this.quantity = quantity; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // Integers go out as text through toString, so nid 5 becomes an nid element holding 5;
            // a null nid or pid is left out, but quantity is always sent.
            write(q, NS_RESX, f, w, "mdbid", mdbid, "nid", nid, "nname", nname, "pid", pid,
                    "point", point, "psign", psign, "quantity", quantity, "value", value);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new TreeItemDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "mdbid": mdbid = text(r); break;
            // integer trims the text before converting, so padded numbers are accepted.
            case "nid": nid = integer(r); break;
            case "nname": nname = text(r); break;
            case "pid": pid = integer(r); break;
            case "point": point = text(r); break;
            case "psign": psign = text(r); break;
            // num makes a missing count 0.
            case "quantity": quantity = num(r); break;
            case "value": value = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static TreeItem parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new TreeItem()); }
        }
    }

    @SuppressWarnings("serial")
    public static class GetCapabilitiesResult extends Bean {
        /**
         * Null when the answer carries no database list.
         */
        private DatabaseList databaseList;
        private ExceptionInfo exception;
        private ServiceInfo serviceInfo;

        public DatabaseList getDatabaseList() { return databaseList; }
        public void setDatabaseList(DatabaseList databaseList) { this.databaseList = databaseList; }
        public ExceptionInfo getException() { return exception; }
        public void setException(ExceptionInfo exception) { this.exception = exception; }
        public ServiceInfo getServiceInfo() { return serviceInfo; }
        public void setServiceInfo(ServiceInfo serviceInfo) { this.serviceInfo = serviceInfo; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // A top-level result, so its three properties go in NS_RES.
            write(q, NS_RES, f, w, "databaseList", databaseList, "exception", exception,
                    "serviceInfo", serviceInfo);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new GetCapabilitiesResultDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "databaseList": databaseList = DatabaseList.Factory.parse(r); break;
            case "exception": exception = ExceptionInfo.Factory.parse(r); break;
            case "serviceInfo": serviceInfo = ServiceInfo.Factory.parse(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static GetCapabilitiesResult parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new GetCapabilitiesResult()); }
        }
    }

    @SuppressWarnings("serial")
    public static class DatabaseList extends Bean {
        /**
         * One entry per databaseInfos element, nil ones dropped.
         */
        private DatabaseInfo[] databaseInfos;

        public DatabaseInfo[] getDatabaseInfos() { return databaseInfos; }
        public void setDatabaseInfos(DatabaseInfo[] databaseInfos) { this.databaseInfos = databaseInfos; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS_RESX, f, w, "databaseInfos", databaseInfos);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new DatabaseListDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"databaseInfos".equals(name)) {
                return false;
            }
            // Each database entry is parsed completely, its mappings included, before add appends
            // it.
            databaseInfos = add(databaseInfos, DatabaseInfo.Factory.parse(r), DatabaseInfo.class);
            return true;
        }

        public static class Factory {
            public static DatabaseList parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new DatabaseList()); }
        }
    }

    /** One metadata database the user may see (the server fills it from its MdbInfoVo). */
    @SuppressWarnings("serial")
    public static class DatabaseInfo extends Bean {
        private AccessPointMapping accessPointMapping;
        private CheckPointMapping checkPointMapping;
        private String mdbDesc;
        private String mdbId;
        private String mdbName;
        /**
         * An int, so a missing or nil count reads as 0 and is always written.
         */
        private int mtdQuantity;

        public String getMdbDesc() { return mdbDesc; }
        public void setMdbDesc(String mdbDesc) { this.mdbDesc = mdbDesc; }
        public String getMdbId() { return mdbId; }
        public void setMdbId(String mdbId) { this.mdbId = mdbId; }
        public String getMdbName() { return mdbName; }
        public void setMdbName(String mdbName) { this.mdbName = mdbName; }
        public int getMtdQuantity() { return mtdQuantity; }
        public void setMtdQuantity(int mtdQuantity) { this.mtdQuantity = mtdQuantity; }
        public AccessPointMapping getAccessPointMapping() { return accessPointMapping; }
        public void setAccessPointMapping(AccessPointMapping accessPointMapping) { this.accessPointMapping = accessPointMapping; }
        public CheckPointMapping getCheckPointMapping() { return checkPointMapping; }
        public void setCheckPointMapping(CheckPointMapping checkPointMapping) { this.checkPointMapping = checkPointMapping; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // The two mappings come first only through the alphabetical order of names; where
            // their getters are declared makes no difference on the wire.
            write(q, NS_RESX, f, w, "accessPointMapping", accessPointMapping, "checkPointMapping", checkPointMapping,
                    "mdbDesc", mdbDesc, "mdbId", mdbId, "mdbName", mdbName,
                    "mtdQuantity", mtdQuantity);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new DatabaseInfoDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "accessPointMapping": accessPointMapping = AccessPointMapping.Factory.parse(r); break;
            case "checkPointMapping": checkPointMapping = CheckPointMapping.Factory.parse(r); break;
            case "mdbDesc": mdbDesc = text(r); break;
            case "mdbId": mdbId = text(r); break;
            case "mdbName": mdbName = text(r); break;
            // num turns a nil or blank count into 0.
            case "mtdQuantity": mtdQuantity = num(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static DatabaseInfo parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new DatabaseInfo()); }
        }
    }

    /** The service part of a capabilities answer (the server fills it from its MTSInfoVo). */
    @SuppressWarnings("serial")
    public static class ServiceInfo extends Bean {
        /**
         * Text, not a number, so nothing here parses or enforces it.
         */
        private String queryMaxRetrieve;
        private String serviceDesc;
        private String serviceSign;
        private String serviceTypeInfo;
        private String serviceUsrInfo;

        public String getQueryMaxRetrieve() { return queryMaxRetrieve; }
        public void setQueryMaxRetrieve(String queryMaxRetrieve) { this.queryMaxRetrieve = queryMaxRetrieve; }
        public String getServiceDesc() { return serviceDesc; }
        public void setServiceDesc(String serviceDesc) { this.serviceDesc = serviceDesc; }
        public String getServiceSign() { return serviceSign; }
        public void setServiceSign(String serviceSign) { this.serviceSign = serviceSign; }
        public String getServiceTypeInfo() { return serviceTypeInfo; }
        public void setServiceTypeInfo(String serviceTypeInfo) { this.serviceTypeInfo = serviceTypeInfo; }
        public String getServiceUsrInfo() { return serviceUsrInfo; }
        public void setServiceUsrInfo(String serviceUsrInfo) { this.serviceUsrInfo = serviceUsrInfo; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // All five properties are plain strings in NS_RESX, left out when null.
            write(q, NS_RESX, f, w, "queryMaxRetrieve", queryMaxRetrieve, "serviceDesc", serviceDesc,
                    "serviceSign", serviceSign, "serviceTypeInfo", serviceTypeInfo, "serviceUsrInfo", serviceUsrInfo);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new ServiceInfoDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "queryMaxRetrieve": queryMaxRetrieve = text(r); break;
            case "serviceDesc": serviceDesc = text(r); break;
            case "serviceSign": serviceSign = text(r); break;
            case "serviceTypeInfo": serviceTypeInfo = text(r); break;
            case "serviceUsrInfo": serviceUsrInfo = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static ServiceInfo parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new ServiceInfo()); }
        }
    }

    // ------------------------------------------------- a standard's description (no operation returns it today)

    /** A metadata standard: its identity (StdInfoVo names) and its access and check points. */
    @SuppressWarnings("serial")
    public static class Schema extends Bean {
        /**
         * Shares AccessPointMapping and CheckPointMapping with DatabaseInfo, so both are read and
         * written the same way in either place.
         */
        private AccessPointMapping accessPointMapping;
        private CheckPointMapping checkPointMapping;
        private String stdDesc;
        private String stdId;
        private String stdName;
        private String stdRootElement;

        public AccessPointMapping getAccessPointMapping() { return accessPointMapping; }
        public void setAccessPointMapping(AccessPointMapping accessPointMapping) { this.accessPointMapping = accessPointMapping; }
        public CheckPointMapping getCheckPointMapping() { return checkPointMapping; }
        public void setCheckPointMapping(CheckPointMapping checkPointMapping) { this.checkPointMapping = checkPointMapping; }
        public String getStdDesc() { return stdDesc; }
        public void setStdDesc(String stdDesc) { this.stdDesc = stdDesc; }
        public String getStdId() { return stdId; }
        public void setStdId(String stdId) { this.stdId = stdId; }
        public String getStdName() { return stdName; }
        public void setStdName(String stdName) { this.stdName = stdName; }
        public String getStdRootElement() { return stdRootElement; }
        public void setStdRootElement(String stdRootElement) { this.stdRootElement = stdRootElement; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // Six properties in alphabetical order in NS_RESX; the mappings are written by their
            // own serialize.
            write(q, NS_RESX, f, w, "accessPointMapping", accessPointMapping,
                    "checkPointMapping", checkPointMapping, "stdDesc", stdDesc, "stdId", stdId, "stdName", stdName,
                    "stdRootElement", stdRootElement);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new SchemaDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "accessPointMapping": accessPointMapping = AccessPointMapping.Factory.parse(r); break;
            case "checkPointMapping": checkPointMapping = CheckPointMapping.Factory.parse(r); break;
            case "stdDesc": stdDesc = text(r); break;
            case "stdId": stdId = text(r); break;
            case "stdName": stdName = text(r); break;
            case "stdRootElement": stdRootElement = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static Schema parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new Schema()); }
        }
    }

    @SuppressWarnings("serial")
    public static class AccessPointMapping extends Bean {
        /**
         * One entry per accessPointItems element; a nil entry is dropped.
         */
        private AccessPointItem[] accessPointItems;

        public AccessPointItem[] getAccessPointItems() { return accessPointItems; }
        public void setAccessPointItems(AccessPointItem[] accessPointItems) { this.accessPointItems = accessPointItems; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS_RESX, f, w, "accessPointItems", accessPointItems);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new AccessPointMappingDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"accessPointItems".equals(name)) {
                return false;
            }
            // Each item is parsed completely before add appends it.
            accessPointItems = add(accessPointItems, AccessPointItem.Factory.parse(r), AccessPointItem.class);
            return true;
        }

        public static class Factory {
            public static AccessPointMapping parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new AccessPointMapping()); }
        }
    }

    /** One access point of a standard (names as the server's AccessPointItem). */
    @SuppressWarnings("serial")
    public static class AccessPointItem extends Bean {
        private String accPnt;
        private String accPntAlias;
        /**
         * Kept as text; nothing here parses it as a number.
         */
        private String accPntMaxOccur;
        private String accPntPath;
        private String accPntTitle;
        private String accPntType;

        public String getAccPnt() { return accPnt; }
        public void setAccPnt(String accPnt) { this.accPnt = accPnt; }
        public String getAccPntAlias() { return accPntAlias; }
        public void setAccPntAlias(String accPntAlias) { this.accPntAlias = accPntAlias; }
        public String getAccPntMaxOccur() { return accPntMaxOccur; }
        public void setAccPntMaxOccur(String accPntMaxOccur) { this.accPntMaxOccur = accPntMaxOccur; }
        public String getAccPntPath() { return accPntPath; }
        public void setAccPntPath(String accPntPath) { this.accPntPath = accPntPath; }
        public String getAccPntTitle() { return accPntTitle; }
        public void setAccPntTitle(String accPntTitle) { this.accPntTitle = accPntTitle; }
        public String getAccPntType() { return accPntType; }
        public void setAccPntType(String accPntType) { this.accPntType = accPntType; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // All six properties are strings in NS_RESX, each left out when null.
            write(q, NS_RESX, f, w, "accPnt", accPnt, "accPntAlias", accPntAlias,
                    "accPntMaxOccur", accPntMaxOccur, "accPntPath", accPntPath, "accPntTitle", accPntTitle,
                    "accPntType", accPntType);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new AccessPointItemDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "accPnt": accPnt = text(r); break;
            case "accPntAlias": accPntAlias = text(r); break;
            case "accPntMaxOccur": accPntMaxOccur = text(r); break;
            case "accPntPath": accPntPath = text(r); break;
            case "accPntTitle": accPntTitle = text(r); break;
            case "accPntType": accPntType = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static AccessPointItem parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new AccessPointItem()); }
        }
    }

    @SuppressWarnings("serial")
    public static class CheckPointMapping extends Bean {
        /**
         * One entry per checkPointItems element, in document order.
         */
        private CheckPointItem[] checkPointItems;

        public CheckPointItem[] getCheckPointItems() { return checkPointItems; }
        public void setCheckPointItems(CheckPointItem[] checkPointItems) { this.checkPointItems = checkPointItems; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            write(q, NS_RESX, f, w, "checkPointItems", checkPointItems);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new CheckPointMappingDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            if (!"checkPointItems".equals(name)) {
                return false;
            }
            // Nil entries are dropped, so the array can hold fewer items than elements.
            checkPointItems = add(checkPointItems, CheckPointItem.Factory.parse(r), CheckPointItem.class);
            return true;
        }

        public static class Factory {
            public static CheckPointMapping parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new CheckPointMapping()); }
        }
    }

    /** An access point whose value must not repeat within a database (names as the server's). */
    @SuppressWarnings("serial")
    public static class CheckPointItem extends Bean {
        private String accPnt;
        /**
         * The access point's display title, kept as plain text.
         */
        private String accPntTitle;

        public String getAccPnt() { return accPnt; }
        public void setAccPnt(String accPnt) { this.accPnt = accPnt; }
        public String getAccPntTitle() { return accPntTitle; }
        public void setAccPntTitle(String accPntTitle) { this.accPntTitle = accPntTitle; }

        public void serialize(QName q, OMFactory f, MTOMAwareXMLStreamWriter w) throws XMLStreamException {
            // Both strings in NS_RESX, the namespace of every bean nested in a result.
            write(q, NS_RESX, f, w, "accPnt", accPnt, "accPntTitle", accPntTitle);
        }

        public OMElement getOMElement(QName q, OMFactory f) { return om(q, f, new CheckPointItemDataSource(this, this, q, f)); }

        boolean read(String name, XMLStreamReader r) throws Exception {
            switch (name) {
            case "accPnt": accPnt = text(r); break;
            case "accPntTitle": accPntTitle = text(r); break;
            default: return false;
            }
            return true;
        }

        public static class Factory {
            public static CheckPointItem parse(XMLStreamReader reader) throws Exception { return parseBean(reader, new CheckPointItem()); }
        }
    }
}
