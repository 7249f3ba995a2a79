/*
 * Holds the shared services that BaseJob and BaseTask are typed against: session settings, device
 * info, tracker controller, network client, storage and log sink, each in a public final field. It
 * can be built through create or the constructor, and both take the same six references in the
 * same order.
 */
package app.jobs;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import app.session.SessionSettings;
import context.BaseJobContext;
import devices.DeviceInfo;
import net.NetworkClient;
import persistence.Storage;
import sink.LogSink;
import tracker.TrackerController;

@AnyThread
public final class JobContext
	extends BaseJobContext
{
	@NonNull public final SessionSettings settings;

	@NonNull public final DeviceInfo device;

	@NonNull public final TrackerController session;

	@NonNull public final NetworkClient network;

	@NonNull public final Storage storage;

	@NonNull public final LogSink logger;

	public JobContext(final SessionSettings settings,
		final DeviceInfo device,
		final TrackerController session,
		final NetworkClient network,
		final Storage storage,
		final LogSink logger)
	{
		// The base context comes from device.getContext(), so a null device fails with a
		// NullPointerException here, before any field is assigned.
		super(device.getContext());
		this.settings = settings;
		this.device = device;
		this.session = session;
		this.network = network;
		this.storage = storage;
		this.logger = logger;
	}

	@NonNull
	public static JobContext create(@NonNull final SessionSettings settings,
		@NonNull final DeviceInfo device,
		@NonNull final TrackerController session,
		@NonNull final NetworkClient network,
		@NonNull final Storage storage,
		@NonNull final LogSink logger)
	{
		return new JobContext(settings, device, session, network, storage, logger);
	}
}
