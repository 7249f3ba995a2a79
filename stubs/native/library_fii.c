/* Stand-in for the project's native FFI library (liblibrary_fii.so, not in the first commit). */
/*
 * com/obnevik/JNIBridge.java loads it; on a device it is the Dart FFI side that calls JNIBridge's static
 * entry points (ffiChannel, ffiChannelAsync, ffiChannelGetCallback, ...). The Dart side is not here: the
 * start command and the tests call FfiChannelManager through JNIBridge themselves, so this library only
 * has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
