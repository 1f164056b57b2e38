package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

public class ExchangeRequest extends ThirdpartyRequest implements Parcelable {
    public int _coin;
    public String _gameId;

    /**
     * This is the raw Creator type; createFromParcel and newArray delegate to the typed helpers
     * above them.
     */
    public static final Parcelable.Creator<ExchangeRequest> CREATOR = new Parcelable.Creator() {
        public ExchangeRequest readExchangeRequest(Parcel source) {
            return new ExchangeRequest(source);
        }

        public ExchangeRequest[] newExchangeRequestArray(int size) {
            return new ExchangeRequest[size];
        }

        public Object createFromParcel(Parcel source)
        {
            return readExchangeRequest(source);
        }

        public Object[] newArray(int size)
        {
            return newExchangeRequestArray(size);
        }
    };

    public ExchangeRequest(Context context) {
        super(context);
    }

    /**
     * Sets the game id and the coin amount; the user fields come from the ThirdpartyRequest
     * constructor.
     */
    public ExchangeRequest(Context context, String gameId, int coin) {
        super(context);
        this._gameId = gameId;
        this._coin = coin;
    }

    /**
     * Reads the user id, guid, token, game id and coin amount in the order writeToParcel writes
     * them, so the two must change together.
     */
    public ExchangeRequest(Parcel in) {
        this._userId = in.readString();
        this._guid = in.readString();
        this._token = in.readString();
        this._gameId = in.readString();
        this._coin = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public int getCoin() {
        return this._coin;
    }

    public String getGameId() {
        return this._gameId;
    }

    /**
     * Passes the result on to MGCApiUtil.reportThirdpartyExchange with the given context.
     */
    public void notifyExchangeResult(Context context, ExchangeResult result) {
        MGCApiUtil.reportThirdpartyExchange(context, result);
    }

    public void setCoin(int coin) {
        this._coin = coin;
    }

    public void setGameId(String gameId) {
        this._gameId = gameId;
    }

    /**
     * Writes the three inherited string fields, then the game id and coin amount; keep this order
     * in step with the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._userId);
        dest.writeString(this._guid);
        dest.writeString(this._token);
        dest.writeString(this._gameId);
        dest.writeInt(this._coin);
    }
}
