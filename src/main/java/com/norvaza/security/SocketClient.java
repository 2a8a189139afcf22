/*
 * TCP client for a stream of length-prefixed frames. connect blocks the calling thread for up to
 * ten seconds, then reports onConnected and starts a reader thread. That thread assembles each
 * frame and hands it to the listener on that same thread. The socket and output stream are shared
 * between callers and the reader under the object's lock: send writes through them, and disconnect
 * clears them and closes the socket, which ends the reader.
 */
package com.norvaza.security;

import com.norvaza.security.request.DataListener;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 行情TCP连接：按12字节协议头{flag,type,len}分帧，每帧完整交给监听器
 */
public class SocketClient {
    private DataListener listener;
    private Socket socket;
    private OutputStream out;

    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    /**
     * Set the listener before calling this, because both outcomes call it without checking for
     * null.
     */
    public void connect(String host, int port) {
        disconnect();
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), 10000);
            synchronized (this) {
                socket = s;
                out = s.getOutputStream();
            }
        } catch (IOException e) {
            closeQuietly(s);
            listener.onDisconnected();
            return;
        }
        listener.onConnected();
        final Socket reading = s;
        new Thread(new Runnable() {
            @Override
            public void run() {
                read(reading);
            }
        }, "quote-socket").start();
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] header = new byte[12];
            while (true) {
                in.readFully(header);
                // Bytes 8 to 11 hold the payload length, least significant byte first: 0x10 0x00
                // 0x00 0x00 gives 16, so the frame is 28 bytes.
                int len = (header[8] & 0xff) | (header[9] & 0xff) << 8 | (header[10] & 0xff) << 16 | (header[11] & 0xff) << 24;
                byte[] frame = new byte[12 + len];
                System.arraycopy(header, 0, frame, 0, 12);
                in.readFully(frame, 12, len);
                // The listener receives the whole frame, header included.
                listener.onData(frame, frame.length);
            }
        } catch (IOException e) {
            closeQuietly(s);
            synchronized (this) {
                // A socket that a new connect replaced or that disconnect cleared ends silently,
                // so onDisconnected fires only when the live connection drops.
                if (socket != s) {
                    return;
                }
                socket = null;
                out = null;
            }
            listener.onDisconnected();
        }
    }

    public void disconnect() {
        Socket s;
        synchronized (this) {
            s = socket;
            socket = null;
            out = null;
        }
        closeQuietly(s);
    }

    public synchronized void send(byte[] buf, int len) {
        if (out == null) {
            return;
        }
        try {
            out.write(buf, 0, len);
            out.flush();
        } catch (IOException e) {
            closeQuietly(socket);
        }
    }

    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    private static void closeQuietly(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException e) {
        }
    }
}
