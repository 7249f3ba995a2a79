/*
 * Central table of string keys naming jobs, payload queues, job groups, setter and retriever jobs,
 * dependencies and an order id, so that other code can refer to them through shared static fields.
 * Each key's value equals its field name with the first letter capitalised. The fields are static
 * but not final, and allJobNames takes the string values they hold when the class initialises, so
 * it keeps those strings rather than following the fields.
 */
package app.jobs;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

@AnyThread
public final class JobKeys
{
	// JOBS

	@NonNull public static String jobInit = "JobInit";

	/**
	 * The job keys from jobInit down to jobUpdateInstall each have an entry in allJobNames, in the
	 * same order as they are declared here.
	 */
	@NonNull public static String jobBackFillPayloads = "JobBackFillPayloads";

	@NonNull public static String jobGoogleReferrer = "JobGoogleReferrer";

	@NonNull public static String jobGoogleAdvertisingId = "JobGoogleAdvertisingId";

	@NonNull public static String jobSamsungCloudAdvertisingId = "JobSamsungCloudAdvertisingId";

	@NonNull public static String jobGoogleAppSetId = "JobGoogleAppSetId";

	@NonNull public static String jobAmazonAdvertisingId = "JobAmazonAdvertisingId";

	@NonNull public static String jobHuaweiReferrer = "JobHuaweiReferrer";

	@NonNull public static String jobHuaweiAdvertisingId = "JobHuaweiAdvertisingId";

	@NonNull public static String jobSamsungReferrer = "JobSamsungReferrer";

	@NonNull public static String jobMetaAttributionId = "JobMetaAttributionId";

	@NonNull public static String jobLanvaFen = "JobLanvaFen";

	@NonNull public static String jobInstall = "JobInstall";

	@NonNull public static String jobUpdateInstall = "JobUpdateInstall";

	// PAYLOAD QUEUES

	@NonNull public static String jobPayloadQueueClicks = "JobPayloadQueueClicks";

	/**
	 * All five payload queue keys appear in allJobNames, with a "JobPayloadQueueTokens" literal
	 * placed between the Updates and IdentityLinks entries.
	 */
	@NonNull public static String jobPayloadQueueUpdates = "JobPayloadQueueUpdates";

	@NonNull public static String jobPayloadQueueIdentityLinks = "JobPayloadQueueIdentityLinks";

	@NonNull public static String jobPayloadQueueSessions = "JobPayloadQueueSessions";

	@NonNull public static String jobPayloadQueueEvents = "JobPayloadQueueEvents";

	/**
	 * Arrays.asList returns a fixed-size list backed by an array, so set works but add and remove
	 * throw UnsupportedOperationException. The list holds 22 entries. Three of them are bare
	 * literals with no field here ("JobInitCompleted", "JobUpdatePush" and
	 * "JobPayloadQueueTokens"), so changing those names means editing this list directly. The list
	 * must stay below the fields it reads, because static initialisers run in textual order.
	 */
	@NonNull
	public static List<String> allJobNames = Arrays.asList(
		jobInit,
		"JobInitCompleted",
		jobBackFillPayloads,
		jobGoogleReferrer,
		jobGoogleAdvertisingId,
		jobSamsungCloudAdvertisingId,
		jobGoogleAppSetId,
		jobAmazonAdvertisingId,
		jobHuaweiReferrer,
		jobHuaweiAdvertisingId,
		jobSamsungReferrer,
		jobMetaAttributionId,
		jobLanvaFen,
		jobInstall,
		jobUpdateInstall,
		"JobUpdatePush",
		jobPayloadQueueClicks,
		jobPayloadQueueUpdates,
		"JobPayloadQueueTokens",
		jobPayloadQueueIdentityLinks,
		jobPayloadQueueSessions,
		jobPayloadQueueEvents
	);

	// GROUPS

	@NonNull public static String jobGroupPublicApiPriority = "JobGroupPublicApiPriority";

	/**
	 * None of the group keys, nor any key declared below them, is included in allJobNames.
	 */
	@NonNull public static String jobGroupPublicApiSetters = "JobGroupPublicApiSetters";

	@NonNull public static String jobGroupSleep = "JobGroupSleep";

	@NonNull public static String jobGroupAsyncDatapointsGathered = "JobGroupAsyncDatapointsGathered";

	@NonNull public static String jobGroupPayloadQueueBase = "JobGroupPayloadQueueBase";

	@NonNull public static String jobExecuteAdvancedInstruction = "JobExecuteAdvancedInstruction";

	@NonNull public static String jobRegisterDeeplinksAugmentation = "JobRegisterDeeplinksAugmentation";

	// setter jobs

	@NonNull public static String jobRegisterCustomIdentifier = "JobRegisterCustomIdentifier";

	/**
	 * Setter job keys, like the retriever job keys further down, are names only here, with no list
	 * that gathers them.
	 */
	@NonNull public static String jobRegisterCustomValue = "JobRegisterCustomValue";

	@NonNull public static String jobRegisterIdentityLink = "JobRegisterIdentityLink";

	@NonNull public static String jobSetAppLimitAdTracking = "JobSetAppLimitAdTracking";

	@NonNull public static String jobSetConsentState = "JobSetConsentState";

	@NonNull public static String jobUpdatePrivacyProfile = "JobUpdatePrivacyProfile";

	// retriever jobs

	@NonNull public static String jobRetrieveInstallAttribution = "JobRetrieveInstallAttribution";

	@NonNull public static String jobRetrieveDeviceId = "JobRetrieveDeviceId";

	@NonNull public static String jobProcessDeferredDeeplink = "JobProcessDeferredDeeplink";

	@NonNull public static String jobProcessStandardDeeplink = "JobProcessStandardDeeplink";

	@NonNull public static String jobProcessPushOpen = "JobProcessPushOpen";

	@NonNull public static String jobSetPushState = "JobSetPushState";

	@NonNull public static String jobBuildEvent = "JobBuildEvent";

	@NonNull public static String jobRegisterDefaultEventParameter = "JobRegisterDefaultEventParameter";

	// JOB DEPENDENCIES

	@NonNull public static String dependencyHostSleep = "DependencyHostSleep";

	/**
	 * Dependency keys use the Dependency prefix instead of Job, and none of them is in
	 * allJobNames.
	 */
	@NonNull public static String dependencyPrivacyProfileSleep = "DependencyPrivacyProfileSleep";

	@NonNull public static String dependencyAttributionWait = "DependencyAttributionWait";

	@NonNull public static String dependencyPostInstallReady = "DependencyPostInstallReady";

	@NonNull public static String dependencyInstantAppDeeplinkProcessed = "DependencyInstantAppDeeplinkProcessed";

	@NonNull public static String dependencyRateLimit = "DependencyRateLimit";

	@NonNull public static String dependencyInstallTrackingWait = "DependencyInstallTrackingWait";

	@NonNull public static String dependencyClickTrackingWait = "DependencyClickTrackingWait";

	@NonNull public static String dependencyIdentityLinkTrackingWait = "DependencyIdentityLinkTrackingWait";

	// ORDERS

	@NonNull public static String orderIdEvents = "OrderIdEvents";
}
