/*
 * Declares no fields or methods, so its instances carry no data.
 */
package zalnerix.live.core.engine.media.tailor.loader;

public class LoadResult {
}
