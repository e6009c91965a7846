/*
 * Sends four kinds of calls from the host to Flutter and turns each reply into a Kotlin Result for
 * the caller's callback. Each call builds a BasicMessageChannel whose name is a fixed prefix, the
 * method name and an optional suffix. All channels share one lazily cached codec. Arguments go out
 * as a list, and a ReplyHandler carries the reply back to one of the static parsers. The parsers
 * tell a success from an error list and from a missing reply.
 */
package dev.sytetia.workmanager.pigeon;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.UnsafeLazyImpl;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * Generated class from Pigeon that represents Flutter messages that can be called from the host platform.
 */
@SuppressWarnings("ALL")
public final class WorkmanagerFlutterApi {
  public static final Companion Companion = new Companion(null);
  /**
   * Holds the shared codec. It is built on the first getValue call, without synchronization, by a
   * supplier defined outside this class.
   */
  private static final Lazy codecDelegate;

  private final BinaryMessenger binaryMessenger;
  private final String messageChannelSuffix;

  static {
    codecDelegate = new UnsafeLazyImpl(new CodecSupplier(11));
  }

  private static WorkmanagerApiPigeonCodec createCodec() {
    return new WorkmanagerApiPigeonCodec();
  }

  /**
   * Unlike Companion.getCodec, this returns a new codec on every call instead of the cached one.
   */
  public static WorkmanagerApiPigeonCodec provideCodec() {
    return createCodec();
  }

  /**
   * These public entry points pass a raw channel reply to the matching private parser, so reply
   * handling can run from outside the class.
   */
  public static void handleBackgroundChannelInitializedReply(Function1 callback, String channelName, Object channelReply) {
    backgroundChannelInitializedReply(callback, channelName, channelReply);
  }

  public static void handleOnProgressUpdateReply(Function1 callback, String channelName, Object channelReply) {
    onProgressUpdateReply(callback, channelName, channelReply);
  }

  public static void handleOnTaskStoppedReply(Function1 callback, String channelName, Object channelReply) {
    onTaskStoppedReply(callback, channelName, channelReply);
  }

  public static void handleExecuteTaskReply(Function1 callback, String channelName, Object channelReply) {
    executeTaskReply(callback, channelName, channelReply);
  }

  // A reply list with more than one element carries an error: code, message, details.
  private static void executeTaskReply(Function1 callback, String channelName, Object channelReply) {
    if (channelReply instanceof List) {
      List listReply = (List) channelReply;
      if (listReply.size() > 1) {
        FlutterError error = new FlutterError((String) listReply.get(0), (String) listReply.get(1), (String) listReply.get(2));
        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
        return;
      }
      // This reply must be a non-null Boolean, so a one-element list holding null is turned into a
      // "null-error" failure; any other value is cast and delivered as success.
      if (listReply.get(0) == null) {
        FlutterError error = new FlutterError("null-error",
            "Flutter api returned null value for non-null return value.", "");
        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
        return;
      }
      Boolean output = (Boolean) listReply.get(0);
      callback.invoke(Result.box_impl(Result.constructor_impl(output)));
      return;
    }
    // A reply that is not a list, including null, becomes a connection error that names the
    // channel.
    callback.invoke(Result.box_impl(Result.constructor_impl(ResultKt.createFailure(WorkmanagerApiPigeonUtils.INSTANCE.createConnectionError(channelName)))));
  }

  /**
   * For this no-value reply, any list of one element or fewer succeeds with Unit whatever it
   * holds, and a longer list is read as an error triple.
   */
  private static void onProgressUpdateReply(Function1 callback, String channelName, Object channelReply) {
    if (channelReply instanceof List) {
      List listReply = (List) channelReply;
      if (listReply.size() > 1) {
        FlutterError error = new FlutterError((String) listReply.get(0), (String) listReply.get(1), (String) listReply.get(2));
        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
        return;
      }
      callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
      return;
    }
    callback.invoke(Result.box_impl(Result.constructor_impl(ResultKt.createFailure(WorkmanagerApiPigeonUtils.INSTANCE.createConnectionError(channelName)))));
  }

  /**
   * This parser follows the same rules as onProgressUpdateReply: a short list means success with
   * Unit, a longer list is an error, and a non-list is a connection error.
   */
  private static void backgroundChannelInitializedReply(Function1 callback, String channelName, Object channelReply) {
    if (channelReply instanceof List) {
      List listReply = (List) channelReply;
      if (listReply.size() > 1) {
        FlutterError error = new FlutterError((String) listReply.get(0), (String) listReply.get(1), (String) listReply.get(2));
        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
        return;
      }
      callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
      return;
    }
    callback.invoke(Result.box_impl(Result.constructor_impl(ResultKt.createFailure(WorkmanagerApiPigeonUtils.INSTANCE.createConnectionError(channelName)))));
  }

  /**
   * This parser also treats a reply list of size one or less as Unit success, whatever its
   * contents.
   */
  private static void onTaskStoppedReply(Function1 callback, String channelName, Object channelReply) {
    if (channelReply instanceof List) {
      List listReply = (List) channelReply;
      if (listReply.size() > 1) {
        FlutterError error = new FlutterError((String) listReply.get(0), (String) listReply.get(1), (String) listReply.get(2));
        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
        return;
      }
      callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
      return;
    }
    callback.invoke(Result.box_impl(Result.constructor_impl(ResultKt.createFailure(WorkmanagerApiPigeonUtils.INSTANCE.createConnectionError(channelName)))));
  }

  public WorkmanagerFlutterApi(BinaryMessenger argBinaryMessenger, String messageChannelSuffix) {
    this.binaryMessenger = argBinaryMessenger;
    this.messageChannelSuffix = messageChannelSuffix;
  }

  /**
   * Bit 2 of defaultsMask selects the default suffix: with a mask of 2 the given suffix is ignored
   * and "" is used, so the channel names get no suffix.
   */
  public WorkmanagerFlutterApi(BinaryMessenger argBinaryMessenger, String messageChannelSuffix, int defaultsMask, DefaultConstructorMarker marker) {
    this(argBinaryMessenger, (defaultsMask & 2) != 0 ? "" : messageChannelSuffix);
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /** The codec used by WorkmanagerFlutterApi. */
    public final MessageCodec getCodec() {
      return (MessageCodec) WorkmanagerFlutterApi.codecDelegate.getValue();
    }
    private Companion() {}
  }
  public final void executeTask(String taskNameArg, Map<String, ? extends Object> inputDataArg, Function1 callback) {
    // With suffix "bg" the name ends in "executeTask.bg", while an empty suffix adds nothing, not
    // even the dot, so both sides must use the same suffix.
    final String channelName = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask" + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
    // A new channel object is made for each call, and they all share the cached codec, so
    // arguments and replies are encoded the same way.
    BasicMessageChannel channel =
        new BasicMessageChannel(binaryMessenger, channelName, Companion.getCodec(), null);
    // The arguments go as a two-element list in a fixed order, name first and then data, and the
    // reply is routed with this callback and channel name.
    channel.send(CollectionsKt.listOf(taskNameArg, inputDataArg), new ReplyHandler(1, callback, channelName));
  }
  public final void onProgressUpdate(String taskNameArg, Map<String, ? extends Object> progressDataArg, Function1 callback) {
    final String channelName = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.onProgressUpdate" + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
    BasicMessageChannel channel =
        new BasicMessageChannel(binaryMessenger, channelName, Companion.getCodec(), null);
    channel.send(CollectionsKt.listOf(taskNameArg, progressDataArg), new ReplyHandler(3, callback, channelName));
  }
  public final void backgroundChannelInitialized(Function1 callback) {
    final String channelName = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.backgroundChannelInitialized" + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
    BasicMessageChannel channel =
        new BasicMessageChannel(binaryMessenger, channelName, Companion.getCodec(), null);
    // The message is null because this call takes no arguments.
    channel.send(null, new ReplyHandler(2, callback, channelName));
  }
  public final void onTaskStopped(String taskIdArg, long reasonArg, Function1 callback) {
    final String channelName = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.onTaskStopped" + (messageChannelSuffix.length() > 0 ? "." + messageChannelSuffix : "");
    BasicMessageChannel channel =
        new BasicMessageChannel(binaryMessenger, channelName, Companion.getCodec(), null);
    // The long reason is boxed into the argument list after the task id.
    channel.send(CollectionsKt.listOf(taskIdArg, reasonArg), new ReplyHandler(0, callback, channelName));
  }
}
