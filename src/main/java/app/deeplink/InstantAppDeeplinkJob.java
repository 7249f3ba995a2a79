/*
 * Task that gates work on an instant-app deeplink. When the app runs as an instant app with
 * instant apps enabled, calculateDelay holds until init is ready. It then proceeds once an
 * instant-app deeplink is stored or the init response's wait window, counted from app start, has
 * passed. Otherwise it waits the remaining time. For a normal app it proceeds at once. onAppOpened
 * records the InstantAppDeeplinkReady timing for instant apps when a deeplink is to be processed.
 */
package app.deeplink;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import util.TimeUtils;

import com.kochava.tracker.datapoint.internal.SdkTimingAction;

import task.NoActionRule;
import task.TaskDelay;
import task.TaskResult;
import task.TaskRule;

import job.BaseTask;
import job.JobContext;
import job.JobKeys;
import job.TaskFactory;

import diagnostics.LoggerFactory;

import logging.Logger;

@AnyThread
public final class InstantAppDeeplinkJob
		extends BaseTask {

	@NonNull
	public static final String jobName = JobKeys.INSTANT_APP_DEEPLINK;

	public static final Logger logger = LoggerFactory.getInstance().createLogger("Tracker", jobName);

	public InstantAppDeeplinkJob() {
		super(jobName, logger);
	}

	@NonNull
	public static TaskFactory create() { return new InstantAppDeeplinkJob(); }

	@Override
	public TaskRule createNoAction(@NonNull final JobContext context) {
		return NoActionRule.create();
	}

	@Override
	public void onAppOpened(@NonNull JobContext context, boolean shouldProcessDeeplink) {
		if (!shouldProcessDeeplink) {
			return;
		}

		final boolean isInstantApp = context.instance.isInstantAppsEnabled() && context.instance.isInstantApp();
		if (isInstantApp) {
			context.featureFlags.recordTiming(SdkTimingAction.InstantAppDeeplinkReady);
		}
	}

	@Override
	@NonNull
	public TaskDelay calculateDelay(@NonNull final JobContext context) {
		final boolean isInstantApp = context.instance.isInstantAppsEnabled() && context.instance.isInstantApp();
		if (!isInstantApp) {
			return TaskResult.proceed();
		}

		// The wait window is read from the init response, so nothing can be timed until init is
		// ready.
		if (!context.profile.init().isReady()) {
			return TaskResult.hold();
		}

		// Obey existing responses.
		if (context.profile.install().getInstantAppDeeplink() != null) {
			return TaskResult.proceed();
		}

		// Obey the timeout.
		final long timeoutMillis = context.profile.init().getResponse().instantApps().getWaitMillis();
		// Example: start at 10,000 ms with a 3,000 ms wait gives 13,000; at 11,500 the delay below
		// is 1,500 ms.
		final long atTimeMillis = context.instance.getStartTimeMillis() + timeoutMillis;
		// The comparison is strict, so at exactly atTimeMillis the code falls through to a zero
		// delay.
		if (TimeUtils.currentTimeMillis() > atTimeMillis) {
			return TaskResult.proceed();
		}

		final long delayMillis = atTimeMillis - TimeUtils.currentTimeMillis();
		return TaskResult.delay(delayMillis);
	}
}
