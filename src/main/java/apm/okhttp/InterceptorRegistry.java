/*
 * Appends a new ApmInterceptor to the end of the given interceptor list.
 */
package apm.okhttp;

import java.util.List;

import okhttp3.Interceptor;

public class InterceptorRegistry {
    public static void addInterceptor(List<Interceptor> interceptorList) {
        interceptorList.add(new ApmInterceptor());
    }
}
