/*
 * Sends packets within a session whose id comes from getSessionId, with results going to the
 * PacketCallback set through setCallback. sendPacket takes a Continuation, returns Object, and
 * produces a Response. sendBatch takes a list of Interceptor objects.
 */
package cyvaren.connection;

import com.evmevik.cyvaren.base.publish.ConnectionType;
import com.evmevik.cyvaren.base.publish.ContentType;
import com.evmevik.cyvaren.base.publish.Priority;

import java.util.List;

import app.transport.PacketCallback;
import app.transport.PublicParams;

import com.evmevik.cyvaren.base.publish.Interceptor;
import com.evmevik.cyvaren.base.publish.RequestControl;
import com.evmevik.cyvaren.base.publish.Response;

import kotlin.coroutines.Continuation;

public interface PacketSender {

    long getSessionId();

    void setCallback(PacketCallback callback);

    /**
     * Takes both an inconstant and a persistent connection URL alongside the ConnectionType.
     */
    Object sendPacket(long sessionId, long timeout, String inconstantConnectionUrl,
                      String persistentConnectionUrl, ConnectionType connectionType, String token,
                      PublicParams params, RequestControl requestControl, byte[] body,
                      ContentType contentType, Priority priority,
                      Continuation<? super Response> continuation);

    void sendBatch(List<? extends Interceptor> interceptors);
}
