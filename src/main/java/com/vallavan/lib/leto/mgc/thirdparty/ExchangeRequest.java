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
        public ExchangeRequest readExchangeRequest(Parcel paramAnonymousParcel) {
            return new ExchangeRequest(paramAnonymousParcel);
        }

        public ExchangeRequest[] newExchangeRequestArray(int paramAnonymousInt) {
            return new ExchangeRequest[paramAnonymousInt];
        }

        public Object createFromParcel(Parcel paramAnonymousParcel)
        {
            return readExchangeRequest(paramAnonymousParcel);
        }

        public Object[] newArray(int paramAnonymousInt)
        {
            return newExchangeRequestArray(paramAnonymousInt);
        }
    };

    public ExchangeRequest(Context paramContext) {
        super(paramContext);
    }

    /**
     * Sets the game id and the coin amount; the user fields come from the ThirdpartyRequest
     * constructor.
     */
    public ExchangeRequest(Context paramContext, String paramString, int paramInt) {
        super(paramContext);
        this._gameId = paramString;
        this._coin = paramInt;
    }

    /**
     * Reads the user id, guid, token, game id and coin amount in the order writeToParcel writes
     * them, so the two must change together.
     */
    public ExchangeRequest(Parcel paramParcel) {
        this._userId = paramParcel.readString();
        this._guid = paramParcel.readString();
        this._token = paramParcel.readString();
        this._gameId = paramParcel.readString();
        this._coin = paramParcel.readInt();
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
    public void notifyExchangeResult(Context paramContext, ExchangeResult paramExchangeResult) {
        MGCApiUtil.reportThirdpartyExchange(paramContext, paramExchangeResult);
    }

    public void setCoin(int paramInt) {
        this._coin = paramInt;
    }

    public void setGameId(String paramString) {
        this._gameId = paramString;
    }

    /**
     * Writes the three inherited string fields, then the game id and coin amount; keep this order
     * in step with the Parcel constructor.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this._userId);
        paramParcel.writeString(this._guid);
        paramParcel.writeString(this._token);
        paramParcel.writeString(this._gameId);
        paramParcel.writeInt(this._coin);
    }
}
