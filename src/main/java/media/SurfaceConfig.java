/*
 * Mutable bundle of an output Surface, its width and height, a ready flag and an EglSurfaceManager
 * renderer; every field is public.
 */
package media;

import android.view.Surface;

import app.render.surface.EglSurfaceManager;

import pipeline.SampleFlags;

public class SurfaceConfig implements SampleFlags{
    public Surface surface = null;
    public int width;
    public int height;
    public boolean ready;
    
    /**
     * Stays null until setRenderer() is called; the surface also starts out null.
     */
    public EglSurfaceManager renderer = null;
    
    
    public SurfaceConfig() {
    
    }
    
    public Surface getSurface() {
        return surface;
    }
    
    public int getHeight() {
        return height;
    }
    
    public int getWidth() {
        return width;
    }
    
    public boolean isReady() {
        return ready;
    }
    
    public void setRenderer(EglSurfaceManager renderer) {
        this.renderer = renderer;
    }
    
    
    
}
