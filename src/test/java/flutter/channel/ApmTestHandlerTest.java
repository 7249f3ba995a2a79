/*
 * Starts the program, fires the crash call, and polls LogEndpoints.crashReports for the matching
 * report; program.stop runs in finally, so a failed assertion still stops the program.
 */
package flutter.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appserver.LogEndpoints;

import com.evmevik.comm.api.appcrash.ReportCrashInfoReq;
import com.veldelin.app.host.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * `apm_test` "crash" throws on the main thread; the crash reporter that the start installed (BugCanary on the
 * ACRA fork) stores the report and sends it to the AppCrash service, and the run goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApmTestHandlerTest {

    private static final String BUS = "library_service_method_channel_0";

    @Test
    public void mainThreadCrashIsReportedAndTheRunGoesOn() throws Exception {
        Program program = Program.start();
        try {
            assertEquals(1, program.call(BUS, "apm_test", "crash").count);
            // The thrown exception is taken off Program.crashes and identified by its message.
            assertEquals("APM test Java crash", Program.crashes.remove(0).getMessage());
            ReportCrashInfoReq report = null;
            // Polls up to 40 rounds of 250 ms, about ten seconds, for the report to arrive.
            // Entries of another type, or whose stack trace lacks the message, are skipped.
            for (int i = 0; i < 40 && report == null; i++) {
                for (Object received : LogEndpoints.crashReports) {
                    if (received instanceof ReportCrashInfoReq
                            && ((ReportCrashInfoReq) received).getCrash_report().getStack_trace().contains("APM test Java crash")) {
                        report = (ReportCrashInfoReq) received;
                    }
                }
                Thread.sleep(250);
            }
            assertTrue("no crash report in " + LogEndpoints.crashReports, report != null);
            assertEquals(1, report.getCrash_report().getCrash_type());
            assertTrue(report.getCrash_report().getThread_name(), report.getCrash_report().getThread_name().contains("Main Thread"));
            // A further call still answering, here with the flavor, shows that the run went on
            // after the crash.
            assertEquals("productGp", program.call(BUS, "veldeLin_app_info", "flavor").value);
        } finally {
            program.stop();
        }
    }
}
