/* Stand-in for Tencent Mars xlog's native library (libmarsxlog.so, outside code, not served). */
/*
 * app/logging/XlogLogger.kt and com/evmevik/xlog/XLogImpl.kt load it before they open the appender.
 * The appender itself is the Java stand-in stubs/com/tencent/mars/xlog/Xlog.java, which writes the
 * lines to files, so this library only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
