package app.api;

import com.evmevik.nettier.publish.response.ResponseEntry;

import device.DeviceInfo;
import device.SignInResult;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import zn.d;
import zn.e_2;
import zn.o;
import zn.y;

/**
 * Remote endpoints taking a full URL and a form field map, each suspending until the server
 * returns a response entry.
 */
public interface RemoteApi {

    /**
     * The target URL is passed per call rather than fixed by the annotation, so one method can hit
     * different hosts.
     */
    @e_2
    @o
    Object postPublish(@y String url, @d HashMap<String, String> map, Continuation<? super ResponseEntry<SignInResult>> cb);

    @e_2
    @o
    Object postVerify(@y String url, @d HashMap<String, String> map, Continuation<? super ResponseEntry<DeviceInfo>> cb);

    @e_2
    @o
    Object postQuery(@y String url, @d HashMap<String, String> map, Continuation<? super ResponseEntry<DeviceInfo>> cb);
}
