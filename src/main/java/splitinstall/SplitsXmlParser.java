package splitinstall;

import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Pull parser for splits.xml. An unknown tag is skipped together with its whole subtree, so extra
 * elements do not stop parsing.
 */
public final class SplitsXmlParser {

  public static final String SPLITS_TAG = "splits";
  public static final String LANGUAGE_TAG = "language";
  public static final String MODULE_TAG = "module";
  public static final String KEY_ATTR_NAME = "key";
  public static final String SPLIT_ATTR_NAME = "split";
  public static final String NAME_ATTR_NAME = "name";
  public static final String ENTRY_TAG = "entry";
  public static final String TAG = "SplitInstall";

  /**
   * Parses splits.xml.
   *
   * <p>The expected structure is:
   *
   * <pre>
   * &lt;splits&gt;
   *   &lt;module name="base"&gt;
   *     &lt;language&gt;
   *       &lt;entry key="locale1" split="X" /&gt;
   *     &lt;/language&gt;
   *   &lt;/module&gt;
   * &lt;/splits&gt;
   * </pre>
   *
   * Each entry is added to the builder under its module name, key and split name. Returns null
   * if parsing fails.
   */
  public static @Nullable ModuleLanguageMap parse(XmlPullParser parser, SplitsMapBuilder builder) {
    try {
      // Only start tags are dispatched. Text, comments and end tags at this level are passed over.
      while (parser.next() != XmlPullParser.END_DOCUMENT) {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
          continue;
        }
        switch (parser.getName()) {
          case SPLITS_TAG:
            readSplitsTag(parser, builder);
            break;
          default:
            skipTag(parser, builder);
        }
      }
      return builder.build();
    } catch (XmlPullParserException | IOException | IllegalStateException e) {
      Log.e(TAG, "Error while parsing splits.xml", e);
    }
    return null;
  }

  /**
   * Processes the children of the splits tag.
   *
   * <p>The xml may look like:
   *
   * <pre>
   * &lt;splits&gt;
   *   &lt;module name="base"&gt;
   *    ...
   *   &lt;/module&gt;
   * &lt;/splits&gt;
   * </pre>
   *
   * @param parser XML parser to parse splits.xml
   * @param builder the {@link SplitsMapBuilder}
   * @throws XmlPullParserException if parser fails
   * @throws IOException if parser fails
   */
  private static void readSplitsTag(XmlPullParser parser, SplitsMapBuilder builder)
      throws XmlPullParserException, IOException {
    // Each child start tag is consumed up to its own end tag by the callee, so the next END_TAG
    // seen here closes splits.
    while (parser.next() != XmlPullParser.END_TAG) {
      if (parser.getEventType() != XmlPullParser.START_TAG) {
        continue;
      }
      switch (parser.getName()) {
        case MODULE_TAG:
          readModuleTag(parser, builder);
          break;
        default:
          skipTag(parser, builder);
      }
    }
  }

  /**
   * Processes the splits.xml from module tag. A module without a name is skipped.
   *
   * <p>The xml may look like:
   *
   * <pre>
   * &lt;module name="base"&gt;
   *  ...
   * &lt;/module&gt;
   * </pre>
   *
   * @param parser XML parser to parse splits.xml
   * @param builder the {@link SplitsMapBuilder}
   * @throws XmlPullParserException if parser fails
   * @throws IOException if parser fails
   */
  private static void readModuleTag(XmlPullParser parser, SplitsMapBuilder builder)
      throws XmlPullParserException, IOException {
    // Without a name attribute the whole module subtree is skipped, including any language entries
    // inside it.
    String moduleName = findAttributeValue(NAME_ATTR_NAME, parser, builder);
    if (moduleName != null) {
      while (parser.next() != XmlPullParser.END_TAG) {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
          continue;
        }
        switch (parser.getName()) {
          case LANGUAGE_TAG:
            readLanguageTag(parser, moduleName, builder);
            break;
          default:
            skipTag(parser, builder);
        }
      }
    } else {
      skipTag(parser, builder);
    }
  }

  /**
   * Processes the splits.xml from language tag.
   *
   * <p>The xml may look like:
   *
   * <pre>
   * &lt;language&gt;
   * ...
   * &lt;/language&gt;
   * </pre>
   *
   * @param parser XML parser to parse splits.xml
   * @param moduleName name of the enclosing module
   * @param builder the {@link SplitsMapBuilder}
   * @throws XmlPullParserException if parser fails
   * @throws IOException if parser fails
   */
  private static void readLanguageTag(
      XmlPullParser parser, String moduleName, SplitsMapBuilder builder)
      throws XmlPullParserException, IOException {
    // Each entry or unknown child is fully consumed before looping, so the END_TAG that ends this
    // loop closes language.
    while (parser.next() != XmlPullParser.END_TAG) {
      if (parser.getEventType() != XmlPullParser.START_TAG) {
        continue;
      }
      switch (parser.getName()) {
        case ENTRY_TAG:
          readEntryTag(parser, moduleName, builder);
          break;
        default:
          skipTag(parser, builder);
      }
    }
  }

  /**
   * Processes the splits.xml from entry tag
   *
   * <p>We parse the following XML format.
   *
   * <pre>
   * &lt;entry key="locale1" split="X"/&gt;
   * </pre>
   *
   * @param parser XML pull parser to parse splits.xml
   * @param baseFileName name of the enclosing module
   * @param builder the {@link SplitsMapBuilder}
   * @throws XmlPullParserException if parser fails
   * @throws IOException if parser fails
   */
  private static void readEntryTag(
      XmlPullParser parser, String baseFileName, SplitsMapBuilder builder)
      throws XmlPullParserException, IOException {
    // Both attributes are read before skipTag moves the parser past the entry, because attributes
    // are only readable on the current start tag.
    String key = findAttributeValue(KEY_ATTR_NAME, parser, builder);
    String splitName = findAttributeValue(SPLIT_ATTR_NAME, parser, builder);
    skipTag(parser, builder);
    // An entry missing either key or split is consumed but not added.
    if (key != null && splitName != null) {
      // The key is passed as the locale and the enclosing module name becomes the inner key.
      builder.addSplit(baseFileName, key, splitName);
    }
  }

  /**
   * Matches the attribute name exactly and returns the first match, or null when the attribute is
   * absent.
   */
  public static @Nullable String findAttributeValue(
      String attr, XmlPullParser parser, SplitsMapBuilder builder) {
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      if (parser.getAttributeName(i).equals(attr)) {
        return parser.getAttributeValue(i);
      }
    }
    return null;
  }

  /**
   * Call this with the parser on a start tag. Depth starts at 1 and the loop stops after the
   * matching end tag. For <a><b/></a>, depth goes 2, 1, 0.
   */
  public static void skipTag(XmlPullParser parser, SplitsMapBuilder builder)
      throws IOException, XmlPullParserException {
    int depth = 1;
    while (depth != 0) {
      switch (parser.next()) {
        case XmlPullParser.END_TAG:
          depth--;
          break;
        case XmlPullParser.START_TAG:
          depth++;
          break;
      }
    }
  }
}
