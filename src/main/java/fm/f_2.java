/*
 * Declares abstract queries by int index or String, returning flags, names, annotation lists and
 * further f_2 values, plus a helper class whose static methods always return an empty list or
 * false.
 */
package fm;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.collections.CollectionsKt;

public interface f_2 {
    boolean b();

    int c(String p0);

    int d();

    String e(int p0);

    List<Annotation> f(int p0);

    f_2 g(int p0);

    List<Annotation> getAnnotations();

    m_2 getKind();

    String h();

    boolean i(int p0);

    boolean isInline();

    final class a_2 {
        public static List<Annotation> a(f_2 f_) {
            return CollectionsKt.emptyList();
        }

        public static boolean b(f_2 f_) {
            return false;
        }

        public static boolean c(f_2 f_) {
            return false;
        }
    }
}
