/*
 * Tests WorkmanagerFlutterApi against a fake Dart side that records the channel and decoded
 * payload of each send and answers synchronously with an encoded reply. The collect callback
 * appends every Result to results, which only and assertError read, so a test making several calls
 * clears results between them. The reply's shape picks the outcome: a one-element list succeeds, a
 * three-element list is an error, and a null reply is a connection error.
 */
package dev.sytetia.workmanager.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class WorkmanagerFlutterApiTest {
    /**
     * Each channel name is this prefix plus the method name, then a dot and the suffix when one
     * applies.
     */
    private static final String PREFIX = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.";
    private static final MessageCodec CODEC = WorkmanagerFlutterApi.Companion.getCodec();

    /** Plays the Dart side: keeps the channel and the decoded message, and answers with a reply. */
    private static final class DartSide implements BinaryMessenger {
        final Object reply;
        String channel;
        Object message;

        DartSide(Object reply) {
            this.reply = reply;
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            this.channel = channel;
            // Decoding lets tests compare payloads as plain lists; a null message stays null
            // through the codec.
            this.message = CODEC.decodeMessage(message);
            // A null reply field encodes to null, which the API reports as channel-error.
            callback.reply(CODEC.encodeMessage(reply));
        }
    }

    private final List<Result> results = new ArrayList<>();
    private final Function1 collect = result -> {
        results.add((Result) result);
        return Unit.INSTANCE;
    };

    /**
     * Fails unless exactly one Result arrived, so a lost or doubled callback is caught.
     */
    private Result only() {
        assertEquals(1, results.size());
        return results.get(0);
    }

    private void assertError(String code, String message, Object details) {
        // If the Result succeeded, the cast gives null and getCode throws, failing the test.
        FlutterError error = (FlutterError) only().exceptionOrNull();
        assertEquals(code, error.getCode());
        assertEquals(message, error.getMessage());
        assertEquals(details, error.getDetails());
    }

    @Test
    public void executeTaskSendsNameAndDataAndGivesTheBoolean() {
        DartSide dart = new DartSide(Collections.singletonList(true));
        Map<String, Object> data = Collections.singletonMap("intento", 2L);
        new WorkmanagerFlutterApi(dart, "").executeTask("sync", data, collect);
        assertEquals(PREFIX + "executeTask", dart.channel);
        // The payload lists the arguments in order: task name, then input data.
        assertEquals(Arrays.asList("sync", data), dart.message);
        // The first element of a one-element reply becomes the Result value.
        assertEquals(true, only().getOrNull());
    }

    @Test
    public void onProgressUpdateSendsNameAndDataAndGivesUnit() {
        DartSide dart = new DartSide(Collections.singletonList(null));
        Map<String, Object> data = Collections.singletonMap("hecho", 0.5);
        new WorkmanagerFlutterApi(dart, "").onProgressUpdate("sync", data, collect);
        assertEquals(PREFIX + "onProgressUpdate", dart.channel);
        assertEquals(Arrays.asList("sync", data), dart.message);
        assertSame(Unit.INSTANCE, only().getOrNull());
    }

    @Test
    public void backgroundChannelInitializedSendsNoPayloadAndGivesUnit() {
        DartSide dart = new DartSide(Collections.singletonList(null));
        new WorkmanagerFlutterApi(dart, "").backgroundChannelInitialized(collect);
        assertEquals(PREFIX + "backgroundChannelInitialized", dart.channel);
        // With no arguments the message is null, not an empty list, which would decode as a list.
        assertNull(dart.message);
        assertSame(Unit.INSTANCE, only().getOrNull());
    }

    @Test
    public void onTaskStoppedSendsIdAndReasonAndGivesUnit() {
        DartSide dart = new DartSide(Collections.singletonList(null));
        new WorkmanagerFlutterApi(dart, "").onTaskStopped("id-7", 3L, collect);
        assertEquals(PREFIX + "onTaskStopped", dart.channel);
        // 3L must stay a Long through the codec for this equality to hold.
        assertEquals(Arrays.asList("id-7", 3L), dart.message);
        assertSame(Unit.INSTANCE, only().getOrNull());
    }

    @Test
    public void executeTaskErrorReplies() {
        // A three-element reply becomes a FlutterError's code, message and details, in that order.
        new WorkmanagerFlutterApi(new DartSide(Arrays.asList("fallo", "se rompio", "detalle")), "")
                .executeTask("sync", null, collect);
        assertError("fallo", "se rompio", "detalle");

        results.clear();
        new WorkmanagerFlutterApi(new DartSide(Collections.singletonList(null)), "")
                .executeTask("sync", null, collect);
        // Unlike the Unit messages, a [null] reply is an error for executeTask, which needs a
        // value.
        assertEquals("null-error", ((FlutterError) only().exceptionOrNull()).getCode());

        results.clear();
        new WorkmanagerFlutterApi(new DartSide(null), "").executeTask("sync", null, collect);
        // The message quotes the full channel name, prefix included.
        assertError("channel-error", "Unable to establish connection on channel: '" + PREFIX + "executeTask'.", "");
    }

    @Test
    public void unitMessagesReportErrorListsAndMissingReplies() {
        DartSide failing = new DartSide(Arrays.asList("fallo", "se rompio", null));
        new WorkmanagerFlutterApi(failing, "").onTaskStopped("id-7", 1L, collect);
        new WorkmanagerFlutterApi(failing, "").onProgressUpdate("sync", null, collect);
        new WorkmanagerFlutterApi(failing, "").backgroundChannelInitialized(collect);
        new WorkmanagerFlutterApi(new DartSide(null), "").onTaskStopped("id-7", 1L, collect);
        new WorkmanagerFlutterApi(new DartSide(null), "").onProgressUpdate("sync", null, collect);
        new WorkmanagerFlutterApi(new DartSide(null), "").backgroundChannelInitialized(collect);
        // Results come in call order: 0 to 2 from the error replies, 3 to 5 from the missing ones.
        assertEquals(6, results.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("fallo", ((FlutterError) results.get(i).exceptionOrNull()).getCode());
            assertEquals("channel-error", ((FlutterError) results.get(i + 3).exceptionOrNull()).getCode());
        }
    }

    @Test
    public void suffixIsAppendedUnlessTheDefaultsMaskDropsIt() {
        DartSide dart = new DartSide(Collections.singletonList(null));
        new WorkmanagerFlutterApi(dart, "bg").onTaskStopped("id-7", 1L, collect);
        assertEquals(PREFIX + "onTaskStopped.bg", dart.channel);
        // With 2 and null in the four-argument constructor, bg is not appended.
        new WorkmanagerFlutterApi(dart, "bg", 2, null).onTaskStopped("id-7", 1L, collect);
        assertEquals(PREFIX + "onTaskStopped", dart.channel);
    }

    @Test
    public void codecIsSharedOnceAndKeepsTheValues() {
        assertSame(CODEC, WorkmanagerFlutterApi.Companion.getCodec());
        // provideCodec builds a new codec on each call, while getCodec hands out the same one.
        assertNotSame(WorkmanagerFlutterApi.provideCodec(), WorkmanagerFlutterApi.provideCodec());
        // 7 is an Integer and 8L a Long, so equality also checks that each keeps its own type tag.
        Object value = Arrays.asList("texto", true, false, 7, 8L, 1.5, null,
                Collections.singletonMap("lista", Arrays.asList(1L, "dos")));
        assertEquals(value, CODEC.decodeMessage(CODEC.encodeMessage(value)));
    }
}
