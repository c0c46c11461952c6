/*
 * Stand-in for the K2 server, which can't be had here: a small in-memory
 * server on a loopback port that speaks the SDK's own wire format (see
 * com.seltenix.rpc.transport.k2.AbstractSkel). It keeps what it is sent
 * and answers from that. It is not part of the SDK.
 */
package k2stub;

import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** The stand-in server: reads each request, dispatches it on service name and method id, answers. */
public class K2StandIn {
    /** A call's handler: reads its argument from req.in, writes its result to out. */
    public interface Handler {
        void handle(Request req, XmitOutputStream out) throws Exception;
    }

    /** An error answered to the client, which throws it as ServerException with this code. */
    public static class K2Error extends RuntimeException {
        public final int code;

        public K2Error(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call as the client sent it. */
    public static class Request {
        public String service, method, ticket, charMap;
        public short ticketSpec;
        public XmitInputStream in;

        /** @return the calling user: its ticket, or "anonymous" without one */
        public String user() {
            return ticket != null ? ticket : "anonymous";
        }
    }

    public final Properties settings;
    public final Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private ServerSocket socket;

    public K2StandIn(Properties settings) {
        this.settings = settings;
        new BaseService(this);
        new AdminService(this);
        new ABCService(this);
        new PushService(this);
        new SearchService(this);
        new PIService(this);
        new PISearchService(this);
        new ReportService(this);
    }

    /** Serves a method of a service; a null service is the K2 base and search service. */
    public void register(String service, String method, Handler h) {
        handlers.put(service + "/" + method, h);
    }

    /** Starts serving on a loopback port (0 for a free one) and returns the port. */
    public int start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket s = socket.accept();
                        new Thread(new Runnable() {
                            public void run() {
                                serve(s);
                            }
                        }).start();
                    } catch (IOException e) {
                        // closed
                    }
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return socket.getLocalPort();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve(Socket s) {
        try {
            XmitInputStream in = new XmitInputStream(new BufferedInputStream(s.getInputStream()));
            Request req = new Request();
            req.service = in.readString();
            req.method = in.readString();
            req.ticketSpec = in.readShort();
            req.ticket = in.readString();
            req.charMap = in.readString();
            String charSet = VerityCharMap.toJavaName(req.charMap);
            req.in = new XmitInputStream(new ByteArrayInputStream(in.readByteArray()), charSet);

            ByteArrayOutputStream result = new ByteArrayOutputStream();
            int code = 0;
            String msg = null;
            Handler h = handlers.get(req.service + "/" + req.method);
            try {
                if (h == null)
                    throw new K2Error(-5000, "No method " + req.method + " in service " + req.service);
                synchronized (this) {
                    XmitOutputStream out = new XmitOutputStream(result, charSet);
                    h.handle(req, out);
                    out.flush();
                }
            } catch (K2Error e) {
                code = e.code;
                msg = e.getMessage();
            } catch (Exception e) {
                code = -5001;
                msg = "Malformed request: " + e;
            }
            XmitOutputStream out = new XmitOutputStream(new BufferedOutputStream(s.getOutputStream()), charSet);
            out.writeInt(code);
            if (code != 0)
                out.writeString(msg);
            else
                out.write(result.toByteArray());
            out.flush();
        } catch (Exception e) {
            System.err.println("k2stub: " + e);
        } finally {
            try {
                s.close();
            } catch (IOException e) {
            }
        }
    }

    /** Loads the settings: the file given, else the standin.properties beside this class. */
    public static Properties loadSettings(String file) throws IOException {
        Properties p = new Properties();
        InputStream in = file != null ? new FileInputStream(file)
            : K2StandIn.class.getResourceAsStream("standin.properties");
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p;
    }

    /** Usage: K2StandIn port [settings file] */
    public static void main(String[] args) throws Exception {
        K2StandIn server = new K2StandIn(loadSettings(args.length > 1 ? args[1] : null));
        int port = server.start(Integer.parseInt(args[0]));
        System.out.println("K2 stand-in server listening on localhost:" + port);
        Thread.currentThread().join();
    }
}
