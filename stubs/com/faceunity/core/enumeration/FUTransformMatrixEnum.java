// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.enumeration;

/**
 * Rotations and flips applied to a frame.
 */
public enum FUTransformMatrixEnum {
    CCROT90_FLIPVERTICAL,
    CCROT90_FLIPHORIZONTAL,
    CCROT270
}
