/*
 * Its one method, init, is the whole contract; no result or error comes back.
 */
package service;

import android.content.Context;

/**
 * Optional pay SDK service, looked up through the app joint when PaySdk initialises.
 */
public interface PayBridgeService {
    void init(Context context);
}
