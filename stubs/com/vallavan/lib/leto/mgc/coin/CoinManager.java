// Small replacement of the Leto game SDK's coin counter for this project: the coins a game run
// earned; it holds what it is given.
package com.vallavan.lib.leto.mgc.coin;

import com.vallavan.lib.leto.config.AppConfig;

public class CoinManager {

    private AppConfig appConfig;
    private int coin;

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public int getCoin() {
        return coin;
    }
}
