package app.referrer2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import util.TimeUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.datapoint.internal.SdkTimingAction;
import com.kochava.tracker.payload.internal.PayloadType;
import com.kochava.tracker.store.google.referrer.internal.GoogleReferrerStatus;

import config.ReferrerConfig;

import java.util.Arrays;

import result.JobResult;
import result.JobResultFuture;
import result.JobResults;
import result.TimedJobResult;

import job.BaseJob;
import job.JobContext;
import job.JobFactory;
import job.JobKeys;

import logging.LoggerFactory;

import logger.Logger;

@AnyThread
public final class InstallReferrerJob
    extends BaseJob<ReferrerInfo>
{
    /**
     * One job per module key; the log and the clientLock are shared by every instance.
     */
    public static final @NonNull String moduleName = JobKeys.GOOGLE_REFERRER;
    public static final @NonNull Logger log = LoggerFactory.getInstance().create("Tracker", moduleName);
    public static final @NonNull Object clientLock = new Object();
    /**
     * Counts from 1; doReset restores it, and it is compared against retries + 1.
     */
    public int attemptCount = 1;
    public @Nullable InstallReferrerClient client = null;

    public InstallReferrerJob()
    {
        super(moduleName,
              Arrays.asList(JobKeys.PRIMARY_DEPENDENCY, JobKeys.SECONDARY_DEPENDENCY),
              JobType.Persistent,
              TaskQueue.IO,
              log);
    }

    /**
     * Creates the job.
     *
     * @return The job.
     */
    public static @NonNull JobFactory createJob()
    {
        return new InstallReferrerJob();
    }

    /**
     * Called to prepare the job.
     *
     * @param data Reference to the {@link JobContext}.
     * @return The {@link JobResult} for this job.
     */
    @WorkerThread
    @NonNull
    @Override
    public JobResult prepare(@NonNull final JobContext data)
    {
        return TimedJobResult.create();
    }

    /**
     * Called to determine if the job has nothing left to do.
     *
     * @param data Reference to the {@link JobContext}.
     * @return True if the job is disabled, not permitted or the referrer was already delivered.
     */
    @WorkerThread
    @Override
    public boolean isSatisfied(@NonNull final JobContext data)
    {
        final ReferrerConfig config = data.storage.getInit().getResponse().getReferrerConfig();
        if (!config.isEnabled()) return true;

        // Don't issue if we don't have install permission
        if (!data.dataPoints.isAllowed(PayloadType.Install, "install_referrer")) return true;

        // Don't issue if the referrer has already been delivered
        final ReferrerInfo referrerInfo = data.storage.getInstallReferrer().get();
        // A missing stored record means not satisfied, so the job still runs.
        return referrerInfo != null && referrerInfo.isDelivered();
    }

    /**
     * Called to perform the work.
     *
     * @param data Reference to the {@link JobContext}.
     * @param jobAction The action to perform.
     * @return The {@link JobResultFuture} result.
     */
    @WorkerThread
    @NonNull
    @Override
    public JobResultFuture<ReferrerInfo> doAction(
        @NonNull final JobContext data, @NonNull final JobAction jobAction)
    {
        final ReferrerConfig config = data.storage.getInit().getResponse().getReferrerConfig();

        // The previous attempt timed out, so its client is closed before any retry.
        if (jobAction == JobAction.ResumeAsyncTimeOut)
        {
            closeClient();

            // Attempts are capped at retries + 1, so retries = 2 allows 3 attempts before
            // TimedOut.
            if (attemptCount >= config.getRetries() + 1)
            {
                return JobResults.complete(ReferrerInfoFactory.createWithStatus(attemptCount,
                                                                                getElapsedTime(),
                                                                                GoogleReferrerStatus.TimedOut));
            }

            // Bump iteration
            attemptCount++;
        }

        try
        {
            synchronized (clientLock)
            {
                // Built and started under clientLock so the setup callback cannot see a
                // half-assigned client.
                client = InstallReferrerClient.newBuilder(data.instanceState.getContext()).build();
                client.startConnection(createStateListener(data));
            }
        }
        catch (Throwable e)
        {
            log.e("Unable to create referrer client: " + e.getMessage());

            // Failing to build the client ends the job with no retry.
            return JobResults.complete(ReferrerInfoFactory.createWithStatus(attemptCount,
                                                                            getElapsedTime(),
                                                                            GoogleReferrerStatus.MissingDependency));
        }

        // The result arrives later from the state listener, or this timeout resumes the job.
        return JobResults.asyncWithTimeout(config.getTimeoutMillis());
    }

    /**
     * Maps the referrer client response code to a status.
     *
     * @param responseCode The response code.
     * @return The {@link GoogleReferrerStatus}.
     */
    @AnyThread
    public final @NonNull GoogleReferrerStatus mapResponseCode(final int responseCode)
    {
        switch (responseCode)
        {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                return GoogleReferrerStatus.Ok;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                return GoogleReferrerStatus.FeatureNotSupported;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                return GoogleReferrerStatus.ServiceUnavailable;
            case InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR:
                return GoogleReferrerStatus.PermissionError;
            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                return GoogleReferrerStatus.DeveloperError;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                return GoogleReferrerStatus.ServiceDisconnected;
            // Codes not listed here fall back to OtherError.
            default:
                return GoogleReferrerStatus.OtherError;
        }
    }

    /**
     * Called to read the google install referrer.
     *
     * @param client The client.
     * @return The referrer info if any.
     */
    @AnyThread
    public final @NonNull ReferrerInfo readReferrer(@NonNull final InstallReferrerClient client)
    {
        // Attempt to read the response
        final ReferrerDetails details;
        try
        {
            details = client.getInstallReferrer();

            // Guard null
            if (details == null)
            {
                return ReferrerInfoFactory.createWithStatus(attemptCount,
                                                            getElapsedTime(),
                                                            GoogleReferrerStatus.MissingDependency);
            }
        }
        // Handle exception
        catch (Throwable e)
        {
            // A throw from the client gives NoData, unlike the MissingDependency given for null
            // details.
            return ReferrerInfoFactory.createWithStatus(attemptCount,
                                                        getElapsedTime(),
                                                        GoogleReferrerStatus.NoData);
        }

        // Read values
        final String referrerUrl = details.getInstallReferrer();
        final long clientReferrerTimestampSeconds = details.getInstallBeginTimestampSeconds();
        final long referrerClickTimestampSeconds = details.getReferrerClickTimestampSeconds();

        // Some of these methods do not exist on older install referrer library versions, so each
        // method is checked before it is called and reading stops at the first missing one

        Boolean instant = null;
        Long serverClientReferrerTimestampSeconds = null;
        Long serverReferrerClickTimestampSeconds = null;
        String referrerVersion = null;

        // Each getMethod throws if the method is missing, which stops reading at the first absent
        // one and leaves the later values null.
        try
        {
            // Read instant
            details.getClass().getMethod("getGooglePlayInstantParam");
            instant = details.getGooglePlayInstantParam();

            // Read install begin timestamp
            details.getClass().getMethod("getInstallBeginTimestampServerSeconds");
            serverClientReferrerTimestampSeconds = details.getInstallBeginTimestampServerSeconds();

            // Read referrer click timestamp
            details.getClass().getMethod("getReferrerClickTimestampServerSeconds");
            serverReferrerClickTimestampSeconds = details.getReferrerClickTimestampServerSeconds();

            // Read referrer version
            details.getClass().getMethod("getInstallVersion");
            referrerVersion = details.getInstallVersion();
        }
        catch (Throwable ignore)
        {
            log.e("Old version of the Google Install Referrer library detected, upgrade to version 2.1 or newer for full functionality");
        }

        // Validate
        if (instant == null)
        {
            return ReferrerInfoFactory.createNoInstantParam(attemptCount,
                                                            getElapsedTime(),
                                                            referrerUrl,
                                                            clientReferrerTimestampSeconds,
                                                            referrerClickTimestampSeconds);
        }

        // Server timestamps are used only when all three later values were read.
        if (serverClientReferrerTimestampSeconds != null &&
            serverReferrerClickTimestampSeconds != null &&
            referrerVersion != null)
        {
            return ReferrerInfoFactory.createWithServerTimestamps(attemptCount,
                                                                  getElapsedTime(),
                                                                  referrerUrl,
                                                                  clientReferrerTimestampSeconds,
                                                                  serverClientReferrerTimestampSeconds,
                                                                  referrerClickTimestampSeconds,
                                                                  serverReferrerClickTimestampSeconds,
                                                                  instant,
                                                                  referrerVersion);
        }

        return ReferrerInfoFactory.createWithInstant(attemptCount,
                                                     getElapsedTime(),
                                                     referrerUrl,
                                                     clientReferrerTimestampSeconds,
                                                     referrerClickTimestampSeconds,
                                                     instant);
    }

    /**
     * Called to process and save the result.
     *
     * @param data Reference to the {@link JobContext}.
     * @param referrerInfo The referrer info.
     * @param isSuccess True if the result is to be saved.
     * @param isLocked Not used by this job.
     */
    @WorkerThread
    @Override
    public void doPostAction(
        @NonNull final JobContext data,
        @Nullable final ReferrerInfo referrerInfo,
        final boolean isSuccess,
        final boolean isLocked)
    {
        // Results that are unsuccessful or null are never saved.
        if (!isSuccess || referrerInfo == null) return;

        // Save
        data.storage.getInstallReferrer().set(referrerInfo);
        data.dataPoints.getInstallReferrer().set(referrerInfo);

        // Update timing
        data.dataPoints.recordSdkTiming(SdkTimingAction.GoogleReferrerCompleted);
    }

    /**
     * Resets the attempt count.
     *
     * @param data Reference to the {@link JobContext}.
     */
    @WorkerThread
    @Override
    public void doReset(@NonNull final JobContext data)
    {
        attemptCount = 1;
    }

    //region Support Methods
    @AnyThread
    public final @NonNull InstallReferrerStateListener createStateListener(@NonNull final JobContext context)
    {
        return new InstallReferrerStateListener()
        {
            @Override
            public void onInstallReferrerSetupFinished(final int responseCode)
            {
                try
                {
                    // Look at response
                    final GoogleReferrerStatus status = mapResponseCode(responseCode);
                    log.e("Referrer client setup finished with status " + status);

                    if (status == GoogleReferrerStatus.Ok)
                    {
                        // Read
                        synchronized (clientLock)
                        {
                            // The client may have been closed in the meantime
                            if (client == null)
                            {
                                retryOrFinish(context, GoogleReferrerStatus.MissingDependency);
                                return;
                            }

                            // Read the referrer and close the client
                            final ReferrerInfo referrerInfo = readReferrer(client);
                            // The referrer is read before the client is closed, because closing
                            // clears the client.
                            closeClient();
                            deliverResult(JobResults.complete(referrerInfo));
                        }
                    }
                    else
                    {
                        // Handle issue
                        retryOrFinish(context, status);
                    }
                }
                catch (Throwable e)
                {
                    log.e("Unable to read the referrer: " + e.getMessage());

                    // Handle issue
                    retryOrFinish(context, GoogleReferrerStatus.MissingDependency);
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected()
            {
                log.e("Referrer client disconnected");

                // Handle issue
                retryOrFinish(context, GoogleReferrerStatus.ServiceDisconnected);
            }
        };
    }

    @SuppressWarnings("SameReturnValue")
    @WorkerThread
    public final void retryOrFinish(@NonNull final JobContext data, @NonNull final GoogleReferrerStatus status)
    {
        // The client is closed before any retry, so a new one can be built on the next run.
        closeClient();
        final ReferrerConfig config = data.storage.getInit().getResponse().getReferrerConfig();
        final ReferrerInfo referrerInfo = ReferrerInfoFactory.createWithStatus(attemptCount, getElapsedTime(), status);

        // Only statuses reported as supported are retried, while attempts stay below retries + 1.
        if (referrerInfo.isSupported() && attemptCount < config.getRetries() + 1)
        {
            // We failed, but it was supported, so retry again later
            log.e("Gather failed, retrying in " + TimeUtils.millisToSeconds(config.getRetryWaitMillis()) + " seconds");

            // Bump iteration
            attemptCount++;

            // Finish with retry time
            deliverResult(JobResults.retryAfter(config.getRetryWaitMillis()));
        }
        else
        {
            // Finish with unsupported or retries expired
            deliverResult(JobResults.complete(referrerInfo));
        }
    }

    @WorkerThread
    public final void closeClient()
    {
        synchronized (clientLock)
        {
            try
            {
                if (client != null) client.endConnection();
            }
            catch (Throwable e)
            {
                log.e("Unable to close the referrer client: " + e.getMessage());
            }

            // Cleared even when endConnection throws, so the client is never reused.
            client = null;
        }
    }
    //endregion
}
