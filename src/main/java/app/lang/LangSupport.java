/*
 * Checks language support, builds lookup keys from language, code and key, and reports nested
 * statistics.
 */
package app.lang;

import com.evmevik.comm.api.platform.langs.Lang;

import java.util.Map;

public interface LangSupport {

    boolean isLangSupported(String code, Lang lang);

    String buildKey(String lang, String code, String key);

    //获取语言统计信息
    Map<String, Map<String, Long>> getStatistics();
}
