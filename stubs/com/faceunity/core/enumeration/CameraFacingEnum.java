// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.enumeration;

/**
 * Which camera a frame comes from.
 */
public enum CameraFacingEnum {
    CAMERA_FRONT,
    CAMERA_BACK
}
