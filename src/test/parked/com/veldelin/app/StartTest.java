package com.veldelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.o2.main.proto.local.PbLocalMsgBase;
import com.o2.main.proto.local.PbLocalMsgType;
import com.o2.main.proto.local.PbLocalTestChannelResp;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import locale.LanguageHandler;
import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        ActivityController<BoostActivity> controller = Robolectric.buildActivity(BoostActivity.class).setup();
        assertTrue(AppContextHolder.INSTANCE.isAppContextReady());
        DartExecutor dart = controller.get().getFlutterEngine().getDartExecutor();
        idle();

        assertEquals("productGp", call(dart, "veldeLin_app_info", "flavor").get(0));

        // The launch intent carries no extras, so the asked-for keys give no map.
        List<Object> launch = call(dart, "launch.getLaunchArgs", java.util.Collections.singletonList("pushData"));
        assertEquals(1, launch.size());
        assertEquals(null, launch.get(0));

        Map<String, Object> lan = new LinkedHashMap<>();
        lan.put("lan", "fr");
        lan.put("type", "content");
        assertEquals(true, call(dart, "lan.setLan", lan).get(0));
        assertEquals("fr", LanguageHandler.INSTANCE.getContentLanguage());

        byte[] envelope = PbLocalMsgBase.ADAPTER.encode(new PbLocalMsgBase(
                PbLocalMsgType.PbLocalMsgType_TEST_CHANNEL, ByteString.EMPTY, false, ByteString.EMPTY));
        Object reply = call(dart, "pb_local_msg", envelope).get(0);
        assertNotNull(reply);
        assertEquals("success", PbLocalTestChannelResp.ADAPTER.decode((byte[]) reply).getMsg());

        controller.pause().stop().destroy();
    }

    /** The answers Dart gets for one call (success values; an error or notImplemented fails). */
    private static List<Object> call(DartExecutor dart, String method, Object args) {
        List<Object> answers = new ArrayList<>();
        dart.invokeFromDart(BUS, method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers.add(result);
            }

            @Override
            public void error(String code, String message, Object details) {
                throw new AssertionError(method + ": error " + code + " " + message + " " + details);
            }

            @Override
            public void notImplemented() {
                throw new AssertionError(method + ": not implemented");
            }
        });
        idle();
        return answers;
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
