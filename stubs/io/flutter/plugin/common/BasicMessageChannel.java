// Stand-in for the Flutter engine's channel: encodes a message, sends it and decodes the reply.
package io.flutter.plugin.common;

public final class BasicMessageChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec codec;

    /**
     * The task queue is ignored here; Flutter uses it only for incoming handlers.
     */
    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, BinaryMessenger.TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply reply) {
        messenger.send(name, codec.encodeMessage(message), bytes -> reply.reply(codec.decodeMessage(bytes)));
    }

    public interface Reply {
        void reply(Object reply);
    }
}
