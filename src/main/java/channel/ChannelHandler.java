/*
 * handle may throw IOException, which reaches the caller of handle rather than the callback.
 */
package channel;

import java.io.IOException;

/**
 * A native handler on the method bus. ChannelManager routes a call from Dart whose method name is
 * getHandlerName() to handle(); the callback, when there is one, takes the single reply.
 */
public interface ChannelHandler {
    String getHandlerName();

    void handle(Object arguments, ResultCallback callback) throws IOException;
}
