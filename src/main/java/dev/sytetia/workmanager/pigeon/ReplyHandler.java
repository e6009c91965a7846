/*
 * Routes each decoded channel reply to one of WorkmanagerFlutterApi's static reply parsers,
 * together with the caller's callback and the channel name given at construction. The id fixed
 * when the handler is built picks the parser: 0 onTaskStopped, 1 executeTask, 2
 * backgroundChannelInitialized, 3 onProgressUpdate.
 */
package dev.sytetia.workmanager.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import kotlin.jvm.functions.Function1;

/** The reply passed to BasicMessageChannel.send; its number picks the message's reply parser. */
public final class ReplyHandler implements BasicMessageChannel.Reply {
    private final int id;
    private final Function1 callback;
    private final String channelName;

    public ReplyHandler(int id, Function1 callback, String channelName) {
        this.id = id;
        this.callback = callback;
        this.channelName = channelName;
    }

    @Override
    public void reply(Object reply) {
        switch (id) {
            case 0:
                WorkmanagerFlutterApi.handleOnTaskStoppedReply(callback, channelName, reply);
                break;
            case 1:
                WorkmanagerFlutterApi.handleExecuteTaskReply(callback, channelName, reply);
                break;
            case 2:
                WorkmanagerFlutterApi.handleBackgroundChannelInitializedReply(callback, channelName, reply);
                break;
            case 3:
                WorkmanagerFlutterApi.handleOnProgressUpdateReply(callback, channelName, reply);
                break;
            default:
                // Any other id throws only when a reply arrives, so the caller's callback is never
                // run for that send.
                throw new IllegalStateException("No reply parser " + id);
        }
    }
}
