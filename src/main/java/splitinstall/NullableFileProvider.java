package splitinstall;

import androidx.annotation.Nullable;

import internal.Provider;

import java.io.File;

import testing.LocalTestingConfigLoader;

/**
 * Loads from the provided directory, or provides null when there is no directory.
 */
public final class NullableFileProvider implements Provider {
  public final Provider fileSupplier;

  public NullableFileProvider(Provider fileSupplier) {
    this.fileSupplier = fileSupplier;
  }

  @Nullable
  @Override
  public final Object get() {
    // Reloads the config on every get. A null directory skips loading and yields null.
    File file = (File) fileSupplier.get();
    if (file == null) {
      return null;
    } else {
      return LocalTestingConfigLoader.load(file);
    }
  }
}
