/*
 * Runs one remote call per xmit. It picks the charset, encodes the argument into a buffer, opens a
 * socket to the host and port held by the RemoteContext, and writes the request header and the
 * buffered body. It then reads the reply code and either the result or the server's message.
 * setContext must come before xmit because every step reads the context. A new socket serves each
 * call and is closed at the end.
 */
package com.seltenix.rpc.transport.k2;

import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.rmi.RemoteException;

/**
 * Base of the service skeletons: sends a call to the context's K2 server
 * and reads its reply.
 * <p>
 * A request is the service name, the method id, the ticket spec, the
 * ticket, the charset and the argument's bytes; a reply is a code (0 for
 * success) and then either the result or the server's message.
 */
public abstract class AbstractSkel
{
    private RemoteContext _ctx;

    public void setContext(RemoteContext ctx)
    {
        _ctx = ctx;
    }

    protected void xmit(String service, RPCArg arg, RPCOut out, boolean utf8EncodingAlways)
        throws RemoteException, ServerException
    {
        // utf8EncodingAlways forces the "utf8" map name whatever the context says. VerityCharMap
        // turns that name into the Java charset name the streams use, while the unconverted name
        // is what goes to the server and into Internationalizable arguments and results.
        String charMap = utf8EncodingAlways ? "utf8" : _ctx.getCharSet();
        String charSet = VerityCharMap.toJavaName(charMap);
        if (arg instanceof Internationalizable)
            ((Internationalizable) arg).setCharSet(charMap);
        if (out instanceof Internationalizable)
            ((Internationalizable) out).setCharSet(charMap);

        Socket socket = new Socket();
        try {
            // The argument is serialized before connecting, so a failure in its encoding never
            // reaches the connect. The byte count is also known here, which writeArray needs to
            // send ahead of the body.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            arg.sendViaXmit(new XmitOutputStream(body, charSet));

            // The context timeout is in seconds: 60 gives 60000 ms, used for the connect and for
            // each blocking read. A value of 0 means no limit for both.
            int timeout = _ctx.getTimeout() * 1000;
            socket.connect(new InetSocketAddress(_ctx.getHost(), _ctx.getPort()), timeout);
            socket.setSoTimeout(timeout);

            XmitOutputStream os = new XmitOutputStream(
                new BufferedOutputStream(socket.getOutputStream()), charSet);
            os.writeString(service != null ? service : arg.getService());
            os.writeString(arg.getMethod());
            os.writeShort(arg.getTicketSpec());
            // The ticket string goes only when the argument's ticket spec is non-zero and the
            // context holds a ticket; otherwise a null string goes, which writeString sends as a
            // lone 0 byte.
            os.writeString(arg.getTicketSpec() != 0 && _ctx.getTicket() != null
                ? _ctx.getTicket().toString() : null);
            os.writeString(charMap);
            os.writeArray(body.toByteArray());
            // The output is buffered, so without this flush the request could sit unsent while the
            // read below waits for a reply.
            os.flush();

            XmitInputStream is = new XmitInputStream(
                new BufferedInputStream(socket.getInputStream()), charSet);
            int code = is.readInt();
            // A non-zero code means the reply carries the server's message in place of a result.
            if (code != 0)
                throw new ServerException(code, is.readString());
            if (out != null)
                out.receiveViaXmit(is);
        } catch (IOException e) {
            // Every I/O failure, timeouts included, becomes a RemoteException naming the server.
            throw new RemoteException("K2 server " + _ctx.getHost() + ":" + _ctx.getPort()
                + ": " + e.getMessage(), e);
        } catch (StreamException e) {
            throw new RemoteException(e.getMessage(), e);
        } finally {
            // An error on close is ignored, so it cannot replace the call's result or its
            // exception.
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }
}
