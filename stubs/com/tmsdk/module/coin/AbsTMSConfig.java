// Stand-in for the TMSDK (Tencent) coin SDK for this project: init succeeds quietly and contacts no server.
package com.tmsdk.module.coin;

public abstract class AbsTMSConfig {
    public abstract String getServerAddress();
}
