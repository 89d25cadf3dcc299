package webcompat;

import ports.MessagePortHolder;

// A web message: string data or an array buffer, and the ports that came with it.
public class MessageData {
    public final String data;
    public final byte[] arrayBuffer;
    public final MessagePortHolder[] ports;

    public MessageData(String data, MessagePortHolder[] ports) {
        this.data = data;
        this.arrayBuffer = null;
        this.ports = ports;
    }

    public MessageData(byte[] arrayBuffer, MessagePortHolder[] ports) {
        this.data = null;
        this.arrayBuffer = arrayBuffer;
        this.ports = ports;
    }
}
