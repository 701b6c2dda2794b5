/*
 * Camera capture size constants; the height of 1920 exceeds the width of 1080.
 */
package co.rallaro.common.ui.camera

const val TARGET_CAMERA_CAPTURE_WIDTH: Int = 1080
const val TARGET_CAMERA_CAPTURE_HEIGHT: Int = 1920
