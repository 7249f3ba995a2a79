/*
 * Process-wide singleton that only holds a PayListener client. setClient stores it, getClient
 * returns it and reset clears it. getListener and getResult return null, and onStart and onStop do
 * nothing.
 */
package app.maintainer;

import pay.facade.PayListener;
import pay.facade.PayListener2;
import pay.facade.PayResult;

public class KycInputManager {

    public static final KycInputManager INSTANCE = new KycInputManager();

    public static KycInputManager getInstance() {
        return INSTANCE;
    }

    public PayListener2 getListener() {
        return null;
    }



    public void onStart() {
    }

    public void onStop() {

    }

    public void reset() {
        client = null;

    }

    public PayListener getClient() {
        return client;
    }

    public PayListener client;

    public PayResult getResult() {
        return null;
    }



    public void setClient(PayListener client) {
        this.client = client;
    }
}
