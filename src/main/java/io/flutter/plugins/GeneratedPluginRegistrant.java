/*
 * Wires plugins into one Flutter engine along two paths. Most plugin classes are handed to the
 * shared LazyPluginRegistry as a class paired with a constructor reference, and those lines create
 * no instances. Thirteen classes are instead constructed at once and added to the engine's own
 * plugin registry, each inside its own try block. Once both groups are in place, the registry's
 * start receives the engine. Only after that does the registry get a table of channel names, each
 * naming one plugin class, and then a list of framework channel names that carry no class.
 */
package io.flutter.plugins;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import appbadger.AppBadgerPlugin;
import applesignin.SignInWithApplePlugin;
import appsettings.AppSettingsPlugin;
import audiosession.AudioSessionPlugin;
import cargame.CarGamePlugin;
import com.dooboolab.fluttersound.FlutterSound;
import com.gartano.manage_calendar_events.ManageCalendarEventsPlugin;
import com.galvavik.js_core.JsCorePlugin;
import com.dorrevio.flutter_vap.FlutterVapPlugin;
import com.pichillilorenzo.flutter_inappwebview_android.InAppWebViewFlutterPlugin;
import com.tencent.mmkv.MMKVPlugin;

import connectivity.ConnectivityPlugin;

import deviceinfo.DeviceInfoPlusPlugin;

import displaymode.DisplayModePlugin;

import flutter.domainmapper.DomainMapperPlugin;

import com.ixnobex.feature_base.FeatureBasePlugin;

import app.channel.FeatureCommonBasePlugin;

import flame.base.FlameBasePlugin;

import gallerysaver.ImageGallerySaverPlugin;

import imagecompress.ImageCompressPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.flutter_plugin_android_lifecycle.FlutterAndroidLifecyclePlugin;
import io.flutter.plugins.googlesignin.GoogleSignInPlugin;
import io.flutter.plugins.imagepicker.ImagePickerPlugin;
import io.flutter.plugins.pathprovider.PathProviderPlugin;
import io.flutter.plugins.sharedpreferences.LegacySharedPreferencesPlugin;
import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin;
import io.flutter.plugins.urllauncher.UrlLauncherPlugin;
import io.flutter.plugins.videoplayer.VideoPlayerPlugin;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;
import io.rong.flutter.imlib.RongcloudImPlugin;

import keyboardvisibility.KeyboardVisibilityPlugin;

import app.launchargs.LaunchArgsPlugin;

import app.device2.DeviceInfoPlugin;

import com.lorvetor.library_service.LibraryServicePlugin;

import luckygame.LuckyGamePlugin;

import numberbomb.NumberBombPlugin;

import packageinfo.PackageInfoPlugin;

import permissions.PermissionHandlerPlugin;

import app.plugin.LazyPluginRegistry;

import share.FlutterSharePlugin;

import socialshare.SocialContentSharePlugin;

import sqflite.SqflitePlugin;

import updateversion.UpdateVersionPlugin;

import vibration.VibrationPlugin;

import wakelock.WakelockPlusPlugin;

@Keep
public final class GeneratedPluginRegistrant {

  /**
   * Log tag for the failure messages written by the eager registration blocks below. It is used
   * nowhere else in the class, so changing it only affects how those log lines are filtered.
   */
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
      // Each loader line pairs a plugin class with a constructor reference. Writing
      // DeviceInfoPlusPlugin::new only builds a function value, and no plugin object exists until
      // something calls that function, so this block builds no plugins at startup. The class
      // argument and the constructor reference must name the same type, because this line is where
      // the two are paired.
      LazyPluginRegistry.getInstance().registerLoader(DeviceInfoPlusPlugin.class, DeviceInfoPlusPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(AppSettingsPlugin.class, AppSettingsPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(FlutterSharePlugin.class, FlutterSharePlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(LuckyGamePlugin.class, LuckyGamePlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(FlameBasePlugin.class, FlameBasePlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(DisplayModePlugin.class, DisplayModePlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(AppBadgerPlugin.class, AppBadgerPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(CarGamePlugin.class, CarGamePlugin::new);
      // FlutterVapPlugin gets a loader here and is also constructed and added in the eager section
      // below. Eight other classes with loaders are handled the same way: FeatureBasePlugin,
      // FeatureCommonBasePlugin, InAppWebViewFlutterPlugin, ImagePickerPlugin, DeviceInfoPlugin,
      // LibraryServicePlugin, PathProviderPlugin and WebViewFlutterPlugin. Removing one of the two
      // registrations for such a class leaves the other call in place.
      LazyPluginRegistry.getInstance().registerLoader(FlutterVapPlugin.class, FlutterVapPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(FeatureBasePlugin.class, FeatureBasePlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(ImageCompressPlugin.class, ImageCompressPlugin::new);
      // FlutterSound is keyed under its class here. Later it is the target of three channel names:
      // the background-service name in the first block of the table, and the player and recorder
      // names that follow the inappwebview keys. All three refer back to the class registered on
      // this line.
      LazyPluginRegistry.getInstance().registerLoader(FlutterSound.class, FlutterSound::new);
      LazyPluginRegistry.getInstance().registerLoader(MMKVPlugin.class, MMKVPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(NumberBombPlugin.class, NumberBombPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(SignInWithApplePlugin.class, SignInWithApplePlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(ConnectivityPlugin.class, ConnectivityPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(JsCorePlugin.class, JsCorePlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(ImageGallerySaverPlugin.class, ImageGallerySaverPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(PackageInfoPlugin.class, PackageInfoPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(SocialContentSharePlugin.class, SocialContentSharePlugin::new);
      // This class and the audio-player and archive classes are written with their full package
      // path instead of an import. The same full path reappears in each one's registerClass line,
      // so a package change has to be made in both places for each of them.
      LazyPluginRegistry.getInstance().registerLoader(app.meedu.flutter_facebook_auth.FlutterFacebookAuthPlugin.class, app.meedu.flutter_facebook_auth.FlutterFacebookAuthPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(PermissionHandlerPlugin.class, PermissionHandlerPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(VibrationPlugin.class, VibrationPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(xyz.lanreria.audioplayers.AudioplayersPlugin.class, xyz.lanreria.audioplayers.AudioplayersPlugin::new);
      // DeviceInfoPlugin, imported from app.device2, is a different class from
      // DeviceInfoPlusPlugin at the top of this block, and both get loaders. In the name table it
      // is keyed by library_base and library_base_stream, while DeviceInfoPlusPlugin has the
      // device_info name. Swapping the two imports would send those names to the other class.
      LazyPluginRegistry.getInstance().registerLoader(DeviceInfoPlugin.class, DeviceInfoPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(AudioSessionPlugin.class, AudioSessionPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(SqflitePlugin.class, SqflitePlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(com.kineapps.flutterarchive.FlutterArchivePlugin.class, com.kineapps.flutterarchive.FlutterArchivePlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(RongcloudImPlugin.class, RongcloudImPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(UpdateVersionPlugin.class, UpdateVersionPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(KeyboardVisibilityPlugin.class, KeyboardVisibilityPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(VideoPlayerPlugin.class, VideoPlayerPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(FeatureCommonBasePlugin.class, FeatureCommonBasePlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(WakelockPlusPlugin.class, WakelockPlusPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(PathProviderPlugin.class, PathProviderPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(ImagePickerPlugin.class, ImagePickerPlugin::new);
      // Two separate shared-preferences classes are registered here. In the name table, keys
      // containing SharedPreferencesAsyncApi go to SharedPreferencesPlugin, and keys containing
      // SharedPreferencesApi without Async go to LegacySharedPreferencesPlugin. Each class is
      // therefore paired with its own constructor on these two lines.
      LazyPluginRegistry.getInstance().registerLoader(SharedPreferencesPlugin.class, SharedPreferencesPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(LegacySharedPreferencesPlugin.class, LegacySharedPreferencesPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(InAppWebViewFlutterPlugin.class, InAppWebViewFlutterPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(GoogleSignInPlugin.class, GoogleSignInPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(LibraryServicePlugin.class, LibraryServicePlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(ManageCalendarEventsPlugin.class, ManageCalendarEventsPlugin::new);
      LazyPluginRegistry.getInstance().registerLoader(UrlLauncherPlugin.class, UrlLauncherPlugin::new);
      // Last of the 44 loaders. Each class given a loader in this block also receives at least one
      // key in the name table after start, and every class in that table has a loader here.
      // Keeping those two lists in step is the rule to hold when adding or removing a plugin.
      LazyPluginRegistry.getInstance().registerLoader(WebViewFlutterPlugin.class, WebViewFlutterPlugin::new);
    // Each eager plugin gets its own try block, so an exception from one constructor or from add
    // is logged and the rest of the list still registers. Only Exception is caught. An Error, such
    // as a class that fails to load, still escapes and stops registerWith before start is reached.
    try {
        // Construction happens inside the try, so a constructor that throws is caught the same way
        // as a failing add. add is the standard Flutter engine plugin registry call, which
        // attaches the plugin to this engine immediately rather than waiting for any lookup.
        flutterEngine.getPlugins().add(new FeatureBasePlugin());
    } catch(Exception e) {
        // The class name in each message is literal text, not taken from the object being added.
        // It does not change when the plugin class or its import changes, so compare it with the
        // constructed class when reading these logs.
        Log.e(TAG, "Error registering plugin com.evmevik.feature_base.FeatureBasePlugin", e);
    }
    try {
        flutterEngine.getPlugins().add(new FeatureCommonBasePlugin());
    } catch(Exception e) {
        Log.e(TAG, "Error registering plugin com.evmevik.feature_common_base.FeatureCommonBasePlugin", e);
    }
    try {
        // LaunchArgsPlugin is one of four classes that reach the engine only through this eager
        // section, with no loader and no key in the name table. The other three are
        // DomainMapperPlugin, FlutterAndroidLifecyclePlugin and the fully qualified crash-report
        // plugin at the end of the section.
        flutterEngine.getPlugins().add(new LaunchArgsPlugin());
    } catch(Exception e) {
        Log.e(TAG, "Error registering plugin com.evmevik.feature_launch_args.FeatureLaunchArgsPlugin", e);
    }
    try {
        // Like LaunchArgsPlugin, DomainMapperPlugin exists only as an eager registration. If its
        // add fails, the catch below logs the error and nothing else in this method registers it.
        flutterEngine.getPlugins().add(new DomainMapperPlugin());
    } catch(Exception e) {
        Log.e(TAG, "Error registering plugin com.evmevik.domainmapper.FlutterDomainMapperPlugin", e);
    }
    try {
        // InAppWebViewFlutterPlugin is added here and also has a loader and 23 keys in the name
        // table. That is the largest group after the 99 keys for WebViewFlutterPlugin.
        flutterEngine.getPlugins().add(new InAppWebViewFlutterPlugin());
    } catch(Exception e) {
        Log.e(TAG, "Error registering plugin com.pichillilorenzo.flutter_inappwebview_android.InAppWebViewFlutterPlugin", e);
    }
    try {
        // FlutterAndroidLifecyclePlugin has no loader and no name keys, so this add is its only
        // registration in the method.
        flutterEngine.getPlugins().add(new FlutterAndroidLifecyclePlugin());
    } catch(Exception e) {
        Log.e(TAG, "Error registering plugin io.flutter.plugins.flutter_plugin_android_lifecycle.FlutterAndroidLifecyclePlugin", e);
    }
    try {
        flutterEngine.getPlugins().add(new FlutterVapPlugin());
    } catch(Exception e) {
        Log.e(TAG, "Error registering plugin com.dorrevio.flutter_vap.FlutterVapPlugin", e);
    }
    try {
        flutterEngine.getPlugins().add(new ImagePickerPlugin());
    } catch(Exception e) {
        Log.e(TAG, "Error registering plugin io.flutter.plugins.imagepicker.ImagePickerPlugin", e);
    }
    try {
        // DeviceInfoPlugin is added eagerly here as well as through its loader and its two
        // library_base names.
        flutterEngine.getPlugins().add(new DeviceInfoPlugin());
    } catch(Exception e) {
        Log.e(TAG, "Error registering plugin com.evmevik.library_base.LibraryBasePlugin", e);
    }
    try {
        // LibraryServicePlugin also has a loader and two table keys, one of which ends in an
        // underscore.
        flutterEngine.getPlugins().add(new LibraryServicePlugin());
    } catch(Exception e) {
        Log.e(TAG, "Error registering plugin com.evmevik.library_service.LibraryServicePlugin", e);
    }
    try {
        flutterEngine.getPlugins().add(new PathProviderPlugin());
    } catch(Exception e) {
        Log.e(TAG, "Error registering plugin io.flutter.plugins.pathprovider.PathProviderPlugin", e);
    }
    try {
        // WebViewFlutterPlugin is added eagerly too. Its 99 table keys are the last class mappings
        // before the framework channel list.
        flutterEngine.getPlugins().add(new WebViewFlutterPlugin());
    } catch(Exception e) {
        Log.e(TAG, "Error registering plugin io.flutter.plugins.webviewflutter.WebViewFlutterPlugin", e);
    }
    try {
        // The crash-report plugin is written fully qualified and appears nowhere else in this
        // method. It is the last eager add, so when start runs, each of the 13 eager plugins has
        // either been added or had its failure logged, unless an Error escaped.
        flutterEngine.getPlugins().add(new com.ixnobex.bugly_crashreport.BuglyCrashreportPlugin());
    } catch(Exception e) {
        Log.e(TAG, "Error registering plugin com.ixnobex.bugly_crashreport.BuglyCrashreportPlugin", e);
    }
    // start receives the engine after all 44 loaders and all eager adds, but before any
    // registerClass or registerSystemChannel call in this method. Whatever start does with the
    // engine therefore runs with no name-table entries from this call yet in place. Moving the
    // table above start changes what the registry holds when it begins.
    LazyPluginRegistry.getInstance().start(flutterEngine);
    // From here, each call pairs one exact string with one plugin class, and a class may have many
    // strings. The strings follow Flutter channel naming, including the dev.flutter.pigeon
    // package.Api.method form used by pigeon-generated APIs, so a changed character gives a
    // different key.
    LazyPluginRegistry.getInstance().registerClass("dev.fluttercommunity.plus/device_info", DeviceInfoPlusPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.spencerccf.app_settings/methods", AppSettingsPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("flutter_share", FlutterSharePlugin.class);
    LazyPluginRegistry.getInstance().registerClass("lucky_game", LuckyGamePlugin.class);
    LazyPluginRegistry.getInstance().registerClass("flame_base", FlameBasePlugin.class);
    LazyPluginRegistry.getInstance().registerClass("flutter_display_mode", DisplayModePlugin.class);
    LazyPluginRegistry.getInstance().registerClass("g123k/flutter_app_badger", AppBadgerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("car_game", CarGamePlugin.class);
    LazyPluginRegistry.getInstance().registerClass("flutter_vap", FlutterVapPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("feature_base", FeatureBasePlugin.class);
    LazyPluginRegistry.getInstance().registerClass("flutter_image_compress", ImageCompressPlugin.class);
    // This is FlutterSound's background-service key. Its player and recorder keys come much later,
    // after the inappwebview group, and all three lead to the one class.
    LazyPluginRegistry.getInstance().registerClass("xyz.canardoux.flutter_sound_bgservice", FlutterSound.class);
    LazyPluginRegistry.getInstance().registerClass("mmkv", MMKVPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("number_bomb", NumberBombPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.aboutyou.dart_packages.sign_in_with_apple", SignInWithApplePlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.fluttercommunity.plus/connectivity", ConnectivityPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("js_core", JsCorePlugin.class);
    LazyPluginRegistry.getInstance().registerClass("image_gallery_saver_plus", ImageGallerySaverPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.fluttercommunity.plus/package_info", PackageInfoPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("flutter_social_content_share", SocialContentSharePlugin.class);
    // Same fully qualified class as its loader line, so the two lines must change together.
    LazyPluginRegistry.getInstance().registerClass("app.meedu/flutter_facebook_auth", app.meedu.flutter_facebook_auth.FlutterFacebookAuthPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("flutter.baseflow.com/permissions/methods", PermissionHandlerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("vibration", VibrationPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("xyz.lanreria/audioplayers", xyz.lanreria.audioplayers.AudioplayersPlugin.class);
    // library_base and, further down, library_base_stream both map to DeviceInfoPlugin, not to
    // DeviceInfoPlusPlugin, which owns the device_info name at the top of this table.
    LazyPluginRegistry.getInstance().registerClass("library_base", DeviceInfoPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.ryanheise.audio_session", AudioSessionPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.tekartik.sqflite", SqflitePlugin.class);
    LazyPluginRegistry.getInstance().registerClass("flutter_archive", com.kineapps.flutterarchive.FlutterArchivePlugin.class);
    LazyPluginRegistry.getInstance().registerClass("rongcloud_im_plugin", RongcloudImPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("plugins.com.veldelin.app.update_version", UpdateVersionPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("flutter_keyboard_visibility", KeyboardVisibilityPlugin.class);
    // This is a second key for ConnectivityPlugin; the first is the connectivity name above. Both keys
    // map to the same class, and removing either leaves that name out of this table.
    LazyPluginRegistry.getInstance().registerClass("dev.fluttercommunity.plus/connectivity_status", ConnectivityPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("library_base_stream", DeviceInfoPlugin.class);
    // VideoPlayerPlugin has twelve keys: this event name in slash form and eleven
    // AndroidVideoPlayerApi method names below. Only this key uses the flutter.io prefix, so
    // renaming the event channel touches just this line.
    LazyPluginRegistry.getInstance().registerClass("flutter.io/videoPlayer/videoEvents", VideoPlayerPlugin.class);
    // FeatureCommonBasePlugin is reachable in the table only by this upload_progress name, in
    // addition to its loader and its eager add.
    LazyPluginRegistry.getInstance().registerClass("feature_common_base/upload_progress", FeatureCommonBasePlugin.class);
    // WakelockPlusPlugin's only key is its toggle method name. Any other method on that API would
    // need its own line to be listed.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle", WakelockPlusPlugin.class);
    // Pigeon keys name one method each, so a class has one key per method. PathProviderPlugin gets
    // six, from getTemporaryPath to getExternalCachePaths, and a method left out of this run has
    // no entry pointing to the class.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.path_provider_android.PathProviderApi.getTemporaryPath", PathProviderPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationSupportPath", PathProviderPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationDocumentsPath", PathProviderPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationCachePath", PathProviderPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePath", PathProviderPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalCachePaths", PathProviderPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.initialize", VideoPlayerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.create", VideoPlayerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.dispose", VideoPlayerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.setLooping", VideoPlayerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.setVolume", VideoPlayerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.setPlaybackSpeed", VideoPlayerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.play", VideoPlayerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.position", VideoPlayerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.seekTo", VideoPlayerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.pause", VideoPlayerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.setMixWithOthers", VideoPlayerPlugin.class);
    // ImagePickerPlugin is listed under two ImagePickerApi method names, pickImages and pickMedia,
    // and is also added eagerly.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages", ImagePickerPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickMedia", ImagePickerPlugin.class);
    // Fourteen SharedPreferencesAsyncApi names map to SharedPreferencesPlugin. The nine that
    // follow differ only by lacking Async in the API part, and they map to
    // LegacySharedPreferencesPlugin. Because the two runs share most of each string, check the API
    // part and the class together on any copied line.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.setBool", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.setString", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.setInt", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.setDouble", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.setEncodedStringList", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.setDeprecatedStringList", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.getString", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.getBool", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.getDouble", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.getInt", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.getPlatformEncodedStringList", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.getStringList", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.clear", SharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.getAll", SharedPreferencesPlugin.class);
    // First of the nine SharedPreferencesApi keys for LegacySharedPreferencesPlugin. Unlike the
    // async run, this run includes remove and has no getter for single values, only getAll.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.remove", LegacySharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setBool", LegacySharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setString", LegacySharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setInt", LegacySharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDouble", LegacySharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setEncodedStringList", LegacySharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDeprecatedStringList", LegacySharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.clear", LegacySharedPreferencesPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.getAll", LegacySharedPreferencesPlugin.class);
    // Second key for AudioSessionPlugin; its first, the audio_session name, sits in the first
    // block of the table.
    LazyPluginRegistry.getInstance().registerClass("com.ryanheise.android_audio_manager", AudioSessionPlugin.class);
    // Twenty-three keys, from here to the web_message_listener name, all map to
    // InAppWebViewFlutterPlugin.
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_cookiemanager", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_webstoragemanager", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_platformutil", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_webviewfeature", InAppWebViewFlutterPlugin.class);
    // Several names in this group come in pairs, one with a trailing underscore and one without:
    // chromesafaribrowser, headless_inappwebview and inappbrowser. Each is a distinct string at
    // this call, so removing either half of a pair drops only that exact key.
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_chromesafaribrowser_", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_chromesafaribrowser", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_credential_database", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_find_interaction_", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_headless_inappwebview_", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_headless_inappwebview", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_pull_to_refresh_", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappbrowser_", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappbrowser", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_printjobcontroller_", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_processglobalconfig", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_proxycontroller", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_serviceworkercontroller", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_tracingcontroller", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_custompathhandler_", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_manager", InAppWebViewFlutterPlugin.class);
    // This bare flutter_inappwebview_ name shares its beginning with the other
    // flutter_inappwebview_ keys around it, yet it is registered as its own separate entry.
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_web_message_channel_", InAppWebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("com.pichillilorenzo/flutter_inappwebview_web_message_listener_", InAppWebViewFlutterPlugin.class);
    // Player and recorder names both go to FlutterSound, the same class as its background-service
    // key earlier in the table.
    LazyPluginRegistry.getInstance().registerClass("com.dooboolab.flutter_sound_player", FlutterSound.class);
    LazyPluginRegistry.getInstance().registerClass("com.dooboolab.flutter_sound_recorder", FlutterSound.class);
    // Nine GoogleSignInApi method keys, init through requestScopes, map to GoogleSignInPlugin, one
    // line per method.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi.init", GoogleSignInPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi.signInSilently", GoogleSignInPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi.signIn", GoogleSignInPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi.getAccessToken", GoogleSignInPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi.signOut", GoogleSignInPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi.disconnect", GoogleSignInPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi.isSignedIn", GoogleSignInPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi.clearAuthCache", GoogleSignInPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi.requestScopes", GoogleSignInPlugin.class);
    // LibraryServicePlugin is named by a method-channel key that has a trailing underscore and an
    // event-channel key that does not.
    LazyPluginRegistry.getInstance().registerClass("library_service_method_channel_", LibraryServicePlugin.class);
    LazyPluginRegistry.getInstance().registerClass("library_service_event_channel", LibraryServicePlugin.class);
    // ManageCalendarEventsPlugin has a single key, a plain name with no slash or pigeon prefix.
    LazyPluginRegistry.getInstance().registerClass("manage_calendar_events", ManageCalendarEventsPlugin.class);
    // Five UrlLauncherApi method keys, from canLaunchUrl to closeWebView, map to
    // UrlLauncherPlugin.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl", UrlLauncherPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl", UrlLauncherPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp", UrlLauncherPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.supportsCustomTabs", UrlLauncherPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.closeWebView", UrlLauncherPlugin.class);
    // From here to the end of the table, 99 keys all map to WebViewFlutterPlugin. They cover both
    // HostApi and FlutterApi names of the webview_flutter_android pigeon APIs, so the class is
    // named for calls made in each direction.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.CookieManagerHostApi.attachInstance", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.CookieManagerHostApi.setCookie", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.CookieManagerHostApi.removeAllCookies", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.CookieManagerHostApi.setAcceptThirdPartyCookies", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.CustomViewCallbackFlutterApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.CustomViewCallbackHostApi.onCustomViewHidden", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.DownloadListenerFlutterApi.onDownloadStart", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.DownloadListenerHostApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.FileChooserParamsFlutterApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.FlutterAssetManagerHostApi.list", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.FlutterAssetManagerHostApi.getAssetFilePathByName", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.GeolocationPermissionsCallbackFlutterApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.GeolocationPermissionsCallbackHostApi.invoke", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.HttpAuthHandlerFlutterApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.HttpAuthHandlerHostApi.useHttpAuthUsernamePassword", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.HttpAuthHandlerHostApi.cancel", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.HttpAuthHandlerHostApi.proceed", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.InstanceManagerHostApi.clear", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.JavaObjectFlutterApi.dispose", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.JavaObjectHostApi.dispose", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannelFlutterApi.postMessage", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannelHostApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.PermissionRequestFlutterApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.PermissionRequestHostApi.grant", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.PermissionRequestHostApi.deny", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.ViewFlutterApi.create", WebViewFlutterPlugin.class);
    // The WebChromeClientFlutterApi names run from progress changes through file chooser,
    // permission, custom view, geolocation, console and JavaScript dialog events, ending at
    // onJsPrompt. The matching WebChromeClientHostApi setters follow.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientFlutterApi.onProgressChanged", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientFlutterApi.onShowFileChooser", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientFlutterApi.onPermissionRequest", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientFlutterApi.onShowCustomView", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientFlutterApi.onHideCustomView", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientFlutterApi.onGeolocationPermissionsShowPrompt", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientFlutterApi.onGeolocationPermissionsHidePrompt", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientFlutterApi.onConsoleMessage", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientFlutterApi.onJsAlert", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientFlutterApi.onJsConfirm", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientFlutterApi.onJsPrompt", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientHostApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientHostApi.setSynchronousReturnValueForOnShowFileChooser", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientHostApi.setSynchronousReturnValueForOnConsoleMessage", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientHostApi.setSynchronousReturnValueForOnJsAlert", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientHostApi.setSynchronousReturnValueForOnJsConfirm", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebChromeClientHostApi.setSynchronousReturnValueForOnJsPrompt", WebViewFlutterPlugin.class);
    // WebSettingsHostApi has fifteen keys, from create to getUserAgentString, one per settings
    // method.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setDomStorageEnabled", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setJavaScriptCanOpenWindowsAutomatically", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setSupportMultipleWindows", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setJavaScriptEnabled", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setUserAgentString", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setMediaPlaybackRequiresUserGesture", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setSupportZoom", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setLoadWithOverviewMode", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setUseWideViewPort", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setDisplayZoomControls", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setBuiltInZoomControls", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setAllowFileAccess", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.setTextZoom", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebSettingsHostApi.getUserAgentString", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebStorageHostApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebStorageHostApi.deleteAllData", WebViewFlutterPlugin.class);
    // Nine WebViewClientFlutterApi callback names come before the two WebViewClientHostApi names.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewClientFlutterApi.onPageStarted", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewClientFlutterApi.onPageFinished", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewClientFlutterApi.onReceivedHttpError", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewClientFlutterApi.onReceivedRequestError", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewClientFlutterApi.onReceivedError", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewClientFlutterApi.requestLoading", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewClientFlutterApi.urlLoading", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewClientFlutterApi.doUpdateVisitedHistory", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewClientFlutterApi.onReceivedHttpAuthRequest", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewClientHostApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewClientHostApi.setSynchronousReturnValueForShouldOverrideUrlLoading", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewFlutterApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewFlutterApi.onScrollChanged", WebViewFlutterPlugin.class);
    // WebViewHostApi is the largest single API in the table, with twenty-six method keys from
    // create to setBackgroundColor.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.create", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.loadData", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.loadDataWithBaseUrl", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.loadUrl", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.postUrl", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.getUrl", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.canGoBack", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.canGoForward", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.goBack", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.goForward", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.reload", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.clearCache", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.evaluateJavascript", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.getTitle", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.scrollTo", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.scrollBy", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.getScrollX", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.getScrollY", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.getScrollPosition", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.setWebContentsDebuggingEnabled", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.setWebViewClient", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.addJavaScriptChannel", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.removeJavaScriptChannel", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.setDownloadListener", WebViewFlutterPlugin.class);
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.setWebChromeClient", WebViewFlutterPlugin.class);
    // Last class mapping. A WebViewHostApi method not listed in this run has no key in the table.
    LazyPluginRegistry.getInstance().registerClass("dev.flutter.pigeon.webview_flutter_android.WebViewHostApi.setBackgroundColor", WebViewFlutterPlugin.class);

    // Twenty framework channel names, all under the flutter/ prefix, are passed with no plugin
    // class. They are recorded only after the full class table, as the final step of registerWith.
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/deferredcomponent");
    // platform_views_2 here and platform_views at the end of the list are separate entries, and
    // each exact name needs its own call.
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/platform_views_2");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/system");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/settings");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/lifecycle");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/processtext");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/spellcheck");
    // keyboard here and keyevent further down are two different names, and both are listed.
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/keyboard");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/mousecursor");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/navigation");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/restoration");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/backgesture");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/scribe");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/localization");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/accessibility");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/platform");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/keyevent");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/sensitivecontent");
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/textinput");
    // Final call of registerWith. Once the method returns, every registration call in it has been
    // made, unless an Error escaped the eager section.
    LazyPluginRegistry.getInstance().registerSystemChannel("flutter/platform_views");
  }
}
