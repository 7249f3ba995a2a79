/* Stand-in for the project's native FilePatchLibrary (libFilePatchLibrary.so, not in the first commit). */
/*
 * The project's com/melvinor/patch/PatchUtils.java loads this library and calls
 * `native int patch(String oldFilePath, String newFilePath, String patchFilePath)`.
 * This applies a bsdiff patch ("BSDIFF40": a 32-byte header, then bzip2-compressed control, diff and
 * extra blocks) to the old file and writes the new file, as bspatch does.
 * Returns 0 on success; 1 when a file is missing or unreadable, 2 when the patch is not a valid
 * BSDIFF40 patch, 3 when the new file can't be written.
 * The bzip2 blocks are decoded here, so the library needs nothing but libc.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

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

/* A bzip2 decoder (no libbz2 needed): reads one stream ("BZh1".."BZh9", blocks up to the
 * end-of-stream marker) from src into a new buffer. CRCs are not checked. */
#define BZ_MAX_GROUPS 6
#define BZ_MAX_ALPHA 258
#define BZ_MAX_CODE_LEN 20

typedef struct {
    const unsigned char *src;
    long len;
    long pos;
    unsigned long long bitBuf;
    int bitCount;
    int error;
} BitReader;

static unsigned int bits(BitReader *br, int n) {
    while (br->bitCount < n) {
        if (br->pos >= br->len) {
            br->error = 1;
            return 0;
        }
        br->bitBuf = (br->bitBuf << 8) | br->src[br->pos++];
        br->bitCount += 8;
    }
    br->bitCount -= n;
    return (unsigned int) ((br->bitBuf >> br->bitCount) & ((1ULL << n) - 1));
}

typedef struct {
    unsigned char *data;
    long len;
    long cap;
} Buffer;

static int put(Buffer *b, unsigned char c) {
    if (b->len == b->cap) {
        long cap = b->cap ? b->cap * 2 : 4096;
        unsigned char *bigger = realloc(b->data, cap);
        if (bigger == NULL) {
            return -1;
        }
        b->data = bigger;
        b->cap = cap;
    }
    b->data[b->len++] = c;
    return 0;
}

/* Canonical Huffman decode tables: codes of each length are consecutive from base. */
static void build_table(const int *lens, int alphaSize, int *limit, int *base, int *perm) {
    int pp = 0;
    for (int len = 1; len <= BZ_MAX_CODE_LEN; len++) {
        for (int s = 0; s < alphaSize; s++) {
            if (lens[s] == len) {
                perm[pp++] = s;
            }
        }
    }
    int code = 0, index = 0;
    for (int len = 1; len <= BZ_MAX_CODE_LEN; len++) {
        int n = 0;
        for (int s = 0; s < alphaSize; s++) {
            if (lens[s] == len) {
                n++;
            }
        }
        base[len] = code - index;
        code += n;
        index += n;
        limit[len] = code - 1;
        code <<= 1;
    }
}

/* Decodes one block into out; returns 1 for a block, 0 at the end of the stream, -1 on bad data. */
static int bz_block(BitReader *br, unsigned int *tt, int blockSizeMax, Buffer *out) {
    unsigned long long magic = ((unsigned long long) bits(br, 24) << 24) | bits(br, 24);
    if (magic == 0x177245385090ULL) {
        bits(br, 32); /* combined CRC */
        return br->error ? -1 : 0;
    }
    if (magic != 0x314159265359ULL) {
        return -1;
    }
    bits(br, 32); /* block CRC */
    if (bits(br, 1) != 0) {
        return -1; /* randomised blocks are not supported */
    }
    int origPtr = (int) bits(br, 24);

    /* Symbol map: which byte values occur in the block. */
    int seqToUnseq[256];
    int inUse = 0;
    unsigned int used16 = bits(br, 16);
    for (int i = 0; i < 16; i++) {
        if (used16 & (0x8000 >> i)) {
            unsigned int used = bits(br, 16);
            for (int j = 0; j < 16; j++) {
                if (used & (0x8000 >> j)) {
                    seqToUnseq[inUse++] = i * 16 + j;
                }
            }
        }
    }
    if (inUse == 0 || br->error) {
        return -1;
    }
    int alphaSize = inUse + 2;
    int nGroups = (int) bits(br, 3);
    int nSelectors = (int) bits(br, 15);
    if (nGroups < 2 || nGroups > BZ_MAX_GROUPS || nSelectors < 1) {
        return -1;
    }
    int mtfGroups[BZ_MAX_GROUPS];
    for (int i = 0; i < nGroups; i++) {
        mtfGroups[i] = i;
    }
    unsigned char *selectors = malloc(nSelectors);
    if (selectors == NULL) {
        return -1;
    }
    for (int i = 0; i < nSelectors; i++) {
        int j = 0;
        while (bits(br, 1) == 1) {
            if (++j >= nGroups || br->error) {
                free(selectors);
                return -1;
            }
        }
        int v = mtfGroups[j];
        memmove(mtfGroups + 1, mtfGroups, j * sizeof(int));
        mtfGroups[0] = v;
        selectors[i] = (unsigned char) v;
    }

    /* Code lengths per table, delta coded. */
    static int limit[BZ_MAX_GROUPS][BZ_MAX_CODE_LEN + 2];
    static int base[BZ_MAX_GROUPS][BZ_MAX_CODE_LEN + 2];
    static int perm[BZ_MAX_GROUPS][BZ_MAX_ALPHA];
    int minLen[BZ_MAX_GROUPS];
    for (int t = 0; t < nGroups; t++) {
        int lens[BZ_MAX_ALPHA];
        int curr = (int) bits(br, 5);
        for (int i = 0; i < alphaSize; i++) {
            for (;;) {
                if (curr < 1 || curr > BZ_MAX_CODE_LEN || br->error) {
                    free(selectors);
                    return -1;
                }
                if (bits(br, 1) == 0) {
                    break;
                }
                curr += bits(br, 1) == 0 ? 1 : -1;
            }
            lens[i] = curr;
        }
        build_table(lens, alphaSize, limit[t], base[t], perm[t]);
        int min = BZ_MAX_CODE_LEN;
        for (int i = 0; i < alphaSize; i++) {
            if (lens[i] < min) {
                min = lens[i];
            }
        }
        minLen[t] = min;
    }

    /* Huffman + RUNA/RUNB + move-to-front, giving the BWT output in tt. */
    int counts[256] = {0};
    int mtf[256];
    for (int i = 0; i < 256; i++) {
        mtf[i] = i;
    }
    int eob = inUse + 1;
    int count = 0, groupIndex = -1, groupLeft = 0, runLength = 0, runWeight = 1;
    for (;;) {
        if (groupLeft == 0) {
            if (++groupIndex >= nSelectors) {
                free(selectors);
                return -1;
            }
            groupLeft = 50;
        }
        groupLeft--;
        int t = selectors[groupIndex];
        int len = minLen[t];
        int code = (int) bits(br, len);
        while (len <= BZ_MAX_CODE_LEN && code > limit[t][len]) {
            len++;
            code = (code << 1) | (int) bits(br, 1);
        }
        if (len > BZ_MAX_CODE_LEN || br->error || code - base[t][len] < 0 || code - base[t][len] >= alphaSize) {
            free(selectors);
            return -1;
        }
        int sym = perm[t][code - base[t][len]];
        if (sym <= 1) {
            if (runWeight > blockSizeMax) {
                free(selectors);
                return -1;
            }
            runLength += (sym + 1) * runWeight;
            runWeight <<= 1;
            continue;
        }
        if (runLength > 0) {
            if (count + runLength > blockSizeMax) {
                free(selectors);
                return -1;
            }
            int b = seqToUnseq[mtf[0]];
            counts[b] += runLength;
            while (runLength-- > 0) {
                tt[count++] = (unsigned int) b;
            }
            runLength = 0;
            runWeight = 1;
        }
        if (sym == eob) {
            break;
        }
        if (count >= blockSizeMax) {
            free(selectors);
            return -1;
        }
        int idx = sym - 1;
        int v = mtf[idx];
        memmove(mtf + 1, mtf, idx * sizeof(int));
        mtf[0] = v;
        int b = seqToUnseq[v];
        counts[b]++;
        tt[count++] = (unsigned int) b;
    }
    free(selectors);
    if (origPtr >= count) {
        return -1;
    }

    /* Inverse BWT: link each position to the next one in the original order. */
    int start[256];
    for (int i = 0, sum = 0; i < 256; i++) {
        start[i] = sum;
        sum += counts[i];
    }
    for (int i = 0; i < count; i++) {
        int b = tt[i] & 0xFF;
        tt[start[b]++] |= (unsigned int) i << 8;
    }

    /* Walk the links and undo the initial run-length step (4 equal bytes then a count). */
    unsigned int pos = tt[origPtr] >> 8;
    int last = -1, same = 0;
    for (int i = 0; i < count; i++) {
        unsigned int entry = tt[pos];
        int b = entry & 0xFF;
        pos = entry >> 8;
        if (same == 4) {
            for (int k = 0; k < b; k++) {
                if (put(out, (unsigned char) last) != 0) {
                    return -1;
                }
            }
            same = 0;
            last = -1;
            continue;
        }
        if (b == last) {
            same++;
        } else {
            same = 1;
            last = b;
        }
        if (put(out, (unsigned char) b) != 0) {
            return -1;
        }
    }
    return 1;
}

static int bunzip(const unsigned char *src, long srcLen, unsigned char **outData, long *outLen) {
    BitReader br = {src, srcLen, 0, 0, 0, 0};
    Buffer out = {NULL, 0, 0};
    if (bits(&br, 8) != 'B' || bits(&br, 8) != 'Z' || bits(&br, 8) != 'h') {
        return -1;
    }
    int level = (int) bits(&br, 8) - '0';
    if (br.error || level < 1 || level > 9) {
        return -1;
    }
    int blockSizeMax = level * 100000;
    unsigned int *tt = malloc(blockSizeMax * sizeof(unsigned int));
    if (tt == NULL) {
        return -1;
    }
    int rc;
    while ((rc = bz_block(&br, tt, blockSizeMax, &out)) == 1) {
    }
    free(tt);
    if (rc != 0) {
        free(out.data);
        return -1;
    }
    *outData = out.data != NULL ? out.data : malloc(1);
    *outLen = out.len;
    return *outData != NULL ? 0 : -1;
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
