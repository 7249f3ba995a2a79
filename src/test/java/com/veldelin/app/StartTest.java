/*
 * Starts the program and sends four sample calls over the Dart bus channel: the app info flavor,
 * the launch args for a key the intent lacks, a content language change, and a TEST_CHANNEL
 * pb_local_msg envelope. Each answer comes back as a Program.Answer holding the value and the
 * number of replies. The TEST_CHANNEL reply is raw bytes that decode as PbLocalTestChannelResp.
 */
package com.veldelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.o2.main.proto.local.PbLocalMsgBase;
import com.o2.main.proto.local.PbLocalMsgType;
import com.o2.main.proto.local.PbLocalTestChannelResp;
import com.veldelin.app.host.Program;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import locale.LanguageHandler;
import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start as the start command runs it: Robolectric creates the manifest's App and
 * sets up BoostActivity; the sample calls of samples/calls.jsonl then reach the handlers that the
 * start registered, through the Flutter stand-in's messenger.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String BUS = "library_service_method_channel_0";

    @Test
    public void startAnswersTheSampleCalls() throws Exception {
        Program program = Program.start();
        // The start has set the app context before any handler is called.
        assertTrue(AppContextHolder.INSTANCE.isAppContextReady());

        // The flavor of the build the tests run against.
        assertEquals("productGp", program.call(BUS, "veldeLin_app_info", "flavor").value);

        // The launch intent carries no extras, so the asked-for keys give no map.
        Program.Answer launch = program.call(BUS, "launch.getLaunchArgs", Collections.singletonList("pushData"));
        // count 1 shows the call was answered exactly once, with a null value rather than left
        // unanswered.
        assertEquals(1, launch.count);
        assertNull(launch.value);

        // type content picks the content language; lan is the language code.
        Map<String, Object> lan = new LinkedHashMap<>();
        lan.put("lan", "fr");
        lan.put("type", "content");
        assertEquals(true, program.call(BUS, "lan.setLan", lan).value);
        // The answer true means the change was taken, and the handler reads it back as the content
        // language.
        assertEquals("fr", LanguageHandler.INSTANCE.getContentLanguage());

        // TEST_CHANNEL takes no request, so the payload is empty.
        byte[] envelope = PbLocalMsgBase.ADAPTER.encode(new PbLocalMsgBase(
                PbLocalMsgType.PbLocalMsgType_TEST_CHANNEL, ByteString.EMPTY, false, ByteString.EMPTY));
        // The reply is the encoded response, so the value is cast to bytes before decoding.
        byte[] reply = (byte[]) program.call(BUS, "pb_local_msg", envelope).value;
        assertEquals("success", PbLocalTestChannelResp.ADAPTER.decode(reply).getMsg());

        program.stop();
    }
}
