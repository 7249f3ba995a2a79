/* Stand-in code shared by ha_media.c and zalnerix_effect.c (the project's native audio libraries, not in the first commit). */
/*
 * JNI_OnLoad registers every `native` method of the classes that the including file lists
 * (STANDIN_CLASSES), found by reflection, so no per-method symbols are needed:
 * - handles: native_create / native_init (returning long) give a slot in a table; the release
 *   family (release, delete, destroy, deinit, uninit) frees it. A slot keeps the audio format
 *   that init/prepare calls set, the *Enabled flags (set/get), and sample counters.
 * - plain audio utilities do their work simply: memory copy/move/zero, int16 <-> float
 *   conversion, gain, two-input mixing, channel conversion, linear resampling, RMS/max power,
 *   silence and sample counting.
 * - effects (reverb, capo, noise/howling suppression, gain control, limiter, equalizer,
 *   beautifier) pass audio through unchanged: in-place calls leave the buffer as it is and
 *   report the length they were given; two-buffer calls copy input to output.
 * - anything else answers the neutral value of its return type: void; 0 / 0.0; true for
 *   set/init/start-style booleans and false for get/is-style ones; an empty int[]/float[]/
 *   ArrayList; null for other objects (no tracks, mime types, decoded frames or scores).
 * - the Bento4 demuxer opens no file and the AAudio/OpenSL capture has no device (their callers
 *   then use Android's MediaExtractor and AudioRecord).
 * - the FDK AAC encoder writes no AAC: its output is the 16-bit PCM input, unchanged (its header is
 *   the AAC-LC AudioSpecificConfig of the prepared rate and channels).
 * - the Bento4 muxer writes no MP4 boxes: it opens the file at its path, appends each written
 *   sample's bytes unchanged (codec config is not a sample), counts the tracks added, and closes
 *   the file at complete/release.
 * - pitch scoring (PitchScoreCalculator) keeps the reference notes' end times and the time it is fed
 *   (or seeked to); each note whose end has been passed gets one score byte. It hears no pitch, so
 *   every score is the neutral 0 (full score: 100 a note). The MIDI generator before it consumes the
 *   audio it is given and finds no notes (its outputs' limit is set to 0).
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o lib<name>.so <name>.c
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    int used;
    int sampleRate, channels, bytes, isFloat;  /* audio format set by init/prepare calls */
    int inRate, outRate;                       /* resampler rates */
    int flags;                                 /* *Enabled flags, one bit each */
    double sumSquares;                         /* power calculator */
    float maxValue;
    long long samples, silentSamples;          /* totals of put/processed samples */
    int notes, *noteEnds;                      /* pitch scoring: reference notes' end times (ms) */
    long long scoreMs;                         /* and the time fed or seeked to (ms) */
    FILE *muxFile;                             /* Bento4 muxer: the file written, */
    int muxTracks;                             /* and the tracks added */
} Slot;

#define MAX_HANDLES 4096
static Slot slots[MAX_HANDLES];
static pthread_mutex_t slotLock = PTHREAD_MUTEX_INITIALIZER;
static jmethodID midLimit, midPosition, midSetLimit;
#ifndef STANDIN_FEED_MS
#define STANDIN_FEED_MS 1  /* milliseconds in one unit of the time PitchScoreCalculator feeds and seeks */
#endif

static jlong slot_new(void) {
    jlong h = 0;
    pthread_mutex_lock(&slotLock);
    for (int i = 0; i < MAX_HANDLES; i++) {
        if (!slots[i].used) {
            memset(&slots[i], 0, sizeof(Slot));
            slots[i].used = 1;
            slots[i].sampleRate = 48000;
            slots[i].channels = 1;
            slots[i].bytes = 4;
            slots[i].isFloat = 1;
            h = i + 1;
            break;
        }
    }
    pthread_mutex_unlock(&slotLock);
    return h;
}

static Slot *slot(jlong h) {
    return (h > 0 && h <= MAX_HANDLES && slots[h - 1].used) ? &slots[h - 1] : NULL;
}

static void slot_set_format(jlong h, int rate, int bits, int channels, int isFloat) {
    Slot *s = slot(h);
    if (s == NULL) return;
    if (rate > 0) s->sampleRate = rate;
    if (channels > 0) s->channels = channels;
    s->isFloat = isFloat ? 1 : 0;
    s->bytes = isFloat ? 4 : (bits > 0 ? bits / 8 : 2);
}

static uint8_t *addr(JNIEnv *env, jobject buffer) {
    return buffer == NULL ? NULL : (uint8_t *) (*env)->GetDirectBufferAddress(env, buffer);
}

static jint limit_of(JNIEnv *env, jobject buffer) {
    return buffer == NULL ? 0 : (*env)->CallIntMethod(env, buffer, midLimit);
}

static jint position_of(JNIEnv *env, jobject buffer) {
    return (*env)->CallIntMethod(env, buffer, midPosition);
}

/* ---- handles ---- */
static jlong n_create(JNIEnv *env, jobject self) { return slot_new(); }
static void n_free(JNIEnv *env, jobject self, jlong h) {
    Slot *s = slot(h);
    if (s != NULL) { free(s->noteEnds); s->used = 0; }
}
static jboolean n_free_z(JNIEnv *env, jobject self, jlong h) { n_free(env, self, h); return JNI_TRUE; }
static jlong n_create_zi(JNIEnv *env, jobject self, jboolean isFloat, jint rate) {
    jlong h = slot_new();
    slot_set_format(h, rate, 16, 1, isFloat);
    return h;
}
static jboolean n_init_format(JNIEnv *env, jobject self, jlong h, jint rate, jint bits, jint channels, jboolean isFloat) {
    slot_set_format(h, rate, bits, channels, isFloat);
    return slot(h) != NULL;
}
static jint n_prepare_capo(JNIEnv *env, jobject self, jlong h, jint rate, jint channels, jboolean isFloat) {
    Slot *s = slot(h);
    if (s == NULL) return -1;
    s->sampleRate = rate;
    s->channels = channels;
    return 0;
}
/* Bento4 demuxer: it reads no container, so opening a file fails and the caller falls back to Android's extractor */
static jshort n_demux_open(JNIEnv *env, jobject self, jlong h, jstring path) { return -1; }
/* AAudio/OpenSL capture: there is no native input device, so init answers 22 (no capture) and the caller uses AudioRecord */
static jint n_capture_init(JNIEnv *env, jobject self) { return 22; }

/* ---- *Enabled flags ---- */
static const char *FLAG_NAMES[] = {"Reverb", "NoiseSuppression", "HowlingSuppression", "Capo", "AdaptiveGain", NULL};
#define FLAG_FUNCS(i) \
    static jboolean n_set_flag##i(JNIEnv *env, jobject self, jlong h, jboolean on) { \
        Slot *s = slot(h); if (s == NULL) return JNI_FALSE; \
        s->flags = on ? (s->flags | (1 << i)) : (s->flags & ~(1 << i)); return JNI_TRUE; } \
    static jboolean n_get_flag##i(JNIEnv *env, jobject self, jlong h) { \
        Slot *s = slot(h); return s != NULL && (s->flags & (1 << i)) ? JNI_TRUE : JNI_FALSE; }
FLAG_FUNCS(0) FLAG_FUNCS(1) FLAG_FUNCS(2) FLAG_FUNCS(3) FLAG_FUNCS(4)
static void *SET_FLAG[] = {n_set_flag0, n_set_flag1, n_set_flag2, n_set_flag3, n_set_flag4};
static void *GET_FLAG[] = {n_get_flag0, n_get_flag1, n_get_flag2, n_get_flag3, n_get_flag4};

/* ---- memory ---- */
static void n_copy(JNIEnv *env, jclass c, jobject src, jint srcOff, jobject dst, jint dstOff, jint size) {
    uint8_t *s = addr(env, src), *d = addr(env, dst);
    if (s != NULL && d != NULL && size > 0) memmove(d + dstOff, s + srcOff, size);
}
static void n_move(JNIEnv *env, jclass c, jobject buf, jint srcOff, jint dstOff, jint size) {
    uint8_t *b = addr(env, buf);
    if (b != NULL && size > 0) memmove(b + dstOff, b + srcOff, size);
}
static void n_zero(JNIEnv *env, jclass c, jobject buf, jint off, jint size) {
    uint8_t *b = addr(env, buf);
    if (b != NULL && size > 0) memset(b + off, 0, size);
}

/* ---- sample format ---- */
static float to_float(int16_t v) { return v / 32768.0f; }
static int16_t to_int16(float v) {
    float x = v * 32768.0f;
    return (int16_t) (x > 32767.0f ? 32767 : (x < -32768.0f ? -32768 : x));
}
static void convert(const uint8_t *in, int inFloat, uint8_t *out, int outFloat, long n) {
    for (long i = 0; i < n; i++) {
        float v = inFloat ? ((const float *) in)[i] : to_float(((const int16_t *) in)[i]);
        if (outFloat) ((float *) out)[i] = v; else ((int16_t *) out)[i] = to_int16(v);
    }
}
static void n_i16_to_float(JNIEnv *env, jobject self, jlong h, jobject in, jobject out, jint n) {
    uint8_t *i = addr(env, in), *o = addr(env, out);
    if (i != NULL && o != NULL && n > 0) convert(i, 0, o, 1, n);
}
static void n_float_to_i16(JNIEnv *env, jobject self, jlong h, jobject in, jobject out, jint n) {
    uint8_t *i = addr(env, in), *o = addr(env, out);
    if (i != NULL && o != NULL && n > 0) convert(i, 1, o, 0, n);
}
/* convert(in, inBytesPerSample, inIsFloat, inBytes, out, outBytesPerSample, outIsFloat, outCapacity): output bytes */
static jint n_convert(JNIEnv *env, jobject self, jlong h, jobject in, jint inBps, jboolean inFloat, jlong inBytes,
                      jobject out, jint outBps, jboolean outFloat, jlong outCapacity) {
    uint8_t *i = addr(env, in), *o = addr(env, out);
    if (i == NULL || o == NULL || inBps <= 0 || outBps <= 0) return -1;
    long n = (long) (inBytes / inBps);
    if (n * outBps > outCapacity) n = (long) (outCapacity / outBps);
    convert(i, inFloat, o, outFloat, n);
    return (jint) (n * outBps);
}

/* ---- gain ---- */
static void gain_i16(int16_t *p, long n, float g) { for (long i = 0; i < n; i++) p[i] = to_int16(to_float(p[i]) * g); }
static void gain_f(float *p, long n, float g) { for (long i = 0; i < n; i++) p[i] *= g; }
static void n_gain_i16_arr(JNIEnv *env, jobject self, jbyteArray a, jfloat g, jint size) {
    jbyte *p = (*env)->GetByteArrayElements(env, a, NULL);
    gain_i16((int16_t *) p, size / 2, g);
    (*env)->ReleaseByteArrayElements(env, a, p, 0);
}
static void n_gain_f_arr(JNIEnv *env, jobject self, jbyteArray a, jfloat g, jint size) {
    jbyte *p = (*env)->GetByteArrayElements(env, a, NULL);
    gain_f((float *) p, size / 4, g);
    (*env)->ReleaseByteArrayElements(env, a, p, 0);
}
static void n_gain_i16_buf(JNIEnv *env, jobject self, jobject b, jfloat g, jint size) {
    uint8_t *p = addr(env, b);
    if (p != NULL) gain_i16((int16_t *) p, size / 2, g);
}
static void n_gain_f_buf(JNIEnv *env, jobject self, jobject b, jfloat g, jint size) {
    uint8_t *p = addr(env, b);
    if (p != NULL) gain_f((float *) p, size / 4, g);
}

/* ---- mixing of two float inputs: average, or sum (clipped to [-1, 1] for the non-average form) ---- */
static void mix(const float *a, const float *b, float *d, long n, int mode) {
    for (long i = 0; i < n; i++) {
        float v = mode == 0 ? (a[i] + b[i]) * 0.5f : a[i] + b[i];
        if (mode == 1) v = v > 1.0f ? 1.0f : (v < -1.0f ? -1.0f : v);
        d[i] = v;
    }
}
#define MIX_FUNCS(name, mode) \
    static void n_##name##_arr(JNIEnv *env, jobject self, jlong h, jfloatArray a, jfloatArray b, jfloatArray d, jint n) { \
        jfloat *pa = (*env)->GetFloatArrayElements(env, a, NULL), *pb = (*env)->GetFloatArrayElements(env, b, NULL); \
        jfloat *pd = (*env)->GetFloatArrayElements(env, d, NULL); \
        mix(pa, pb, pd, n, mode); \
        (*env)->ReleaseFloatArrayElements(env, a, pa, JNI_ABORT); (*env)->ReleaseFloatArrayElements(env, b, pb, JNI_ABORT); \
        (*env)->ReleaseFloatArrayElements(env, d, pd, 0); } \
    /* buffers: n bytes from each buffer's position (the Java side moves the positions on by n) */ \
    static void n_##name##_buf(JNIEnv *env, jobject self, jlong h, jobject a, jobject b, jobject d, jint n) { \
        uint8_t *pa = addr(env, a), *pb = addr(env, b), *pd = addr(env, d); \
        if (pa != NULL && pb != NULL && pd != NULL) \
            mix((float *) (pa + position_of(env, a)), (float *) (pb + position_of(env, b)), (float *) (pd + position_of(env, d)), n / 4, mode); }
MIX_FUNCS(avg, 0) MIX_FUNCS(nonavg, 1) MIX_FUNCS(add, 2)
/* anti-mix: what is left of a when b is taken out of it */
static jlong n_antimix_buf(JNIEnv *env, jobject self, jlong h, jobject a, jobject b, jobject d, jint n) {
    float *pa = (float *) addr(env, a), *pb = (float *) addr(env, b), *pd = (float *) addr(env, d);
    if (pa == NULL || pb == NULL || pd == NULL) return -1;
    for (long i = 0; i < n; i++) pd[i] = pa[i] - pb[i];
    return n;
}

/* ---- channels: copy the common channels; mono is duplicated up, extra channels are averaged down ---- */
static void channels(const uint8_t *src, uint8_t *dst, int sc, int dc, long frames, int isFloat) {
    for (long f = 0; f < frames; f++) {
        for (int c = 0; c < dc; c++) {
            float v;
            if (sc == 1 || c < sc) {
                int k = sc == 1 ? 0 : c;
                v = isFloat ? ((const float *) src)[f * sc + k] : to_float(((const int16_t *) src)[f * sc + k]);
            } else {
                v = 0;
            }
            if (dc == 1 && sc > 1) {
                v = 0;
                for (int k = 0; k < sc; k++)
                    v += isFloat ? ((const float *) src)[f * sc + k] : to_float(((const int16_t *) src)[f * sc + k]);
                v /= sc;
            }
            if (isFloat) ((float *) dst)[f * dc + c] = v; else ((int16_t *) dst)[f * dc + c] = to_int16(v);
        }
    }
}
/* sampleType: 0 for 16-bit samples, 1 for float */
static jint n_channels_buf(JNIEnv *env, jobject self, jlong h, jobject src, jobject dst, jint sc, jint dc, jint frames, jint sampleType) {
    uint8_t *s = addr(env, src), *d = addr(env, dst);
    if (s == NULL || d == NULL || sc <= 0 || dc <= 0) return -1;
    channels(s, d, sc, dc, frames, sampleType == 1);
    return frames;
}
static jint n_channels_bytes(JNIEnv *env, jobject self, jlong h, jbyteArray src, jbyteArray dst, jint sc, jint dc, jint frames, jint sampleType) {
    if (sc <= 0 || dc <= 0) return -1;
    jbyte *s = (*env)->GetByteArrayElements(env, src, NULL), *d = (*env)->GetByteArrayElements(env, dst, NULL);
    channels((uint8_t *) s, (uint8_t *) d, sc, dc, frames, sampleType == 1);
    (*env)->ReleaseByteArrayElements(env, src, s, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, dst, d, 0);
    return frames;
}
static jint n_channels_f(JNIEnv *env, jobject self, jlong h, jfloatArray src, jfloatArray dst, jint sc, jint dc, jint frames) {
    if (sc <= 0 || dc <= 0) return -1;
    jfloat *s = (*env)->GetFloatArrayElements(env, src, NULL), *d = (*env)->GetFloatArrayElements(env, dst, NULL);
    channels((uint8_t *) s, (uint8_t *) d, sc, dc, frames, 1);
    (*env)->ReleaseFloatArrayElements(env, src, s, JNI_ABORT);
    (*env)->ReleaseFloatArrayElements(env, dst, d, 0);
    return frames;
}
static jint n_channels_s(JNIEnv *env, jobject self, jlong h, jshortArray src, jshortArray dst, jint sc, jint dc, jint frames) {
    if (sc <= 0 || dc <= 0) return -1;
    jshort *s = (*env)->GetShortArrayElements(env, src, NULL), *d = (*env)->GetShortArrayElements(env, dst, NULL);
    channels((uint8_t *) s, (uint8_t *) d, sc, dc, frames, 0);
    (*env)->ReleaseShortArrayElements(env, src, s, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, dst, d, 0);
    return frames;
}

/* ---- resampling: native_init(channels, inRate, outRate); process(in, inFrames, out, outFrames) gives frames out ---- */
static jlong n_resampler_init(JNIEnv *env, jobject self, jint ch, jint inRate, jint outRate) {
    if (ch <= 0 || inRate <= 0 || outRate <= 0) return 0;
    jlong h = slot_new();
    Slot *s = slot(h);
    if (s != NULL) { s->channels = ch; s->inRate = inRate; s->outRate = outRate; }
    return h;
}
static jint resample(JNIEnv *env, jlong h, jobject in, jint inFrames, jobject out, jint outFrames, int isFloat) {
    Slot *s = slot(h);
    uint8_t *i = addr(env, in), *o = addr(env, out);
    if (s == NULL || i == NULL || o == NULL) return -1;
    long n = (long) inFrames * s->outRate / s->inRate;
    if (n > outFrames) n = outFrames;
    for (long f = 0; f < n; f++) {
        double pos = (double) f * s->inRate / s->outRate;
        long k = (long) pos;
        double t = pos - k;
        long k2 = k + 1 < inFrames ? k + 1 : k;
        for (int c = 0; c < s->channels; c++) {
            double a = isFloat ? ((float *) i)[k * s->channels + c] : to_float(((int16_t *) i)[k * s->channels + c]);
            double b = isFloat ? ((float *) i)[k2 * s->channels + c] : to_float(((int16_t *) i)[k2 * s->channels + c]);
            float v = (float) (a + (b - a) * t);
            if (isFloat) ((float *) o)[f * s->channels + c] = v; else ((int16_t *) o)[f * s->channels + c] = to_int16(v);
        }
    }
    return (jint) n;
}
static jint n_resample_f(JNIEnv *env, jobject self, jlong h, jobject in, jint inF, jobject out, jint outF) { return resample(env, h, in, inF, out, outF, 1); }
static jint n_resample_s(JNIEnv *env, jobject self, jlong h, jobject in, jint inF, jobject out, jint outF) { return resample(env, h, in, inF, out, outF, 0); }

/* ---- effects that pass audio through ---- */
/* process(in, inSamples, out, outSamples): copies input to output, gives the samples copied */
static jint n_pass_copy(JNIEnv *env, jobject self, jlong h, jobject in, jint inLen, jobject out, jint outLen) {
    Slot *s = slot(h);
    uint8_t *i = addr(env, in), *o = addr(env, out);
    if (s == NULL || i == NULL || o == NULL) return -1;
    int n = inLen < outLen ? inLen : outLen;
    if (i != o && n > 0) memmove(o, i, (size_t) n * s->bytes);
    return n;
}
/* in place with (buffer, size in bytes): the buffer stays as it is; gives the size (-1, a drain
 * at flush or end of stream, gives 0: nothing is held back) */
static jint n_pass_ts(JNIEnv *env, jobject self, jlong h, jobject buf, jlong size) {
    Slot *s = slot(h);
    if (s == NULL) return -1;
    jint n = size > 0 ? (jint) size : 0;
    s->samples += n / s->bytes;
    return n;
}
/* in place with (buffer, size): gives the size */
static jint n_pass_size(JNIEnv *env, jobject self, jlong h, jobject buf, jint size) {
    return slot(h) == NULL ? -1 : size;
}
/* in place with (buffer, offset, length[, timestamp]): gives the length */
static jint n_pass_len(JNIEnv *env, jobject self, jlong h, jobject buf, jint off, jint len) {
    return slot(h) == NULL ? -1 : len;
}

/* ---- power and silence ---- */
static double root(double x) {  /* square root by Newton's method, so no libm is needed */
    if (x <= 0) return 0;
    double r = x > 1 ? x : 1;
    for (int i = 0; i < 64; i++) r = 0.5 * (r + x / r);
    return r;
}
static void n_put_data(JNIEnv *env, jobject self, jlong h, jobject buf, jint unused) {
    Slot *s = slot(h);
    uint8_t *p = addr(env, buf);
    if (s == NULL || p == NULL) return;
    long n = limit_of(env, buf) / (s->isFloat ? 4 : 2);
    for (long i = 0; i < n; i++) {
        float v = s->isFloat ? ((float *) p)[i] : to_float(((int16_t *) p)[i]);
        float a = v < 0 ? -v : v;
        s->sumSquares += (double) v * v;
        if (a > s->maxValue) s->maxValue = a;
        if (a < 1.0f / 1024) s->silentSamples++;
    }
    s->samples += n;
}
static jfloat n_rms(JNIEnv *env, jobject self, jlong h) {
    Slot *s = slot(h);
    if (s == NULL || s->samples == 0) return 0;
    return (jfloat) root(s->sumSquares / (double) s->samples);
}
static jfloat n_max(JNIEnv *env, jobject self, jlong h) { Slot *s = slot(h); return s == NULL ? 0 : s->maxValue; }
static void n_clear(JNIEnv *env, jobject self, jlong h) {
    Slot *s = slot(h);
    if (s != NULL) { s->sumSquares = 0; s->maxValue = 0; s->samples = 0; s->silentSamples = 0; }
}
static jlong n_total(JNIEnv *env, jobject self, jlong h) { Slot *s = slot(h); return s == NULL ? 0 : s->samples; }
static jlong n_silent(JNIEnv *env, jobject self, jlong h) { Slot *s = slot(h); return s == NULL ? 0 : s->silentSamples; }

/* ---- pitch scoring: no pitch is judged ---- */
static jint call_int(JNIEnv *env, jobject o, const char *name) {
    return (*env)->CallIntMethod(env, o, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), name, "()I"));
}
/* prepare(handle, List<Midi>): keeps the notes' end times; gives the score buffer size, one byte a note */
static jint n_score_prepare(JNIEnv *env, jobject self, jlong h, jobject midis) {
    Slot *s = slot(h);
    if (s == NULL || midis == NULL) return -1;
    jclass list = (*env)->FindClass(env, "java/util/List");
    jmethodID get = (*env)->GetMethodID(env, list, "get", "(I)Ljava/lang/Object;");
    int n = (*env)->CallIntMethod(env, midis, (*env)->GetMethodID(env, list, "size", "()I"));
    free(s->noteEnds);
    s->noteEnds = malloc(sizeof(int) * (n > 0 ? n : 1));
    for (int i = 0; i < n; i++) {
        jobject midi = (*env)->CallObjectMethod(env, midis, get, i);
        s->noteEnds[i] = call_int(env, midi, "getStartMs") + call_int(env, midi, "getDurationMs");
        (*env)->DeleteLocalRef(env, midi);
    }
    s->notes = n;
    s->scoreMs = 0;
    return n;
}
static jint n_score_full(JNIEnv *env, jobject self, jlong h) { Slot *s = slot(h); return s == NULL ? 0 : s->notes * 100; }
static jint n_score_seek(JNIEnv *env, jobject self, jlong h, jint time) {
    Slot *s = slot(h);
    if (s == NULL) return -1;
    s->scoreMs = (long long) time * STANDIN_FEED_MS;
    return 0;
}
static jint n_score_feed(JNIEnv *env, jobject self, jlong h, jobject voice, jobject rival, jint length, jint time) {
    return n_score_seek(env, self, h, time);
}
/* readScores(handle, buffer, position, capacity): a 0 for each note ended by now; gives their count */
static jint n_score_read(JNIEnv *env, jobject self, jlong h, jobject buf, jint position, jint capacity) {
    Slot *s = slot(h);
    uint8_t *p = addr(env, buf);
    if (s == NULL || p == NULL) return -1;
    int n = 0;
    while (n < s->notes && n < capacity && s->noteEnds[n] <= s->scoreMs) n++;
    memset(p, 0, n);
    return n;
}
/* MIDI generator: consumes all input, finds no notes */
static jint n_midi_process(JNIEnv *env, jobject self, jlong h, jobject in, jint size, jobject midi, jobject other) {
    if (slot(h) == NULL) return -1;
    if (midi != NULL) (*env)->CallObjectMethod(env, midi, midSetLimit, 0);
    if (other != NULL) (*env)->CallObjectMethod(env, other, midSetLimit, 0);
    return size;
}

/* ---- neutral answers by return type ---- */
static void g_void(JNIEnv *env, jobject self) {}
static jboolean g_true(JNIEnv *env, jobject self) { return JNI_TRUE; }
static jboolean g_false(JNIEnv *env, jobject self) { return JNI_FALSE; }
static jbyte g_byte(JNIEnv *env, jobject self) { return 0; }
static jchar g_char(JNIEnv *env, jobject self) { return 0; }
static jshort g_short(JNIEnv *env, jobject self) { return 0; }
static jint g_int(JNIEnv *env, jobject self) { return 0; }
static jlong g_long(JNIEnv *env, jobject self) { return 0; }
static jfloat g_float(JNIEnv *env, jobject self) { return 0; }
static jdouble g_double(JNIEnv *env, jobject self) { return 0; }
static jobject g_null(JNIEnv *env, jobject self) { return NULL; }
static jobject g_int_array(JNIEnv *env, jobject self) { return (*env)->NewIntArray(env, 0); }
static jobject g_float_array(JNIEnv *env, jobject self) { return (*env)->NewFloatArray(env, 0); }
static jobject g_list(JNIEnv *env, jobject self) {
    jclass c = (*env)->FindClass(env, "java/util/ArrayList");
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

/* ---- Bento4 muxer: the encoded samples, unchanged, one after another in the file (no MP4 boxes) ---- */
static jlong n_mux_create(JNIEnv *env, jobject self, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "wb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    jlong h = f == NULL ? 0 : slot_new();
    if (h == 0) { if (f != NULL) fclose(f); return 0; }
    slot(h)->muxFile = f;
    return h;
}
static jint n_mux_add_track(JNIEnv *env, jobject self, jlong h) { Slot *s = slot(h); return s == NULL ? -1 : s->muxTracks++; }
static jboolean n_mux_write(JNIEnv *env, jobject self, jlong h, jint track, jobject data, jint offset, jint size,
                            jlong pts, jboolean isCodecConfig) {
    Slot *s = slot(h);
    uint8_t *d = addr(env, data);
    if (s == NULL || s->muxFile == NULL || d == NULL || track < 0 || track >= s->muxTracks) return JNI_FALSE;
    return isCodecConfig || size <= 0 || fwrite(d + offset, 1, size, s->muxFile) == (size_t) size;
}
static jboolean n_mux_complete(JNIEnv *env, jobject self, jlong h) {
    Slot *s = slot(h);
    if (s == NULL || s->muxFile == NULL) return s != NULL;
    int closed = fclose(s->muxFile) == 0;
    s->muxFile = NULL;
    return closed;
}
/* native_release(J)Z of every listed class: a muxer's file still open is closed first */
static jboolean n_mux_release(JNIEnv *env, jobject self, jlong h) {
    n_mux_complete(env, self, h);
    return n_free_z(env, self, h);
}

/* FDK AAC encoder: writes no AAC; encode copies the 16-bit PCM input to the output unchanged and counts
 * the samples it consumed (the encoder's timestamps come from that count) */
static jint n_enc_encode(JNIEnv *env, jobject self, jlong h, jobject in, jint off, jint size, jobject out, jint cap) {
    Slot *s = slot(h);
    uint8_t *i = addr(env, in), *o = addr(env, out);
    if (s == NULL || i == NULL || o == NULL || size < 0) return -1;
    jint n = size < cap ? size : cap;
    memmove(o, i + off, n);
    s->samples += n / 2;
    return n;
}
static jint n_enc_prepare(JNIEnv *env, jobject self, jlong h, jint rate, jint channels, jint bitRate) {
    Slot *s = slot(h);
    if (s == NULL) return -1;
    s->sampleRate = rate;
    s->channels = channels;
    return 0;
}
/* the 2-byte AAC-LC AudioSpecificConfig of the prepared rate and channels (the muxer wants a csd-0) */
static jint n_enc_header(JNIEnv *env, jobject self, jlong h, jobject buf, jint cap) {
    static const int RATES[] = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    Slot *s = slot(h);
    uint8_t *b = addr(env, buf);
    if (s == NULL || b == NULL || cap < 2) return -1;
    int f = 0;
    while (f < 12 && RATES[f] != s->sampleRate) f++;
    b[0] = (uint8_t) ((2 << 3) | (f >> 1));
    b[1] = (uint8_t) (((f & 1) << 7) | (s->channels << 3));
    return 2;
}
static jint n_enc_consumed(JNIEnv *env, jobject self, jlong h) { Slot *s = slot(h); return s == NULL ? 0 : (jint) s->samples; }
static jint n_enc_flush(JNIEnv *env, jobject self, jlong h) { Slot *s = slot(h); if (s != NULL) s->samples = 0; return 0; }

typedef struct { const char *name; const char *sig; void *fn; } Special;
static const Special SPECIALS[] = {
    {"native_copyMemory", "(Ljava/nio/ByteBuffer;ILjava/nio/ByteBuffer;II)V", n_copy},
    {"native_moveMemory", "(Ljava/nio/ByteBuffer;III)V", n_move},
    {"native_zeroMemory", "(Ljava/nio/ByteBuffer;II)V", n_zero},
    {"native_int16BufferToFloatBuffer", "(JLjava/nio/ByteBuffer;Ljava/nio/ByteBuffer;I)V", n_i16_to_float},
    {"native_floatBufferToInt16Buffer", "(JLjava/nio/ByteBuffer;Ljava/nio/ByteBuffer;I)V", n_float_to_i16},
    {"native_convert", "(JLjava/nio/ByteBuffer;IZJLjava/nio/ByteBuffer;IZJ)I", n_convert},
    {"native_modifyInt16", "([BFI)V", n_gain_i16_arr},
    {"native_modifyFloat", "([BFI)V", n_gain_f_arr},
    {"native_modifyInt16ByteBuffer", "(Ljava/nio/ByteBuffer;FI)V", n_gain_i16_buf},
    {"native_modifyFloatByteBuffer", "(Ljava/nio/ByteBuffer;FI)V", n_gain_f_buf},
    {"native_averageMix", "(J[F[F[FI)V", n_avg_arr},
    {"native_nonAverageMix", "(J[F[F[FI)V", n_nonavg_arr},
    {"native_directAddMix", "(J[F[F[FI)V", n_add_arr},
    {"native_averageMixByByteBuffer", "(JLjava/nio/ByteBuffer;Ljava/nio/ByteBuffer;Ljava/nio/ByteBuffer;I)V", n_avg_buf},
    {"native_nonAverageMixByByteBuffer", "(JLjava/nio/ByteBuffer;Ljava/nio/ByteBuffer;Ljava/nio/ByteBuffer;I)V", n_nonavg_buf},
    {"native_directAddMixByByteBuffer", "(JLjava/nio/ByteBuffer;Ljava/nio/ByteBuffer;Ljava/nio/ByteBuffer;I)V", n_add_buf},
    {"native_nonAverageAntiMixByByteBuffer", "(JLjava/nio/ByteBuffer;Ljava/nio/ByteBuffer;Ljava/nio/ByteBuffer;I)J", n_antimix_buf},
    {"native_convertChannelByByteBuffer", "(JLjava/nio/ByteBuffer;Ljava/nio/ByteBuffer;IIII)I", n_channels_buf},
    {"native_convertChannelByBuffer", "(J[B[BIIII)I", n_channels_bytes},
    {"native_convertChannelByFloat", "(J[F[FIII)I", n_channels_f},
    {"native_convertChannelByInt16", "(J[S[SIII)I", n_channels_s},
    {"native_init", "(III)J", n_resampler_init},
    {"native_processFloat", "(JLjava/nio/ByteBuffer;ILjava/nio/ByteBuffer;I)I", n_resample_f},
    {"native_processInt16", "(JLjava/nio/ByteBuffer;ILjava/nio/ByteBuffer;I)I", n_resample_s},
    {"native_process", "(JLjava/nio/ByteBuffer;ILjava/nio/ByteBuffer;I)I", n_pass_copy},
    {"native_create", "(ZI)J", n_create_zi},
    {"native_putData", "(JLjava/nio/ByteBuffer;I)V", n_put_data},
    {"native_calculateRMS", "(J)F", n_rms},
    {"native_getMaxValue", "(J)F", n_max},
    {"native_clear", "(J)V", n_clear},
    {"native_getTotalSamples", "(J)J", n_total},
    {"native_getSilenceSamples", "(J)J", n_silent},
    {"native_prepare", "(JIIZ)I", n_prepare_capo},
    {"native_prepare", "(JLjava/lang/String;)S", n_demux_open},
    {"native_create", "(Ljava/lang/String;I)J", n_mux_create},
    {"native_create", "(Ljava/lang/String;Ljava/lang/String;)J", n_mux_create},
    {"native_addAacTrack", "(JIIIIIZJ)I", n_mux_add_track},
    {"native_addAvcTrack", "(JIIILjava/nio/ByteBuffer;ILjava/nio/IntBuffer;I)I", n_mux_add_track},
    {"native_writeTrackData", "(JILjava/nio/ByteBuffer;IIJZZ)Z", n_mux_write},
    {"native_complete", "(J)Z", n_mux_complete},
    {"native_release", "(J)Z", n_mux_release},
    {"native_encode", "(JLjava/nio/ByteBuffer;IILjava/nio/ByteBuffer;I)I", n_enc_encode},
    {"native_getConsumedSamplesCount", "(J)I", n_enc_consumed},
    {"native_prepare", "(JIII)I", n_enc_prepare},
    {"native_readHeader", "(JLjava/nio/ByteBuffer;I)I", n_enc_header},
    {"native_flush", "(J)I", n_enc_flush},
    {"native_init", "(JIIIZIIIZIIIZIFFFIIIIIIZIII)I", n_capture_init},
    {"native_prepare", "(JLjava/util/List;)I", n_score_prepare},
    {"native_getFullScore", "(J)I", n_score_full},
    {"native_feed", "(JLjava/nio/ByteBuffer;Ljava/nio/ByteBuffer;II)I", n_score_feed},
    {"native_seek", "(JI)I", n_score_seek},
    {"native_readScores", "(JLjava/nio/ByteBuffer;II)I", n_score_read},
    {"native_process", "(JLjava/nio/ByteBuffer;ILjava/nio/ByteBuffer;Ljava/nio/ByteBuffer;)I", n_midi_process},
    {NULL, NULL, NULL}};

static const char *RELEASE_NAMES[] = {"native_release", "native_delete", "native_destroy", "native_deinit", "native_uninit", NULL};

static int starts(const char *s, const char *p) { return strncmp(s, p, strlen(p)) == 0; }

/* picks the function for one native method from its name and JNI signature */
static void *pick(const char *name, const char *sig) {
    for (const Special *s = SPECIALS; s->name != NULL; s++)
        if (strcmp(s->name, name) == 0 && strcmp(s->sig, sig) == 0) return s->fn;
    const char *ret = strchr(sig, ')') + 1;
    for (int i = 0; RELEASE_NAMES[i] != NULL; i++)
        if (strcmp(name, RELEASE_NAMES[i]) == 0 && starts(sig, "(J)"))
            return *ret == 'Z' ? (void *) n_free_z : (*ret == 'V' ? (void *) n_free : (void *) g_int);
    for (int i = 0; FLAG_NAMES[i] != NULL; i++) {
        char set[64], get[64];
        snprintf(set, sizeof set, "native_set%sEnabled", FLAG_NAMES[i]);
        snprintf(get, sizeof get, "native_get%sEnabled", FLAG_NAMES[i]);
        if (strcmp(name, set) == 0 && strcmp(sig, "(JZ)Z") == 0) return SET_FLAG[i];
        if (strcmp(name, get) == 0 && strcmp(sig, "(J)Z") == 0) return GET_FLAG[i];
    }
    if (*ret == 'Z' && starts(sig, "(JIIIZ")) return n_init_format;  /* init/prepare(handle, rate, bits, channels, isFloat, ...) */
    if (*ret == 'I' && starts(name, "native_process")) {
        if (starts(sig, "(JLjava/nio/ByteBuffer;J)")) return n_pass_ts;
        if (starts(sig, "(JLjava/nio/ByteBuffer;II")) return n_pass_len;
        if (strcmp(sig, "(JLjava/nio/ByteBuffer;I)I") == 0) return n_pass_size;
    }
    switch (*ret) {
        case 'V': return g_void;
        case 'Z': {
            const char *n = starts(name, "native_") ? name + 7 : name;
            return starts(n, "get") || starts(n, "is") ? (void *) g_false : (void *) g_true;
        }
        case 'B': return g_byte;
        case 'C': return g_char;
        case 'S': return g_short;
        case 'I': return g_int;
        case 'J': return (strstr(name, "create") != NULL || strcmp(name, "native_init") == 0) ? (void *) n_create : (void *) g_long;
        case 'F': return g_float;
        case 'D': return g_double;
        default:
            if (strcmp(ret, "[I") == 0) return g_int_array;
            if (strcmp(ret, "[F") == 0) return g_float_array;
            if (strcmp(ret, "Ljava/util/ArrayList;") == 0 || strcmp(ret, "Ljava/util/List;") == 0) return g_list;
            return g_null;
    }
}

/* ---- registration by reflection ---- */
static jmethodID mGetName, mIsPrimitive, mIsArray, mGetDeclaredMethods, mGetModifiers, mMethodName, mParams, mReturn, mForName;

static void append_type(JNIEnv *env, jclass type, char *out, size_t cap) {
    jstring js = (*env)->CallObjectMethod(env, type, mGetName);
    const char *n = (*env)->GetStringUTFChars(env, js, NULL);
    char buf[512];
    if ((*env)->CallBooleanMethod(env, type, mIsPrimitive)) {
        const char *p = strcmp(n, "int") == 0 ? "I" : strcmp(n, "long") == 0 ? "J" : strcmp(n, "boolean") == 0 ? "Z"
                      : strcmp(n, "float") == 0 ? "F" : strcmp(n, "double") == 0 ? "D" : strcmp(n, "short") == 0 ? "S"
                      : strcmp(n, "byte") == 0 ? "B" : strcmp(n, "char") == 0 ? "C" : "V";
        snprintf(buf, sizeof buf, "%s", p);
    } else if ((*env)->CallBooleanMethod(env, type, mIsArray)) {
        snprintf(buf, sizeof buf, "%s", n);
    } else {
        snprintf(buf, sizeof buf, "L%s;", n);
    }
    for (char *c = buf; *c; c++) if (*c == '.') *c = '/';
    strncat(out, buf, cap - strlen(out) - 1);
    (*env)->ReleaseStringUTFChars(env, js, n);
    (*env)->DeleteLocalRef(env, js);
}

static int register_class(JNIEnv *env, jobject loader, const char *className) {
    jstring jn = (*env)->NewStringUTF(env, className);
    jclass classClass = (*env)->FindClass(env, "java/lang/Class");
    jclass cls = (*env)->CallStaticObjectMethod(env, classClass, mForName, jn, JNI_FALSE, loader);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return 0; }  /* not in this build */
    jobjectArray methods = (*env)->CallObjectMethod(env, cls, mGetDeclaredMethods);
    jsize count = (*env)->GetArrayLength(env, methods);
    int registered = 0;
    for (jsize i = 0; i < count; i++) {
        jobject m = (*env)->GetObjectArrayElement(env, methods, i);
        if (((*env)->CallIntMethod(env, m, mGetModifiers) & 0x100) == 0) { (*env)->DeleteLocalRef(env, m); continue; }
        jstring jname = (*env)->CallObjectMethod(env, m, mMethodName);
        const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
        char sig[1024] = "(";
        jobjectArray params = (*env)->CallObjectMethod(env, m, mParams);
        for (jsize k = 0; k < (*env)->GetArrayLength(env, params); k++) {
            jobject p = (*env)->GetObjectArrayElement(env, params, k);
            append_type(env, p, sig, sizeof sig);
            (*env)->DeleteLocalRef(env, p);
        }
        strncat(sig, ")", sizeof sig - strlen(sig) - 1);
        jobject rt = (*env)->CallObjectMethod(env, m, mReturn);
        append_type(env, rt, sig, sizeof sig);
        JNINativeMethod nm = {(char *) name, sig, pick(name, sig)};
        if ((*env)->RegisterNatives(env, cls, &nm, 1) == 0) registered++;
        else (*env)->ExceptionClear(env);
        (*env)->ReleaseStringUTFChars(env, jname, name);
        (*env)->DeleteLocalRef(env, jname);
        (*env)->DeleteLocalRef(env, params);
        (*env)->DeleteLocalRef(env, rt);
        (*env)->DeleteLocalRef(env, m);
    }
    return registered;
}

/* The including file defines STANDIN_CLASSES: the binary names of the classes whose natives it
 * stands in for, NULL-terminated. */
JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass classClass = (*env)->FindClass(env, "java/lang/Class");
    jclass methodClass = (*env)->FindClass(env, "java/lang/reflect/Method");
    mGetName = (*env)->GetMethodID(env, classClass, "getName", "()Ljava/lang/String;");
    mIsPrimitive = (*env)->GetMethodID(env, classClass, "isPrimitive", "()Z");
    mIsArray = (*env)->GetMethodID(env, classClass, "isArray", "()Z");
    mGetDeclaredMethods = (*env)->GetMethodID(env, classClass, "getDeclaredMethods", "()[Ljava/lang/reflect/Method;");
    mForName = (*env)->GetStaticMethodID(env, classClass, "forName", "(Ljava/lang/String;ZLjava/lang/ClassLoader;)Ljava/lang/Class;");
    mGetModifiers = (*env)->GetMethodID(env, methodClass, "getModifiers", "()I");
    mMethodName = (*env)->GetMethodID(env, methodClass, "getName", "()Ljava/lang/String;");
    mParams = (*env)->GetMethodID(env, methodClass, "getParameterTypes", "()[Ljava/lang/Class;");
    mReturn = (*env)->GetMethodID(env, methodClass, "getReturnType", "()Ljava/lang/Class;");
    midLimit = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/nio/Buffer"), "limit", "()I");
    midPosition = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/nio/Buffer"), "position", "()I");
    midSetLimit = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/nio/Buffer"), "limit", "(I)Ljava/nio/Buffer;");
    /* FindClass here resolves with the loader of the class that is loading this library: the
     * first listed class it finds gives that loader */
    jclass anchor = NULL;
    for (int i = 0; anchor == NULL && STANDIN_CLASSES[i] != NULL; i++) {
        char slashed[256];
        snprintf(slashed, sizeof slashed, "%s", STANDIN_CLASSES[i]);
        for (char *c = slashed; *c; c++) if (*c == '.') *c = '/';
        anchor = (*env)->FindClass(env, slashed);
        if (anchor == NULL) (*env)->ExceptionClear(env);
    }
    if (anchor == NULL) return JNI_VERSION_1_6;
    jobject loader = (*env)->CallObjectMethod(env, anchor, (*env)->GetMethodID(env, classClass, "getClassLoader", "()Ljava/lang/ClassLoader;"));
    for (int i = 0; STANDIN_CLASSES[i] != NULL; i++) register_class(env, loader, STANDIN_CLASSES[i]);
    return JNI_VERSION_1_6;
}
