// Stand-in for the Flutter engine's message codec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Not generic here, unlike Flutter's MessageCodec<T>.
 */
public interface MessageCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
