// Stand-in for the WeBank HTTP client (wehttp2) of the face verification SDK for this project:
// it makes no requests here.
package com.webank.mbank.wehttp2;

public class WeLog {
    public enum Level {
        BODY
    }
}
