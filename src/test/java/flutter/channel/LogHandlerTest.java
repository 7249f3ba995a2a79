/*
 * Registers LogHandler on FfiChannelManager, sends one encoded PbLocalLogItem, and flushes the
 * handler's logger. It then searches the external log directory for today's file and checks that
 * file's text.
 */
package flutter.channel;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.o2.main.proto.local.PbLocalLogItem;
import com.obnevik.FfiChannelManager;
import com.veldelin.app.AppContextHolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A Flutter log item sent over the FFI channel "veldeLin_log" is written by log.Logger's xlog sink
 * (XlogLogger, found through the app joint) into the day's file zalnerix[_process]_yyyyMMdd.xlog of the log directory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogHandlerTest {

    @Test
    public void ffiLogItemIsWrittenToTheXlogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        FfiChannelManager.addHandler(new LogHandler());

        // The tag and the message are later searched for as plain text in the file; the third
        // field is left empty.
        PbLocalLogItem item = new PbLocalLogItem("Room", "joined room 42", ByteString.EMPTY);
        FfiChannelManager.onInvokeNoResult("veldeLin_log", PbLocalLogItem.ADAPTER.encode(item));
        // Flushing first makes the item reach the file before the file is read.
        LogHandler.Companion.getLogger().flush();

        // Locale.US keeps the formatted date in ASCII digits, matching the date part of the file
        // name.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // Names must start with zalnerix_ and end with the day plus .xlog, so both the plain and
        // the per-process names match; exactly one such file must exist.
        File[] files = new File(app.getExternalFilesDir(null), "log")
                .listFiles((dir, name) -> name.startsWith("zalnerix_") && name.endsWith(day + ".xlog"));
        assertTrue("no xlog file of today in the log directory", files != null && files.length == 1);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Room") && text.contains("joined room 42"));
    }
}
