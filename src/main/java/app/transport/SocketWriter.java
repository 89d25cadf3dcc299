/*
 * Holds a sink, a buffer, a transport and the socket; buffer and transport start as new instances,
 * while sink and socket start as null.
 */
package app.transport;

import java.net.Socket;

import app.io.ByteSink;
import app.io.DataBuffer;

// Writes a transport's last bytes and closes its socket (MultiTaskRunner kind 23).
public class SocketWriter {
    public ByteSink sink;
    public DataBuffer buffer = new DataBuffer();
    public ClientTransport transport = new ClientTransport();
    public Socket socket;
}
