// Small replacement of the Leto game SDK's start-game event for this project: the game to start and
// how; it holds what it is given.
package com.pelnefen.game.base.event;

import com.pelnefen.game.base.bean.GameModel;

public class StartGameEvent extends GameModel {

    public int startMode;
    public String appId;
    public String srcAppId;
    public String startPath;
    public String startExtra;
    public GameModel gameModel;
    public int scene;
    public String clientKey;

    public int getStartMode() {
        return startMode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSrcAppId() {
        return srcAppId;
    }

    public void setSrcAppId(String srcAppId) {
        this.srcAppId = srcAppId;
    }

    public String getStartPath() {
        return startPath;
    }

    public void setStartPath(String startPath) {
        this.startPath = startPath;
    }

    public String getStartExtra() {
        return startExtra;
    }

    public void setStartExtra(String startExtra) {
        this.startExtra = startExtra;
    }

    public void setGameModel(GameModel gameModel) {
        this.gameModel = gameModel;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public StartGameEvent(int startMode, String appId) {
        this.startMode = startMode;
        this.appId = appId;
    }
}
