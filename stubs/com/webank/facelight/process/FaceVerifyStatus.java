// Stand-in for the WeBank face verification SDK for this project: face verification is not
// available here, so it always fails with an error.
package com.webank.facelight.process;

public class FaceVerifyStatus {
    /** The liveness check a verification asks for. */
    public enum Mode {
        REFLECTION
    }
}
