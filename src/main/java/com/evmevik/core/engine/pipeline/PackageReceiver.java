/*
 * Downstream side that is asked whether it can take a package, optionally at a timestamp, and then
 * receives it and reports an ErrorCode.
 */
package com.evmevik.core.engine.pipeline;

import com.evmevik.core.engine.pipeline.util.Time;

/***
 * 媒体数据接收者，这里只接受从上游过来的媒体数据
 */
public interface PackageReceiver {

    boolean canReceive();

    boolean canReceiveAt(Time timeStamp);

    boolean isEndOfStream();

    ErrorCode receive(MediaPackage mediaPackage);

}
