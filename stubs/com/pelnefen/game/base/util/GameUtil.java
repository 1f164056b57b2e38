// Small replacement of the Leto game SDK's game store for this project: game details and the user's
// game lists (1 favourites, 2 recent), kept as JSON files through LetoFileUtil.
package com.pelnefen.game.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.bean.GameModel;

import java.util.ArrayList;
import java.util.List;

public class GameUtil {

    public static void saveGameDetail(Context context, GameModel game) {
        LetoFileUtil.saveJson(context, new Gson().toJson(game), "game_" + game.getId());
    }

    /** The stored detail of the game, null when there is none. */
    public static GameModel getGameDetail(Context context, String appId) {
        String json = LetoFileUtil.loadStringFromFile(context, "game_" + appId);
        try {
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, GameModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static List<GameModel> loadGameList(Context context, String user, int type) {
        String json = LetoFileUtil.loadStringFromFile(context, listName(user, type));
        List<GameModel> list = null;
        try {
            list = TextUtils.isEmpty(json) ? null : new Gson().<List<GameModel>>fromJson(json, new TypeToken<List<GameModel>>() {
            }.getType());
        } catch (JsonSyntaxException ignored) {
        }
        return list == null ? new ArrayList<GameModel>() : list;
    }

    public static void saveGameList(Context context, String user, int type, String json) {
        LetoFileUtil.saveJson(context, json, listName(user, type));
    }

    /** Puts the game first in the list, once. */
    public static void saveGameRecord(Context context, String user, int type, GameModel game) {
        List<GameModel> list = loadGameList(context, user, type);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getId(), game.getId())) list.remove(i);
        }
        list.add(0, game);
        saveGameList(context, user, type, new Gson().toJson(list));
    }

    private static String listName(String user, int type) {
        return "games_" + user + "_" + type;
    }
}
