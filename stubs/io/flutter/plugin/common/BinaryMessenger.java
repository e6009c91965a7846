// Stand-in for the Flutter engine's messenger to the Dart side: sends encoded bytes on a named
// channel and hands the reply bytes, or null when nothing answers, to the callback.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Only send here; Flutter's also registers handlers.
 */
public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface TaskQueue {
    }
}
