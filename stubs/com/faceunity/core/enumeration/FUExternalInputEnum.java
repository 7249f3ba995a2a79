// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.enumeration;

/**
 * Where the input frames come from.
 */
public enum FUExternalInputEnum {
    EXTERNAL_INPUT_TYPE_CAMERA
}
