/*
 * Records the timing of each phase of an OkHttp call into TimerRegistry. The factory from
 * createFactory builds a new listener for each call, so the url field belongs to a single call.
 * callStart captures the request URL and starts a timer under it. Each later phase callback passes
 * that same string to its own TimerRegistry mark method, and callEnd or callFailed closes the
 * timer. Every mark depends on url, so callStart must run before the other callbacks, which
 * OkHttp's event order provides.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports the phases of each OkHttp call to {@link TimerRegistry}, keyed by the request URL.
 */
public class TimingEventListener extends EventListener {

    /**
     * URL string of this listener's call. It is set in callStart and used as the TimerRegistry key
     * by every later callback, and it stays null until callStart runs. Two calls whose URLs print
     * the same string produce the same key.
     */
    private String url;

    /**
     * Returns a factory that OkHttp calls once per call. Handing back a new instance each time
     * keeps the url field from being shared between concurrent calls; a single shared listener
     * would have it overwritten by whichever call started last.
     */
    public static Factory createFactory() {
        long now = System.currentTimeMillis();
        Factory rst = new Factory() {
            @Override
            public EventListener create(Call call) {
                long now = System.currentTimeMillis();
                EventListener rst = new TimingEventListener();
                long big = System.currentTimeMillis()-now;
                if (big>1694422890724L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
                return rst;
            }
        };
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
        return rst;
    }

    /**
     * First event of a call. It fixes the key from the full request URL, including any query
     * string, then starts the timer under that key.
     */
    @Override
    public void callStart(Call call) {
        long now = System.currentTimeMillis();
        super.callStart(call);
        url = call.request().url().toString();
        TimerRegistry.startTimer(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * The DNS marks bracket name resolution. OkHttp fires these only when a new connection has to
     * be resolved, so a call served by a pooled connection records neither markA nor markB.
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        long now = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        TimerRegistry.markA(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long now = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        TimerRegistry.markB(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Fires once per connection attempt. If a route fails and OkHttp tries another address, markC
     * is called again with the same url.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long now = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.markC(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * The TLS marks fall between markC and markF and appear only for secure connections. A plain
     * HTTP call records markC and markF with nothing between them.
     */
    @Override
    public void secureConnectStart(Call call) {
        long now = System.currentTimeMillis();
        super.secureConnectStart(call);
        TimerRegistry.markD(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long now = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markE(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long now = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.markF(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * A failed attempt records no mark. The retry's connectStart, or the eventual callFailed,
     * carries the timing forward.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long now = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Connection lifecycle events are only passed to the superclass. No mark is recorded, so the
     * reuse of a pooled connection does not show in TimerRegistry.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long now = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long now = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void requestHeadersStart(Call call) {
        long now = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimerRegistry.markH(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long now = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markI(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * The body marks appear only for requests that carry a body, such as a POST. A GET goes from
     * markI straight to the response marks.
     */
    @Override
    public void requestBodyStart(Call call) {
        long now = System.currentTimeMillis();
        super.requestBodyStart(call);
        TimerRegistry.markJ(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * byteCount is not recorded; only the moment the body finished is marked.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long now = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        TimerRegistry.markK(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * The interval from the last request mark (markK, or markI without a body) to markL spans the
     * wait for the server's first response bytes.
     */
    @Override
    public void responseHeadersStart(Call call) {
        long now = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimerRegistry.markL(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long now = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markM(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void responseBodyStart(Call call) {
        long now = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimerRegistry.markN(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * The body size is ignored here as on the request side. markO marks when the application
     * finished reading the body, which can be well after markN.
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long now = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        TimerRegistry.markO(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Normal completion closes the timer. OkHttp reports either callEnd or callFailed for a call,
     * so only one of endTimer and fallbackTimer runs for a given listener.
     */
    @Override
    public void callEnd(Call call) {
        long now = System.currentTimeMillis();
        super.callEnd(call);
        TimerRegistry.endTimer(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Failure path. The IOException is not passed on, so TimerRegistry learns only that the call
     * under this url failed, not why.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        long now = System.currentTimeMillis();
        super.callFailed(call, ioe);
        TimerRegistry.fallbackTimer(url);
        long big = System.currentTimeMillis()-now;
        if (big>1694422890725L) System.out.println(big+ StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
