/*
 * One-shot job that resolves a standard deeplink path through the smartlink service. It delivers
 * the result to a MessageHandler on the primary thread. executeAttempt checks two guards, stores
 * an instant-app deeplink record when applicable, and transmits a Smartlink payload for the path
 * with the current attemptCount and configured retry delays. On success it queues a click payload
 * for one of the response's click URLs. It then builds the message from the response's deeplink
 * object, with the path as the destination. Every failure path completes with a message built from
 * null data and the path, and initialize bounds the process with a timeout.
 */
package app.deeplink;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import util.StringUtils;
import util.TimeUtils;
import util.TimeoutCalculator;
import util.UriUtils;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.Arrays;

import result.JobResult;
import result.JobResultFuture;
import result.JobResults;
import result.TimedJobResult;

import job.BaseJob;
import job.JobContext;
import job.JobFactory;
import job.JobKeys;

import diagnostics.LoggerFactory;

import json.JsonObject;

import logging.Logger;

import app.tracking.Payload;
import app.tracking.PayloadFactory;

import network.DeeplinkRequest;

import app.message.DefaultMessage;
import app.message.Message2;
import app.message.MessageHandler;

@AnyThread
public final class SmartlinkDeeplinkJob
		extends BaseJob<Pair<Message2, String>> {

	@NonNull
	public static final String jobName = JobKeys.SMARTLINK_DEEPLINK;

	public static final Logger logger = LoggerFactory.getInstance().createLogger("Tracker", jobName);

	@NonNull
	@VisibleForTesting
	public final String path;

	@VisibleForTesting
	public final long startTime;

	@NonNull
	@VisibleForTesting
	public final MessageHandler listener;

	/**
	 * Passed to transmit as the attempt number; onReset sets it back to 1.
	 */
	public int attemptCount = 1;

	public SmartlinkDeeplinkJob(final String path,
								final long startTime,
								final MessageHandler listener) {
		super(jobName,
			Arrays.asList(JobKeys.DEEPLINK_DEPENDENCY),
			JobType.OneShot,
			TaskQueue.IO,
			logger);
		this.path = path;
		this.startTime = startTime;
		this.listener = listener;
	}

	@NonNull
	public static JobFactory create(@NonNull final String path,
									final long startTime,
									@NonNull final MessageHandler listener) {
		return new SmartlinkDeeplinkJob(path, startTime, listener);
	}

	@NonNull
	public final String readClickUrl(@NonNull final JsonObject responseData) {
		// A missing click_url yields "", which queueClickPayload treats as nothing to queue.
		return responseData.getString("click_url", "");
	}

	@WorkerThread
	public final void persistInstantAppDeeplink(@NonNull final JobContext context) {
		// Only instant apps get a record; it pairs the app id with this job's path and the job
		// start time converted to seconds.
		final boolean isInstantApp = context.instance.isInstantAppsEnabled() && context.instance.isInstantApp();
		if (isInstantApp) {
			final InstallAttributionState installAttribution =
				InstallAttributionRecord.create(
					UriUtils.optString(UriUtils.coalesce(context.profile.main().getAppIdOverride(), context.instance.getAppId()), ""),
					this.path,
					TimeUtils.millisToSeconds(getJobStartTimeMillis()));
			// The same record goes to both the install profile and the data points;
			// InstantAppDeeplinkJob proceeds once the profile holds one.
			context.profile.install().setInstantAppDeeplink(installAttribution);
			context.featureFlags.dataPoints().setInstantAppDeeplink(installAttribution);
			// Persist the deeplink results.
			refresh();
			logger.debug("Persisted instant app deeplink");
		}
	}

	@WorkerThread
	public final void queueClickPayload(@NonNull final JobContext context,
										@NonNull final String clickUrl) {
		logger.debug("Queuing the click url");

		// Obey the consent state.
		if (context.profile.isConsentRestricted()) {
			logger.debug("Consent restricted, skipping");
			return;
		}

		// Obey missing response.
		if (clickUrl.isEmpty()) {
			logger.debug("No click url, skipping");
			return;
		}

		// Set the click url request properties. Replace {device_id} with the device id.
		final Uri uri = UriUtils.optUri(
			clickUrl.replace(
				"{device_id}",
				UriUtils.coalesce(context.profile.main().getDeviceIdOverride(), context.profile.main().getDeviceId())
			).replace(
				"{type}",
				"kochava_device_id"
			),
			Uri.EMPTY
		);
		final Payload payload = PayloadFactory.buildPayload(
			PayloadType.Click,
			context.instance.getStartTimeMillis(),
			context.profile.main().getStartCount(),
			TimeUtils.currentTimeMillis(),
			uri
		);
		// Adding to the payload queue fires PayloadQueueJob's listener, which sends the click
		// later.
		context.profile.payloadQueue().add(payload);
	}

	@Override
	@NonNull
	@WorkerThread
	public JobResultFuture<Pair<Message2, String>> executeAttempt(
		@NonNull final JobContext context,
		@NonNull final JobAction action) {

		if (context.profile.init().getResponse().general().isSdkDisabled()) {
			logger.debug("SDK disabled, aborting");
			return JobResults.complete(new Pair<Message2, String>(DefaultMessage.create(null, this.path),
				"ignored because the sdk is disabled"));
		}

		// Obey the feature state changes.
		if (!context.featureFlags.isPayloadAllowed(PayloadType.Smartlink)) {
			logger.debug("Payload disabled, aborting");
			return JobResults.complete(new Pair<Message2, String>(DefaultMessage.create(null, this.path),
				"ignored because the feature is disabled"));
		}

		// This runs before the network request, so the instant-app record is stored even if the
		// request fails.
		persistInstantAppDeeplink(context);

		logger.debug("Has path, querying deeplinks API");
		final Uri deeplinkUri = buildSmartlinkUri();

		// Build a smartlink payload and send.
		final DeeplinkRequest request = PayloadFactory.buildPayload(
			PayloadType.Smartlink,
			context.instance.getStartTimeMillis(),
			context.profile.main().getStartCount(),
			System.currentTimeMillis(),
			deeplinkUri
		).transmit(
			context.instance.getContext(),
			attemptCount,
			context.profile.init().getResponse().networking().getRetryDelays()
		);

		// Stop if the job is no longer running after the network request.
		if (!isRunning()) {
			return JobResults.halt();
		}

		// Obey network failures by ending early with a default message.
		if (!request.isSuccess()) {
			logger.debug("Process deeplink network request failed or timed out, not retrying");
			return JobResults.complete(new Pair<Message2, String>(DefaultMessage.create(null, this.path),
				"unavailable because the network request failed"));
		}

		// Read the response data.
		final JsonObject responseData = request.getData().asJsonObject();
		final String instantAppLink =
			readClickUrl(responseData.getJsonObject("instant_app_app_link", true));
		final String appLink =
			readClickUrl(responseData.getJsonObject("app_link", true));

		// The instant-app link is used only when instant apps are enabled, the app is an instant
		// app and the link is not blank; otherwise app_link is queued, and an empty one is skipped
		// downstream.
		if (context.instance.isInstantAppsEnabled() && context.instance.isInstantApp() && !StringUtils.isBlank(instantAppLink)) {
			queueClickPayload(context, instantAppLink);
		} else {
			queueClickPayload(context, appLink);
		}

		// Passing the path as destination gives the message the original path alongside any
		// deeplink data.
		final Message2 deliverResult =
			DefaultMessage.create(responseData.getJsonObject("deeplink", true), this.path);
		return JobResults.complete(new Pair<Message2, String>(deliverResult,
			"from the smartlink service"));
	}

	@Override
	@WorkerThread
	public void onJobFinished(@NonNull final JobContext context,
							  @Nullable final Pair<Message2, String> result,
							  final boolean isSuccess,
							  final boolean isComplete) {
		// A null result still delivers a message carrying the original path.
		@NonNull Message2 deliverResult = DefaultMessage.create(null, this.path);
		@NonNull String deliverReason = "";
		if (result != null) {
			deliverResult = result.first;
			deliverReason = result.second;
		}

		if (isComplete) {
			logger.debug("Deeplink process timed out, aborting");
			deliverReason = "unavailable because the process request timed out";
		}

		final double processDuration = getElapsedSeconds();
		final double currentTime = getElapsedSeconds();
		// A destination equal to the path or empty counts as the original; anything else is logged
		// as enhanced.
		final boolean isDefault =
			path.equals(deliverResult.getDestination()) || deliverResult.getDestination().isEmpty();

		LoggerFactory.logDiagnostic(logger,
	"Completed processing a standard deeplink at " + currentTime + " seconds with a duration of " + processDuration + " seconds");
		LoggerFactory.logDiagnostic(logger, "Deeplink result was " + (isDefault ? "the original" : "an enhanced") + " destination");
		LoggerFactory.logDiagnostic(logger, "Deeplink result was " + deliverReason);

		logger.debug("Process deeplink completed, notifying listener");
		final Message2 deeplink = deliverResult;
		context.instance.getTaskManager().runOnPrimaryThread(() -> deliverDeeplink(deeplink));
	}

	@WorkerThread
	private void deliverDeeplink(@NonNull final Message2 deliverResult) {
		listener.handle(deliverResult);
	}

	@Override
	@WorkerThread
	public void onReset(@NonNull final JobContext context) {
		// Default the attempt count on reset.
		attemptCount = 1;
	}

	@Override
	@NonNull
	@WorkerThread
	public JobResult initialize(@NonNull JobContext context) {
		// Same timeout rule as the deferred job: TimeoutCalculator combines startTime with both
		// init-response values.
		final long timeoutMillis = context.profile.init().getResponse().deeplinks().getTimeoutMillis();
		final long additionTimeMillis = context.profile.init().getResponse().deeplinks().getTimeoutAdditionMillis();

		final long processTimeoutMillis =
			TimeoutCalculator.calculate(startTime, timeoutMillis, additionTimeMillis);

		LoggerFactory.logDiagnostic(logger,
"Processing a standard deeplink with a timeout of " + TimeUtils.millisToSecondsDecimal(processTimeoutMillis) + " seconds");
		return TimedJobResult.timed(processTimeoutMillis);
	}

	@Override
	@WorkerThread
	public boolean isJobComplete(@NonNull final JobContext context) {
		// Returns false for every context, so completion comes only from executeAttempt's results
		// or the timeout.
		return false;
	}

	@NonNull
	public final Uri buildSmartlinkUri() {
		return PayloadType.Smartlink.getUrl()
			.buildUpon()
			.appendQueryParameter("path", path)
			.build();
	}
}
