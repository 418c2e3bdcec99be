/* Stand-in for the WebRTC media engine, camera and renderer (org.webrtc): no media flows. */
package org.webrtc;

import android.content.Context;
import android.hardware.Camera;

import java.util.Arrays;

/** The cameras that android.hardware.Camera reports. */
public class Camera1Enumerator implements CameraEnumerator {
    /**
     * captureToTexture is ignored, unlike in WebRTC's enumerator, which uses it to choose between
     * texture and byte-buffer frames.
     */
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = "Camera " + i + ", Facing " + (facing(i) == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return facing(Arrays.asList(getDeviceNames()).indexOf(deviceName)) == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        int index = Arrays.asList(getDeviceNames()).indexOf(deviceName);
        return index < 0 ? null : new Capturer(index);
    }

    private static int facing(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        return info.facing;
    }

    private static class Capturer implements CameraVideoCapturer {
        private int index;
        private Camera camera;

        Capturer(int index) {
            this.index = index;
        }

        @Override
        public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
        }

        @Override
        public void startCapture(int width, int height, int framerate) {
            // Only opens the camera: the size and rate are ignored and no frames reach an
            // observer, unlike in WebRTC's capturer.
            camera = Camera.open(index);
        }

        @Override
        public void switchCamera(CameraSwitchHandler handler) {
            int count = Camera.getNumberOfCameras();
            if (count < 2) {
                handler.onCameraSwitchError("No camera to switch to.");
                return;
            }
            dispose();
            index = (index + 1) % count;
            startCapture(0, 0, 0);
            handler.onCameraSwitchDone(facing(index) == Camera.CameraInfo.CAMERA_FACING_FRONT);
        }

        @Override
        public void dispose() {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }

        @Override
        public boolean isScreencast() {
            return false;
        }
    }
}
