// Stand-in for the Agora capture framework (not served): only the members this project calls.
// There is no camera behind it: it keeps the capture settings, processors, preview and state it is
// given, and starting capture only marks it as capturing.
package io.agora.capture.video.camera;

import android.content.Context;
import android.view.TextureView;

import io.agora.capture.framework.modules.processors.IPostProcessor;
import io.agora.capture.framework.modules.processors.IPreprocessor;

public class CameraVideoManager {
    private static final int FACING_FRONT = 0;
    private static final int FACING_BACK = 1;

    private final Context context;
    private final IPreprocessor preprocessor;
    private IPostProcessor postProcessor;
    private VideoCapture.VideoCaptureStateListener stateListener;
    private int pictureWidth;
    private int pictureHeight;
    private int frameRate;
    private int facing = FACING_FRONT;
    private int localPreviewMirror;
    private TextureView previewView;
    private int previewMode;
    private String previewId;
    private boolean capturing;

    private CameraVideoManager(Context context, IPreprocessor preprocessor) {
        this.context = context;
        this.preprocessor = preprocessor;
    }

    public static CameraVideoManager create(Context context, IPreprocessor preprocessor) {
        return new CameraVideoManager(context, preprocessor);
    }

    public synchronized void setPostProcessor(IPostProcessor postProcessor) {
        this.postProcessor = postProcessor;
    }

    /**
     * The listener, preprocessor and post-processor are only stored, and no callback or frame ever
     * reaches them, whereas the library opens the camera on startCapture, reports through the
     * listener and runs each frame through the processors.
     */
    public synchronized void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        this.stateListener = listener;
    }

    public synchronized void setPictureSize(int width, int height) {
        this.pictureWidth = width;
        this.pictureHeight = height;
    }

    public synchronized void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public synchronized void setFacing(int facing) {
        this.facing = facing;
    }

    public synchronized void switchCamera() {
        facing = facing == FACING_FRONT ? FACING_BACK : FACING_FRONT;
    }

    public synchronized void setLocalPreviewMirror(int mode) {
        this.localPreviewMirror = mode;
    }

    public synchronized void setLocalPreview(TextureView view, int mode, String id) {
        this.previewView = view;
        this.previewMode = mode;
        this.previewId = id;
    }

    public synchronized void startCapture() {
        capturing = true;
    }

    public synchronized void stopCapture() {
        capturing = false;
    }
}
