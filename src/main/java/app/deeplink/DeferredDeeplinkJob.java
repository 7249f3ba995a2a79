/*
 * Works out a deferred deeplink on the first launch and hands it to a MessageHandler.
 * executeAttempt runs a fixed chain of guards: SDK disabled, Smartlink payload not allowed, not
 * the first start, or deferred deeplinks turned off. Each of these completes at once with an empty
 * message and a reason. Otherwise a prefetched deeplink from the init response wins, and then the
 * install attribution credentials are used. If the credentials are not retrieved yet, the job
 * starts an install attribution request with itself as listener and suspends until
 * onInstallAttributionReceived resumes it. initialize bounds the whole process with a timeout, and
 * onJobFinished logs the outcome and posts delivery to the primary thread.
 */
package app.deeplink;

import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import util.TimeUtils;
import util.TimeoutCalculator;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.payload.internal.PayloadType;

import config2.PrefetchDeeplink;

import attribution.AttributionEvent;
import attribution.InstallAttributionListener;

import install.Credentials;
import install.InstallAttributionRequest;

import app.message.DefaultMessage;
import app.message.Message2;
import app.message.MessageHandler;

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

/**
 * The Pair result holds the message to deliver and a reason string that is used only in diagnostic
 * log lines.
 */
@AnyThread
public final class DeferredDeeplinkJob
		extends BaseJob<Pair<Message2, String>>
		implements InstallAttributionListener {

	@NonNull
	public static final String jobName = JobKeys.DEFERRED_DEEPLINK;

	public static final Logger logger = LoggerFactory.getInstance().createLogger("Tracker", jobName);

	@VisibleForTesting
	public final long startTime;

	@NonNull
	@VisibleForTesting
	public final MessageHandler listener;

	/**
	 * Declares the two deeplink dependency keys and runs as a one-shot job on the IO queue;
	 * startTime is the base for the timeout computed in initialize.
	 */
	public DeferredDeeplinkJob(final long startTime,
							   final MessageHandler listener) {
		super(jobName,
			Arrays.asList(JobKeys.DEFERRED_DEEPLINK_DEPENDENCY, JobKeys.DEEPLINK_DEPENDENCY),
			JobType.OneShot,
			TaskQueue.IO,
			logger);
		this.startTime = startTime;
		this.listener = listener;
	}

	@NonNull
	public static JobFactory create(final long startTime,
									@NonNull final MessageHandler listener) {
		return new DeferredDeeplinkJob(startTime, listener);
	}

	@Override
	@NonNull
	@WorkerThread
	public JobResultFuture<Pair<Message2, String>> executeAttempt(
		@NonNull final JobContext context,
		@NonNull final JobAction action) {

		// The guards run in order, and the first that fails supplies the reason, so reordering
		// them changes which reason gets logged.
		if (context.profile.init().getResponse().general().isSdkDisabled()) {
			logger.debug("SDK disabled, aborting");
			return JobResults.complete(new Pair<Message2, String>(DefaultMessage.empty(),
				"ignored because the sdk is disabled"));
		}

		// Obey the feature state changes.
		if (!context.featureFlags.isPayloadAllowed(PayloadType.Smartlink)) {
			logger.debug("Payload disabled, aborting");
			return JobResults.complete(new Pair<Message2, String>(DefaultMessage.empty(),
				"ignored because the feature is disabled"));
		}

		// Obey the first open flag.
		if (!context.profile.main().isFirstStart()) {
			logger.debug("Not the first launch, aborting");
			return JobResults.complete(new Pair<Message2, String>(DefaultMessage.empty(),
				"ignored because it's not the first launch"));
		}

		// Obey the settings.
		if (!context.profile.init().getResponse().deeplinks().isAllowDeferred()) {
			logger.debug("Deferred disabled, aborting");
			return JobResults.complete(new Pair<Message2, String>(DefaultMessage.empty(),
				"ignored because the deferred feature is disabled"));
		}

		// Obey prefetch deeplinks.
		final PrefetchDeeplink deeplink = context.profile.init().getResponse().deeplinks().getDeferredPrefetch();
		// A prefetch that is null or not available falls through to install attribution; an
		// available one skips the network-backed attribution path entirely.
		if (deeplink != null && deeplink.isAvailable()) {
			logger.debug("First launch, using init deeplink");
			final JsonObject jsonDeeplink = deeplink.getDeeplink();
			// The empty destination is what makes onJobFinished log this result as "the original"
			// destination.
			final Message2 deliverResult = DefaultMessage.create(jsonDeeplink, "");
			return JobResults.complete(new Pair<Message2, String>(deliverResult,
				"from the prefetch service"));
		}

		final Credentials credentials = context.profile.install().getInstallAttribution();
		// Suspending leaves the job waiting for resume() from onInstallAttributionReceived; if
		// that never comes, the timeout set in initialize ends the job.
		if (!credentials.isRetrieved()) {
			// Wait for the install attribution.
			logger.debug("First launch, requesting install attribution");
			requestInstallAttribution();
			return JobResults.suspend();
		} else if (!credentials.isFirstInstall()) {
			// Install attribution is only used for the first install.
			logger.debug("First launch, reinstall, not using install attribution");
			return JobResults.complete(new Pair<Message2, String>(DefaultMessage.empty(),
				"ignored because it's not the first install"));
		}

		// Send a message back.
		logger.debug("First launch, using install attribution");
		final JsonObject installAttribution = credentials.getRaw();
		// The deeplink comes from the deferred_deeplink object inside the raw attribution
		// response.
		final JsonObject jsonDeeplink = installAttribution.getJsonObject("deferred_deeplink", true);
		final Message2 deliverResult = DefaultMessage.create(jsonDeeplink, "");

		return JobResults.complete(new Pair<Message2, String>(deliverResult,
			"from the attribution service"));
	}

	@Override
	@WorkerThread
	public void onJobFinished(@NonNull final JobContext context,
							  @Nullable final Pair<Message2, String> result,
							  final boolean isSuccess,
							  final boolean isComplete) {
		// These defaults are used when the job ends with no result, so the listener still receives
		// an empty message.
		@NonNull Message2 deliverResult = DefaultMessage.empty();
		@NonNull String deliverReason = "";
		if (result != null) {
			deliverResult = result.first;
			deliverReason = result.second;
		}

		// When isComplete is true only the reason is replaced; a message already in result is
		// still delivered.
		if (isComplete) {
			logger.debug("Deeplink process timed out, aborting");
			deliverReason = "unavailable because the process request timed out";
		}

		final double processDuration = getElapsedSeconds();
		final double currentTime = getElapsedSeconds();
		// isDefault is true only for an empty-string destination and affects only the wording of
		// the diagnostic log.
		final boolean isDefault = "".equals(deliverResult.getDestination());

		LoggerFactory.logDiagnostic(logger,
	"Completed processing a deferred deeplink at " + currentTime + " seconds with a duration of " + processDuration + " seconds");
		LoggerFactory.logDiagnostic(logger, "Deeplink result was " + (isDefault ? "the original" : "an enhanced") + " destination");
		LoggerFactory.logDiagnostic(logger, "Deeplink result was " + deliverReason);

		logger.debug("Process deeplink completed, notifying listener");
		// deliverResult is reassigned above and so is not effectively final; this final copy lets
		// the lambda capture it.
		final Message2 deeplink = deliverResult;
		context.instance.getTaskManager().runOnPrimaryThread(() -> deliverDeeplink(deeplink));
	}

	@Override
	public void onInstallAttributionReceived(@NonNull AttributionEvent event) {
		// A response that arrives after the job has stopped running is dropped, so a finished job
		// is not resumed.
		if (!isRunning()) {
			logger.debug("Already completed, ignoring install attribution response");
			return;
		}

		logger.debug("Retrieved install attribution, resuming");
		resume();
	}

	@Override
	@WorkerThread
	public void onReset(@NonNull final JobContext context) { }

	@Override
	@NonNull
	@WorkerThread
	public JobResult initialize(@NonNull JobContext context) {
		// Both values come from the init response's deeplink settings; TimeoutCalculator combines
		// them with startTime, and the result becomes this job's time limit.
		final long timeoutMillis = context.profile.init().getResponse().deeplinks().getTimeoutMillis();
		final long additionTimeMillis = context.profile.init().getResponse().deeplinks().getTimeoutAdditionMillis();

		final long processTimeoutMillis =
			TimeoutCalculator.calculate(startTime, timeoutMillis, additionTimeMillis);

		LoggerFactory.logDiagnostic(logger,
"Processing a deferred deeplink with a timeout of " + TimeUtils.millisToSecondsDecimal(processTimeoutMillis) + " seconds");
		return TimedJobResult.timed(processTimeoutMillis);
	}

	@Override
	@WorkerThread
	public boolean isJobComplete(@NonNull final JobContext context) {
		// Returns false for every context, so the job is never reported complete here and its end
		// comes from executeAttempt's results or the timeout.
		return false;
	}

	@WorkerThread
	public final void requestInstallAttribution() {
		// Passes this job, which implements InstallAttributionListener, so the request's answer
		// comes back through onInstallAttributionReceived.
		startJob(InstallAttributionRequest.create(this));
	}

	@WorkerThread
	public final void deliverDeeplink(@NonNull final Message2 deliverResult) {
		// Reached only through the task posted to the primary thread by onJobFinished.
		listener.handle(deliverResult);
	}
}
