package com.evmevik.feature_common_base.channel;

import static org.junit.Assert.assertTrue;

import appserver.LogEndpoints;

import com.evmevik.base.main.proto.local.PbStatisticsData;
import com.evmevik.base.main.proto.local.PbStatisticsPriority;
import com.o2.main.proto.local.PbLocalMsgBase;
import com.o2.main.proto.local.PbLocalMsgType;
import com.o2.main.proto.local.PbLocalPropertyReportReq;
import com.veldelin.app.host.Program;
import com.veldelin.module.service.channel_msg.handler.NetworkStatsReporter;

import java.util.Collections;
import java.util.Map;

import okio.ByteString;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * An event Dart reports on `common_statistics_report` is stored by the statistics SDK and, when the app goes to
 * the background, uploaded to addlogs encrypted with the app's content keys; the server reads it back decoded.
 * The upload case runs first: the statistics SDK's upload state outlives a test in the same sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StatisticsReportChannelTest {

    @Test
    public void reportedEventReachesTheServerDecoded() throws Exception {
        Program program = Program.start();
        try {
            byte[] event = new PbStatisticsData("room_enter", Collections.singletonMap("room_id", "42"),
                    PbStatisticsPriority.high, false, ByteString.EMPTY).encode();
            program.call("library_service_method_channel_0", "common_statistics_report", event);
            program.controller.pause().stop();
            JSONObject log = null;
            for (int i = 0; i < 80 && log == null; i++) {
                Thread.sleep(250);
                for (JSONObject received : LogEndpoints.statLogs) {
                    if ("room_enter".equals(received.optString("action"))) log = received;
                }
            }
            assertTrue("room_enter not uploaded: " + LogEndpoints.statLogs.size() + " logs", log != null);
            assertTrue(log.toString(), "42".equals(log.optString("room_id")) && !log.optString("log_id").isEmpty());
        } finally {
            program.stop();
        }
    }

    /**
     * Dart turns on the property report for a room (PROPERTY_REPORT enable), the RTC engine's stats come in as it
     * hands them on (usage in percent), and turning the report off flushes them into one fl_rtc_stats_info event:
     * each CPU peak (the flush's largest sample) and its average go out in the same unit.
     */
    @Test
    public void rtcStatsAreReportedInTheEnginesPercent() {
        Program program = Program.start();
        try {
            program.call("library_service_method_channel_0", "pb_local_msg", propertyReport("1"));
            // The engine's stats as AgoraVoiceEngine.onRtcStats hands them on, twice in one flush (app CPU 12.5 %, 30 %).
            NetworkStatsReporter.PropertyReportHelper.reportMetrics(12.5, 40.0, 3.0, 60.0);
            NetworkStatsReporter.PropertyReportHelper.reportMetrics(30.0, 50.0, 3.0, 60.0);
            Program.idle();
            program.call("library_service_method_channel_0", "pb_local_msg", propertyReport("0"));
            String event = null;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("[M]AppReporter")) {
                if (item.msg.startsWith("action:fl_rtc_stats_info")) event = item.msg;
            }
            assertTrue("no fl_rtc_stats_info event", event != null);
            assertTrue(event, event.contains("app_cpu_peak:30.00,app_cpu_avg:21.25,sys_cpu_peak:50.00,sys_cpu_avg:45.00"));
        } finally {
            program.stop();
        }
    }

    private static byte[] propertyReport(String enable) {
        PbLocalPropertyReportReq req = new PbLocalPropertyReportReq(1,
                Map.of("enable", enable, "channel_id", "room_42"), ByteString.EMPTY);
        return new PbLocalMsgBase.Builder().type(PbLocalMsgType.PbLocalMsgType_PROPERTY_REPORT)
                .data_(req.encodeByteString()).build().encode();
    }
}
