/*
 * Single-method listener that is given a GraphRequest object.
 */
package facebook.token;

import com.facebook.GraphRequest;

public interface GraphRequestListener {
   void onRequest(GraphRequest request);
}
