package com.o2.main.proto.local;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pb_local_msg payloads cross the channel as Wire bytes: they must read back as written. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PbLocalMessagesTest {

    @Test
    public void toastRequestRoundTripsThroughItsAdapter() throws Exception {
        PbLocalToastReq sent = new PbLocalToastReq("saved", okio.ByteString.EMPTY);
        byte[] bytes = PbLocalToastReq.ADAPTER.encode(sent);
        PbLocalToastReq read = PbLocalToastReq.ADAPTER.decode(bytes);
        assertEquals("saved", read.getText());
        assertEquals(sent, read);
    }

    @Test
    public void emptyTextIsTheDefaultAndIsNotWritten() {
        assertEquals(0, PbLocalToastReq.ADAPTER.encode(new PbLocalToastReq("", okio.ByteString.EMPTY)).length);
    }
}
