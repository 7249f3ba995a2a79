/*
 * Reports one encoded PbStatisticsData event through the program's channel. It then pauses and
 * stops the activity controller, and polls the server's decoded statistic logs for up to 20 s. The
 * event's parameters must come back as fields of that log.
 */
package com.evmevik.feature_common_base.channel;

import static org.junit.Assert.assertTrue;

import appserver.LogEndpoints;

import com.evmevik.base.main.proto.local.PbStatisticsData;
import com.evmevik.base.main.proto.local.PbStatisticsPriority;
import com.veldelin.app.host.Program;

import java.util.Collections;

import okio.ByteString;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An event Dart reports on `common_statistics_report` is stored by the statistics SDK and, when the app goes to
 * the background, uploaded to addlogs encrypted with the app's content keys; the server reads it back decoded.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsReportChannelTest {

    @Test
    public void reportedEventReachesTheServerDecoded() throws Exception {
        Program program = Program.start();
        try {
            // The channel argument is the encoded protobuf bytes, not a map.
            byte[] event = new PbStatisticsData("room_enter", Collections.singletonMap("room_id", "42"),
                    PbStatisticsPriority.high, false, ByteString.EMPTY).encode();
            program.call("library_service_method_channel_0", "common_statistics_report", event);
            // Moves the activity through pause and stop; the logs are polled only after this.
            program.controller.pause().stop();
            JSONObject log = null;
            // 80 rounds of 250 ms is 20 s. Each round scans every log received so far, and the
            // loop ends once a room_enter log is found.
            for (int i = 0; i < 80 && log == null; i++) {
                Thread.sleep(250);
                for (JSONObject received : LogEndpoints.statLogs) {
                    if ("room_enter".equals(received.optString("action"))) log = received;
                }
            }
            assertTrue("room_enter not uploaded: " + LogEndpoints.statLogs.size() + " logs", log != null);
            // room_id must come back as the string 42, and log_id must be present and non-empty.
            assertTrue(log.toString(), "42".equals(log.optString("room_id")) && !log.optString("log_id").isEmpty());
        } finally {
            program.stop();
        }
    }
}
