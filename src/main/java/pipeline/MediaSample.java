package pipeline;

import zalnerix.live.core.engine.media.base.MediaPackageType;
import zalnerix.live.core.engine.pipeline.base.MMediaFormat;

import java.nio.ByteBuffer;

import timing.Timestamp;

/**
 * Interface for working with media samples - raw data packaged with metadata. A MediaSample can be
 * video frame, audio frame, etc. together with format information and timing.
 */
public interface MediaSample {
  /**
   * Timing setters take Timestamp objects; the duration uses the same type as the timestamp.
   */
  SampleFlags getFlags();

  void setTimestamp(Timestamp timestamp);

  void setDuration(Timestamp duration);

  Timestamp getTimestamp();

  Timestamp getDuration();

  /**
   * The sequence number is a settable int, so order can be assigned after the sample is created.
   */
  int getSequenceNumber();
  void setSequenceNumber(int sequenceNumber);

  /**
   * Get the format of this sample
   *
   * @return The media format
   */
  MMediaFormat getFormat();

  /**
   * Get the type of media package
   *
   * @return The MediaPackageType of this sample
   */
  MediaPackageType getPackageType();

  /**
   * Set the type of media package
   *
   * @param packageType The MediaPackageType to set
   */
  void setPackageType(MediaPackageType packageType);

  /**
   * Get the raw data buffer
   *
   * @return The ByteBuffer containing the sample data
   */
  ByteBuffer getBuffer();

  /**
   * Get the size of the sample data
   *
   * @return Size in bytes
   */
  int getSize();

  /**
   * Release the resources associated with this sample
   */
  void release();

}
