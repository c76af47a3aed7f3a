package com.torlavio.util;

import com.torlavio.camera.CamProto;
import com.torlavio.openApi.PlatformProto;
import com.torlavio.openApi.TwayProto;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A TCP link to a device or server in one of the older protocols: type 1 CamProto (20-byte header
 * "CCTVCODE", the body length in its status field), type 2 PlatformProto (20-byte header
 * "CCTVSKTB" with the payload length), type 3 TwayProto (8-byte header, 2-byte size). A reader
 * thread hands each packet to the listener, and onDisconnected when the link ends (closed by
 * either side).
 * The devices' fixed addresses are taken from the setting "remobell.device.host" when it is set
 * (the run points it at 127.0.0.1).
 */
public class SocketTool {
    public interface Listener {
        void onConnected();
        void onDisconnected();
        void onError(int code);
        void onCamPacket(CamProto.ProtoHeader header, byte[] bytes);
        void onPlatformPacket(PlatformProto.Header header, byte[] bytes);
        void onTwayPacket(TwayProto.Packet packet, byte[] bytes);
    }

    private final int type;
    private final Listener listener;
    private Socket socket;
    private OutputStream out;

    public SocketTool(int type, Listener listener) {
        this.type = type;
        this.listener = listener;
    }

    public boolean connect(String host, int port) {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(System.getProperty("remobell.device.host", host), port), 3000);
            out = socket.getOutputStream();
        } catch (IOException e) {
            listener.onError(-1);
            return false;
        }
        Thread reader = new Thread(this::readLoop, "SocketTool");
        reader.setDaemon(true);
        reader.start();
        listener.onConnected();
        return true;
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /** The request's header and body (null for none) in one write. */
    public synchronized boolean send(int requestId, byte[] head, byte[] data) {
        if (!isConnected()) return false;
        try {
            out.write(head);
            if (data != null) out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            listener.onError(requestId);
            return false;
        }
    }

    public boolean sendPacket(int code, byte[] header, byte[] body) {
        return send(code, header, body);
    }

    public boolean sendAudioPacket(int code, byte[] header, byte[] audio) {
        return send(code, header, audio);
    }

    public void disconnect() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }

    public void close() {
        disconnect();
    }

    private void readLoop() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] head = new byte[type == 3 ? 8 : 20];
                in.readFully(head);
                if (type == 1) {
                    CamProto.ProtoHeader header = new CamProto().new ProtoHeader();
                    header.setBytes(head, 0);
                    listener.onCamPacket(header, read(in, header.status));
                } else if (type == 2) {
                    PlatformProto.Header header = new PlatformProto().new Header();
                    header.parse(head, 0);
                    listener.onPlatformPacket(header, read(in, header.payloadLength));
                } else {
                    TwayProto.Packet packet = new TwayProto().new Packet();
                    packet.parse(head, 0);
                    listener.onTwayPacket(packet, read(in, ByteManager.byteAt(head, 4) << 8 | ByteManager.byteAt(head, 5)));
                }
            }
        } catch (IOException e) {
            // the link is gone
        }
        disconnect();
        listener.onDisconnected();
    }

    private static byte[] read(DataInputStream in, int length) throws IOException {
        byte[] body = new byte[Math.max(length, 0)];
        in.readFully(body);
        return body;
    }
}
