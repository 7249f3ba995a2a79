package lanvafen;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonObject;

/**
 * Referrer result. canRun checks isResolved, and successful results are saved to referrer storage
 * and the session.
 */
@AnyThread
public interface Failure
{
	/**
	 * Indicates the stored referrer is resolved.
	 */
	boolean isResolved();

	/**
	 * Indicates the referrer is ready.
	 */
	boolean isReady();

	/**
	 * Fetches the app context.
	 */
	@NonNull
	JsonObject getAppContext();

	/**
	 * Fetches the sdk context.
	 */
	@NonNull
	JsonObject getSdkContext();

	/**
	 * Gets the elapsed time in milliseconds.
	 */
	long getElapsedMillis();
}
