/*
 * Drives the LOGZIP path end to end against the in-process app server. One log line goes in over
 * the method channel, then a LOGZIP envelope for feedback id 7301, and the test polls the server's
 * recorded feedback until that id appears. For each file key in that feedback, it looks up the
 * upload URL, reads the bytes the server stored under that URL's path and unzips them. It then
 * checks for a zalnerix .xlog entry and for the logged line with its Flutter prefix. Program.start
 * comes first, and stop sits in finally so a failed assertion still shuts the program down.
 */
package com.veldelin.app.biz.channel.msg_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appserver.AppServer;
import appserver.LogEndpoints;

import com.o2.main.proto.local.PbLocalLogZipReq;
import com.o2.main.proto.local.PbLocalMsgBase;
import com.o2.main.proto.local.PbLocalMsgType;
import com.veldelin.app.host.Program;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * After a Flutter log line, LOGZIP {feedback_id} zips the day's log files, PUTs the zip to the address the
 * server hands out and adds the feedback under that id; the server finds the Flutter log file, with the line, in the
 * uploaded zip.
 */
@RunWith(RobolectricTestRunner.class)
public class LogZipHandlerTest {

    @Test
    public void logsAreUploadedAndTheFeedbackAdded() throws Exception {
        Program program = Program.start();
        try {
            program.call("library_service_method_channel_0", "veldeLin_log", Arrays.asList("[Room] joined room 42"));
            byte[] req = new PbLocalLogZipReq("7301", ByteString.EMPTY).encode();
            // The encoded request travels as the data of a PbLocalMsgBase, the envelope that
            // pb_local_msg decodes.
            program.call("library_service_method_channel_0", "pb_local_msg", PbLocalMsgBase.ADAPTER.encode(
                    new PbLocalMsgBase(PbLocalMsgType.PbLocalMsgType_LOGZIP, ByteString.of(req), false, ByteString.EMPTY)));
            LogEndpoints.Feedback feedback = null;
            // Polls up to 60 times at 250 ms (about 15 s), because zipping and uploading finish
            // later. If several entries match, the last one in the list wins, since the inner loop
            // never breaks.
            for (int i = 0; i < 60 && feedback == null; i++) {
                Thread.sleep(250);
                for (LogEndpoints.Feedback entry : LogEndpoints.feedback) {
                    if ("7301".equals(entry.getForm().get("feedback_id"))) feedback = entry;
                }
            }
            assertTrue("no feedback 7301", feedback != null);
            assertEquals("1", feedback.getForm().get("for_apm"));
            boolean flutterLog = false;
            boolean flutterLine = false;
            for (String path : feedback.getFiles().keySet()) {
                // Uploads are stored under the URL's path alone, so the path is taken from the
                // handed-out URL before the lookup.
                byte[] zip = AppServer.INSTANCE.getStored().get(new URL(LogEndpoints.INSTANCE.getUploadUrls().get(path)).getPath());
                try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
                    for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        // Both flags accumulate with |= over every entry of every file, so one
                        // match anywhere is enough.
                        flutterLog |= entry.getName().startsWith("zalnerix") && entry.getName().endsWith(".xlog");
                        flutterLine |= text.contains("[Flutter] [Room] joined room 42");
                    }
                }
            }
            assertTrue("no Flutter log in " + feedback.getFiles(), flutterLog);
            assertTrue("the Flutter line is not in the uploaded logs", flutterLine);
        } finally {
            program.stop();
        }
    }
}
