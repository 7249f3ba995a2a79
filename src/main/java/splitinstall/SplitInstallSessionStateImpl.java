/*
 * Stores the nine values of one install session in final fields and returns them unchanged from
 * the getters. Lists and intents are kept by reference, so later changes to a list that was passed
 * in also change what this object reports, equals and hashCode included. equals compares against
 * any SplitInstallSessionState through its getters, and hashCode mixes the same nine fields in the
 * same order.
 */
package splitinstall;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;

/**
 * Simple immutable value holder for install session state.
 */
public final class SplitInstallSessionStateImpl extends SplitInstallSessionState {

  public final int sessionId;
  public final int status;
  public final int errorCode;
  public final long bytesDownloaded;
  public final long totalBytesToDownload;

  @Nullable public final List<String> moduleNames;

  @Nullable public final List<Locale> languages;
  @Nullable public final PendingIntent resolutionIntent;
  @Nullable public final List<Intent> splitFileIntents;

  public SplitInstallSessionStateImpl(
      int sessionId,
      int status,
      int errorCode,
      long bytesDownloaded,
      long totalBytesToDownload,
      @Nullable List<String> moduleNames,
      @Nullable List<Locale> languages,
      @Nullable PendingIntent resolutionIntent,
      @Nullable List<Intent> splitFileIntents) {
    this.sessionId = sessionId;
    this.status = status;
    this.errorCode = errorCode;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.moduleNames = moduleNames;
    this.languages = languages;
    this.resolutionIntent = resolutionIntent;
    this.splitFileIntents = splitFileIntents;
  }

  @Override
  public int getSessionId() {
    return sessionId;
  }

  @Override
  public int getStatus() {
    return status;
  }

  @Override
  public int getErrorCode() {
    return errorCode;
  }

  @Override
  public long getBytesDownloaded() {
    return bytesDownloaded;
  }

  @Override
  public long getTotalBytesToDownload() {
    return totalBytesToDownload;
  }

  @Override
  public @Nullable List<String> getModuleNames() {
    return moduleNames;
  }

  @Override
  public @Nullable List<Locale> getLanguages() {
    return languages;
  }

  @Override
  @Deprecated
  public @Nullable PendingIntent getResolutionIntent() {
    return resolutionIntent;
  }

  @Override
  public @Nullable List<Intent> getSplitFileIntents() {
    return splitFileIntents;
  }

  @Override
  public String toString() {
    // Nullable fields print as null; lists print through their own toString, e.g. [base, feature].
    return "SplitInstallSessionState{"
        + "sessionId="
        + sessionId
        + ", status="
        + status
        + ", errorCode="
        + errorCode
        + ", bytesDownloaded="
        + bytesDownloaded
        + ", totalBytesToDownload="
        + totalBytesToDownload
        + ", moduleNamesNullable="
        + moduleNames
        + ", languagesNullable="
        + languages
        + ", resolutionIntent="
        + resolutionIntent
        + ", splitFileIntents="
        + splitFileIntents
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof SplitInstallSessionState) {
      // The other side is read through its getters, not its fields, so any
      // SplitInstallSessionState implementation can match field by field.
      SplitInstallSessionState other = (SplitInstallSessionState) o;
      // Each nullable field is compared null-safely: two nulls match, while null against non-null
      // does not.
      return sessionId == other.getSessionId()
          && status == other.getStatus()
          && errorCode == other.getErrorCode()
          && bytesDownloaded == other.getBytesDownloaded()
          && totalBytesToDownload == other.getTotalBytesToDownload()
          && (moduleNames == null
              ? other.getModuleNames() == null
              : moduleNames.equals(other.getModuleNames()))
          && (languages == null
              ? other.getLanguages() == null
              : languages.equals(other.getLanguages()))
          && (resolutionIntent == null
              ? other.getResolutionIntent() == null
              : resolutionIntent.equals(other.getResolutionIntent()))
          && (splitFileIntents == null
              ? other.getSplitFileIntents() == null
              : splitFileIntents.equals(other.getSplitFileIntents()));
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field, in the same order equals checks
    // them, so equal objects hash alike; int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= sessionId;
    h *= 1000003;
    h ^= status;
    h *= 1000003;
    h ^= errorCode;
    h *= 1000003;
    // Folds the long's high 32 bits into its low ones, as Long.hashCode does. For example, 1L <<
    // 32 gives 1.
    h ^= (int) (bytesDownloaded ^ (bytesDownloaded >>> 32));
    h *= 1000003;
    h ^= (int) (totalBytesToDownload ^ (totalBytesToDownload >>> 32));
    h *= 1000003;
    // A null list or intent contributes 0, matching equals, where two nulls are equal.
    h ^= (moduleNames == null) ? 0 : moduleNames.hashCode();
    h *= 1000003;
    h ^= (languages == null) ? 0 : languages.hashCode();
    h *= 1000003;
    h ^= (resolutionIntent == null) ? 0 : resolutionIntent.hashCode();
    h *= 1000003;
    h ^= (splitFileIntents == null) ? 0 : splitFileIntents.hashCode();
    return h;
  }
}
