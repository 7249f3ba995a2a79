#!/usr/bin/env python3
"""Fill README.md's generated sections: the stand-ins in stubs/ and the compile-excludes figures."""
import os, re, subprocess, sys
root = sys.argv[1] if len(sys.argv) > 1 else '.'
os.chdir(root)
groups = {
 'io/flutter': 'Flutter embedding (engine and Dart side not rebuilt): plugins, channels, messenger with a Dart-side entry for the start command; empty pub plugin classes that GeneratedPluginRegistrant adds',
 'io/agora/rtc': 'Agora RTC 3.x API (only 3.4.0 is served, without AudioFrame/AudioParams): keeps settings, reports join/leave/role to the handler; no media',
 'io/agora/rtc2': 'Agora RTC 4.x API (the served full-sdk AAR needs its Android native libraries, which do not load on the JVM): keeps the joined channel, role, muted streams and volumes, reports join/leave/role to the handler; while joined, feeds a frame observer the microphone frames of the file -Dagora.mic names',
 'io/agora/rtm': 'Agora RTM 1.x (not served): login, channels and messages answered through their callbacks',
 'io/agora/capture': 'Agora capture framework (never published): keeps settings; no camera',
 'io/rong': 'RongCloud IM/push (not served): push listener hooks, parcelable message models, RLog; an in-process IM client (the token is the user id; a message waits until its receiver connects); the rongcloud_im_plugin plugin class, whose channel calls go to that client; a push that the app\'s listener leaves to the library is posted as a plain notification whose tap calls the listener\'s `onNotificationMessageClicked`',
 'com/tencent/mars': 'Tencent Mars xlog (not served): writes the given log lines to dated files under the directory the code opens',
 'com/tencent/qgame': 'Tencent VAP animation player (not served): checks the file, reports start/complete; no frames',
 'com/tencent/mmkv': 'MMKV (the served AAR needs its native library, which does not run on the JVM): key-value store per id, in memory and in a file',
 'com/huawei': 'Huawei push, install referrer, ads identifier and audio kit (not served): answer as on a device without HMS',
 'adjust': "Adjust SDK (not served here), under the package the app imports: the app starts no Adjust instance, so it has none to give",
 'com/meituan': 'Walle channel reader (not served): no channel block',
 'com/squareup/wire': 'wire-gson-support 4.x (only 2.2.0 is served): a Gson TypeAdapterFactory for Wire messages and enums',
 'com/kochava': 'Kochava tracker (not served): stores what is set, sends nothing, answers no attribution',
 'deeplink': "Kochava's deeplink result type, under the package the app imports",
 'com/faceunity': 'FaceUnity beauty SDK (not served, names as the code calls them): keeps the beauty values, makeup and sticker props it is given (logged under `FURenderKit`: `-Drobolectric.logging=stdout` prints them) and passes textures through; licence always refused',
 'org/cocos2dx': 'Cocos2d-x engine (never published): keeps the engine state the callers read; no rendering or scripts',
 'com/google/firebase/remoteconfig': 'Firebase Remote Config (not served): holds defaults and settings, fetches nothing',
 'org/acra': 'ACRA, the base of the project\'s fork (the served 5.11.3 has a closed ReportField and a final CoreConfiguration): installs the crash handler, runs the collectors, saves and sends reports',
 'native': "the project's native libraries (ha_media, zalnerix_effect, FilePatchLibrary, library_fii; not in the first commit) and Mars xlog's and the NDK C++ runtime's, in C, built by gcc into target/native: the media ones register the natives of the classes they list at load, keep handles, format, flags and counters, do plain copies, conversions, mixing, gain and resampling, and pass effects through; pitch scoring keeps the melody's note ends and gives each note passed a neutral 0 (it hears no pitch); their demuxer and microphone refuse to open, so the platform's MediaExtractor and AudioRecord are used; FilePatchLibrary applies bsdiff patches; the others only load",
 'appserver': "the app's servers (not here): one local replacement on 127.0.0.1 (AppConfig's hosts), on okhttp's MockWebServer, that serves the endpoints the code calls from what it stores",
 'androidx/databinding': 'the DataBindingComponent interface that the data-binding compiler generates (not run here)',
 'com/tiktok': 'TikTok Open SDK auth (not served): launches nothing; reads the redirect URI; makes the PKCE code verifier',
 'com/dooboolab': 'pub plugin flutter_sound (not served): what GeneratedPluginRegistrant calls',
 'com/pichillilorenzo': 'pub plugin flutter_inappwebview (not served): what GeneratedPluginRegistrant calls',
 'app/meedu': 'pub plugin flutter_facebook_auth (not served): what GeneratedPluginRegistrant calls',
 'com/kineapps': 'pub plugin flutter_archive (not served): what GeneratedPluginRegistrant calls',
 'appbadger': 'pub plugin flutter_app_badger (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'applesignin': 'pub plugin sign_in_with_apple (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'appsettings': 'pub plugin app_settings (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'audiosession': 'pub plugin audio_session (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'connectivity': 'pub plugin connectivity_plus (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'deviceinfo': 'pub plugin device_info_plus (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'displaymode': 'pub plugin flutter_displaymode (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'gallerysaver': 'pub plugin image_gallery_saver_plus (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'imagecompress': 'pub plugin flutter_image_compress (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'keyboardvisibility': 'pub plugin flutter_keyboard_visibility (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'packageinfo': 'pub plugin package_info_plus (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'permissions': 'pub plugin permission_handler (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'share': 'pub plugin flutter_share (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'socialshare': 'pub plugin flutter_social_content_share (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'sqflite': 'pub plugin sqflite (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'vibration': 'pub plugin vibration (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'wakelock': 'pub plugin wakelock_plus (not served), under the package name the project gave it: what GeneratedPluginRegistrant calls',
 'cargame': "the project's car_game Flutter plugin (its Android part is not in the first commit): what GeneratedPluginRegistrant calls",
 'luckygame': "the project's lucky_game Flutter plugin (its Android part is not in the first commit): what GeneratedPluginRegistrant calls",
 'numberbomb': "the project's number_bomb Flutter plugin (its Android part is not in the first commit): what GeneratedPluginRegistrant calls",
 'updateversion': "the project's update_version Flutter plugin (its Android part is not in the first commit): what GeneratedPluginRegistrant calls",
 'xyz/lanreria/audioplayers': "pub plugin audioplayers (not served), its plugin class as the registrant calls it: hands the application context to the project's ProximityHelper while attached",
}
files = [p for p in subprocess.run(['git', 'ls-files', '-co', '--exclude-standard', 'stubs'], capture_output=True, text=True).stdout.split('\n') if p]
seen = {}
for f in files:
    rel = f[len('stubs/'):]
    key = next((g for g in sorted(groups, key=len, reverse=True) if rel.startswith(g + '/') or rel.startswith(g)), None)
    key = key or os.path.dirname(rel)
    seen[key] = seen.get(key, 0) + 1
stubs = '\n'.join(f'- `stubs/{k}/` ({n} files): {groups.get(k, "")}' for k, n in sorted(seen.items()))
first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[0], 'src/main/java'], capture_output=True, text=True).stdout.split())
first = {p[len('src/main/java/'):] for p in first if os.path.exists(p)}
ex = {l.strip() for l in open('compile-excludes.txt') if l.strip()}
ex_first = ex & first
text = open('README.md').read()
text = re.sub(r'(<!-- stubs -->\n).*?(<!-- /stubs -->)', lambda m: m.group(1) + stubs + '\n' + m.group(2), text, flags=re.S)
text = re.sub(r'(<!-- counts -->).*?(<!-- /counts -->)', lambda m: m.group(1) + f'Of the first commit\'s {len(first)} files still standing in src/main/java, {len(first) - len(ex_first)} are in the build and {len(ex_first)} are still listed in compile-excludes.txt.' + m.group(2), text, flags=re.S)
open('README.md', 'w').write(text)
print(len(first), len(first) - len(ex_first), len(ex_first))
