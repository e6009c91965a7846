// Stand-in for the Flutter engine's messenger to the Dart side: sends encoded bytes on a named
// channel and hands back the reply bytes, or null when nothing answers.
package unnamed;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    ByteBuffer send(String channel, ByteBuffer message);
}
