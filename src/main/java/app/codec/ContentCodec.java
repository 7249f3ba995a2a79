/*
 * Converts byte arrays to strings in both directions for a given content type, with one shared
 * codec, HeaderDecoder.INSTANCE, exposed through the companion's getCodec.
 */
package app.codec;

import com.evmevik.cyvaren.base.publish.ContentType;

public interface ContentCodec {
  public static final ContentCodec.Companion companion = ContentCodec.Companion.INSTANCE;

  String encode(byte[] bytes, ContentType type);

  String decode(byte[] bytes, ContentType type);

  public static final class Companion {
    public static final ContentCodec.Companion INSTANCE = new ContentCodec.Companion();
    public static final ContentCodec codec = HeaderDecoder.INSTANCE;

    public final ContentCodec getCodec() {
      return codec;
    }
  }
}
