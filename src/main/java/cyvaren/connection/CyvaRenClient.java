package cyvaren.connection;

import android.content.Context;

import com.evmevik.cyvaren.base.publish.ConnectState;
import com.evmevik.cyvaren.base.publish.ConnectStateChange;
import com.evmevik.cyvaren.base.publish.ContentType;
import com.evmevik.cyvaren.base.publish.CrashReporter;
import com.evmevik.cyvaren.base.publish.DnsResolver;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import persistent.ConnectionListener;
import persistent.PersistentRequestResult;
import persistent.PersistentUrlProcessor;

import response.RequestResponse;

/**
 * 链接管理
 */
public interface CyvaRenClient {
    /**
     * Sets up the connection with the given DNS resolver, timeouts, retry interval and url
     * processor before any other call.
     */
    void initialize(Context context, boolean verifySsl, CrashReporter crashReporter, DnsResolver dnsResolver, long connectTimeout, long readTimeout, long writeTimeout, long retryInterval, PersistentUrlProcessor persistentUrlProcessor);

    void setListener(ConnectionListener listener);

    /**
     * Registers a connection-state callback for one url; unsubscribe takes the same url and
     * callback pair.
     */
    void subscribe(String url, ConnectStateChange callback);

    void unsubscribe(String url, ConnectStateChange callback);

    //主动断开
    void disconnect(String url);

    //获取连接状态
    Object getConnectState(String url, Continuation<? super ConnectState> continuation);

    //发送请求
    Object request(String url, String token, ContentType contentType, byte[] publicParams, byte[] requestControl,
                   byte[] body, Continuation<? super RequestResponse> continuation) throws IOException;

    //快速发起请求，无等待结果
    void send(String url, String token, ContentType contentType, byte[] publicParams, byte[] requestControl);

    //发送消息
    Object publish(String url, String token, ContentType contentType, byte[] publicParams, byte[] requestControl,
                   byte[] body, Continuation<? super PersistentRequestResult> continuation);

    /**
     * start and stop control the connection lifecycle set up by initialize.
     */
    void start();

    void stop();

    void disconnectAll();
}
