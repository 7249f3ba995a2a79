/* Stand-in for the project's native FilePatchLibrary (libFilePatchLibrary.so, not in the first commit). */
/*
 * The project's com/melvinor/patch/PatchUtils.java loads this library and calls
 * `native int patch(String oldFilePath, String newFilePath, String patchFilePath)`.
 * This applies a bsdiff patch ("BSDIFF40": a 32-byte header, then bzip2-compressed control, diff and
 * extra blocks) to the old file and writes the new file, as bspatch does.
 * Returns 0 on success; 1 when a file is missing or unreadable, 2 when the patch is not a valid
 * BSDIFF40 patch, 3 when the new file can't be written.
 * The bzip2 blocks are decoded by the system's libbz2 (linked with -lbz2).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <bzlib.h>

/* 8 bytes little-endian, the top bit of the last byte is the sign. */
static long long offtin(const unsigned char *buf) {
    long long y = buf[7] & 0x7F;
    for (int i = 6; i >= 0; i--) {
        y = (y << 8) | buf[i];
    }
    return (buf[7] & 0x80) ? -y : y;
}

static int read_file(const char *path, unsigned char **data, long *size) {
    FILE *f = fopen(path, "rb");
    if (f == NULL) {
        return -1;
    }
    if (fseek(f, 0, SEEK_END) != 0 || (*size = ftell(f)) < 0 || fseek(f, 0, SEEK_SET) != 0) {
        fclose(f);
        return -1;
    }
    *data = malloc(*size + 1);
    if (*data == NULL || fread(*data, 1, *size, f) != (size_t) *size) {
        free(*data);
        *data = NULL;
        fclose(f);
        return -1;
    }
    fclose(f);
    return 0;
}

/* Decompresses one bzip2 block of the patch (src, srcLen) into a new buffer, with the system's libbz2. */
static int bunzip(const unsigned char *src, long srcLen, unsigned char **outData, long *outLen) {
    bz_stream strm;
    memset(&strm, 0, sizeof(strm));
    if (BZ2_bzDecompressInit(&strm, 0, 0) != BZ_OK) {
        return -1;
    }
    size_t cap = srcLen * 4 + 64, len = 0;
    unsigned char *out = malloc(cap);
    strm.next_in = (char *) src;
    strm.avail_in = (unsigned int) srcLen;
    int rc = BZ_OK;
    while (out != NULL && rc == BZ_OK) {
        if (len == cap) {
            unsigned char *grown = realloc(out, cap * 2);
            if (grown == NULL) {
                break;
            }
            out = grown;
            cap *= 2;
        }
        strm.next_out = (char *) out + len;
        strm.avail_out = (unsigned int) (cap - len);
        rc = BZ2_bzDecompress(&strm);
        len = cap - strm.avail_out;
        if (rc == BZ_OK && strm.avail_in == 0 && strm.avail_out != 0) {
            rc = BZ_DATA_ERROR_MAGIC; /* the stream ended before its end-of-stream marker */
        }
    }
    BZ2_bzDecompressEnd(&strm);
    if (out == NULL || rc != BZ_STREAM_END) {
        free(out);
        return -1;
    }
    *outData = out;
    *outLen = (long) len;
    return 0;
}

/* Returns 0, or 2 when the patch is not valid. *newData is set on success. */
static int apply(const unsigned char *old, long oldSize, const unsigned char *patch, long patchSize,
                 unsigned char **newData, long long *newSize) {
    if (patchSize < 32 || memcmp(patch, "BSDIFF40", 8) != 0) {
        return 2;
    }
    long long ctrlLen = offtin(patch + 8);
    long long diffLen = offtin(patch + 16);
    *newSize = offtin(patch + 24);
    if (ctrlLen < 0 || diffLen < 0 || *newSize < 0 || 32 + ctrlLen + diffLen > patchSize) {
        return 2;
    }
    unsigned char *ctrl = NULL, *diff = NULL, *extra = NULL;
    long ctrlSize, diffSize, extraSize;
    int rc = 2;
    if (bunzip(patch + 32, ctrlLen, &ctrl, &ctrlSize) != 0
            || bunzip(patch + 32 + ctrlLen, diffLen, &diff, &diffSize) != 0
            || bunzip(patch + 32 + ctrlLen + diffLen, patchSize - 32 - ctrlLen - diffLen, &extra, &extraSize) != 0) {
        goto done;
    }
    unsigned char *out = malloc(*newSize + 1);
    if (out == NULL) {
        goto done;
    }
    long long newPos = 0, oldPos = 0, ctrlPos = 0, diffPos = 0, extraPos = 0;
    while (newPos < *newSize) {
        if (ctrlPos + 24 > ctrlSize) {
            free(out);
            goto done;
        }
        long long add = offtin(ctrl + ctrlPos);
        long long copy = offtin(ctrl + ctrlPos + 8);
        long long seek = offtin(ctrl + ctrlPos + 16);
        ctrlPos += 24;
        if (add < 0 || copy < 0 || newPos + add > *newSize || diffPos + add > diffSize) {
            free(out);
            goto done;
        }
        memcpy(out + newPos, diff + diffPos, add);
        diffPos += add;
        for (long long i = 0; i < add; i++) {
            long long o = oldPos + i;
            if (o >= 0 && o < oldSize) {
                out[newPos + i] += old[o];
            }
        }
        newPos += add;
        oldPos += add;
        if (newPos + copy > *newSize || extraPos + copy > extraSize) {
            free(out);
            goto done;
        }
        memcpy(out + newPos, extra + extraPos, copy);
        extraPos += copy;
        newPos += copy;
        oldPos += seek;
    }
    *newData = out;
    rc = 0;
done:
    free(ctrl);
    free(diff);
    free(extra);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_melvinor_patch_PatchUtils_patch(JNIEnv *env, jobject thiz, jstring oldFilePath,
                                                               jstring newFilePath, jstring patchFilePath) {
    if (oldFilePath == NULL || newFilePath == NULL || patchFilePath == NULL) {
        return 1;
    }
    const char *oldPath = (*env)->GetStringUTFChars(env, oldFilePath, NULL);
    const char *newPath = (*env)->GetStringUTFChars(env, newFilePath, NULL);
    const char *patchPath = (*env)->GetStringUTFChars(env, patchFilePath, NULL);
    unsigned char *oldData = NULL, *patchData = NULL, *newData = NULL;
    long oldSize, patchSize;
    long long newSize = 0;
    int rc;
    if (read_file(oldPath, &oldData, &oldSize) != 0 || read_file(patchPath, &patchData, &patchSize) != 0) {
        rc = 1;
    } else if ((rc = apply(oldData, oldSize, patchData, patchSize, &newData, &newSize)) == 0) {
        FILE *f = fopen(newPath, "wb");
        if (f == NULL || fwrite(newData, 1, newSize, f) != (size_t) newSize) {
            rc = 3;
        }
        if (f != NULL && fclose(f) != 0) {
            rc = 3;
        }
    }
    free(oldData);
    free(patchData);
    free(newData);
    (*env)->ReleaseStringUTFChars(env, oldFilePath, oldPath);
    (*env)->ReleaseStringUTFChars(env, newFilePath, newPath);
    (*env)->ReleaseStringUTFChars(env, patchFilePath, patchPath);
    return rc;
}
