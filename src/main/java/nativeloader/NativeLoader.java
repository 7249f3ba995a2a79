package nativeloader;

import android.content.Context;

import java.io.File;

/**
 * Entry point that creates a {@link LibraryLoadBuilder}.
 */
public class NativeLoader {

    /**
     * Creates a builder with the given log sink.
     *
     * @param log sink for log messages
     */
    public static LibraryLoadBuilder create(LogSink log) {
        return new LibraryLoadBuilder().setLogSink(log);
    }

    /**
     * Abstraction over how libraries are loaded and how names map to files.
     */
    public interface LoaderDelegate {

        void loadLibrary(String libraryName);

        void loadPath(String absolutePath);

        /**
         * Converts a base name to a platform file name; unmapLibraryName reverses it.
         */
        String mapLibraryName(String baseName);

        String unmapLibraryName(String mappedName);

        String[] supportedAbis();
    }

    public interface LoaderOptions {
    }

    /**
     * Receives log messages.
     */
    public interface LogSink {
        void log(String message);
    }

    public interface LibraryInstaller {
        /**
         * Installs libraryName for the given ABIs into outputDir.
         */
        void install(Context context, String[] abis, String libraryName,
                     File outputDir, LibraryLoadBuilder builder);
    }
}
