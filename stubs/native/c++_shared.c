/* Stand-in for the NDK's C++ runtime (libc++_shared.so), loaded before the native libraries that link against it. */
/*
 * com/veldelin/app/App.kt, app/logging/XlogLogger.kt and com/evmevik/xlog/XLogImpl.kt call
 * System.loadLibrary("c++_shared"); on this machine the stand-ins of those libraries need no C++
 * runtime, so this library only has to load.
 */
int cxx_shared_stand_in;
