/*
 * FrameLayout that creates one SurfaceView covering its whole area and exposes it, both as a
 * public field and through getSurfaceView, so an ExoPlayer can draw into it. swapPlayer moves a
 * player's video output between two such views by clearing the old surface before setting the new
 * one.
 */
package com.evmevik.sdk.impl.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * The view that shows the video of a player, through a SurfaceView that fills it.
 */
public class MRenderView extends FrameLayout {

    public final SurfaceView surfaceView;

    public MRenderView(Context context) {
        this(context, null);
    }

    public MRenderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * Moves the player's video output from one view to another; either view may be null.
     */
    public static void swapPlayer(ExoPlayer player, @Nullable MRenderView oldView, @Nullable MRenderView newView) {
        // Nothing changes when there is no player or when both arguments are the same object,
        // including both null. For example, swapping view A for A leaves the player on A.
        if (player == null || oldView == newView) {
            return;
        }
        if (oldView != null) {
            player.clearVideoSurfaceView(oldView.surfaceView);
        }
        // With a null new view, the player is left without a surface after the clear above.
        if (newView != null) {
            player.setVideoSurfaceView(newView.surfaceView);
        }
    }
}
