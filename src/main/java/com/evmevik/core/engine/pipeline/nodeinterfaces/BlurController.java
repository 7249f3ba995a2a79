package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * The interface of blur.
 **/
public interface BlurController {

    /**
     * Set whether enable image blur.
     * */
    void setEnabled(boolean enabled);

    /**
     * Sets blur radius.
     * @param radius blur radius.
     */
    void setBlurRadius(int radius);

    /**
     * Sets blur strength.
     * @param strength blur strength.
     */
    void setBlurStrength(float strength);


}
