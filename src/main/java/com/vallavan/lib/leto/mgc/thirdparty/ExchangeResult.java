package com.vallavan.lib.leto.mgc.thirdparty;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeResult extends ThirdpartyResult implements Parcelable {
    public String _account;
    public int _amount;
    public String _bankCode;
    public int _coin;
    public String _orderId;
    public String _paymentNo;
    public String _realName;
    public int _receivedAmount;
    public int _status;
    public String _symbol;
    public int _type;

    public static final Parcelable.Creator<ExchangeResult> CREATOR = new Parcelable.Creator() {
        public ExchangeResult readExchangeResult(Parcel paramAnonymousParcel) {
            return new ExchangeResult(paramAnonymousParcel);
        }

        public ExchangeResult[] newExchangeResultArray(int paramAnonymousInt) {
            return new ExchangeResult[paramAnonymousInt];
        }

        public Object createFromParcel(Parcel paramAnonymousParcel)
        {
            return readExchangeResult(paramAnonymousParcel);
        }

        public Object[] newArray(int paramAnonymousInt)
        {
            return newExchangeResultArray(paramAnonymousInt);
        }
    };

    /**
     * Defaults are zero amounts and coins, empty strings, type 3 and status 1.
     */
    public ExchangeResult() {
        this._amount = 0;
        this._receivedAmount = 0;
        this._coin = 0;
        this._symbol = "";
        this._orderId = "";
        this._type = 3;
        this._account = "";
        this._realName = "";
        this._bankCode = "";
        this._paymentNo = "";
        this._status = 1;
    }

    /**
     * Starts from the same defaults as the no-argument constructor, then overwrites every field
     * from the parcel.
     */
    public ExchangeResult(Parcel paramParcel) {
        this._amount = 0;
        this._receivedAmount = 0;
        this._coin = 0;
        this._symbol = "";
        this._orderId = "";
        this._type = 3;
        this._account = "";
        this._realName = "";
        this._bankCode = "";
        this._paymentNo = "";
        this._status = 1;
        // Read order must mirror writeToParcel exactly: three ints, two strings, one int, four
        // strings, then one int. Any mismatch shifts every later field.
        this._amount = paramParcel.readInt();
        this._receivedAmount = paramParcel.readInt();
        this._coin = paramParcel.readInt();
        // readString gives null when null was written, so the empty-string defaults do not
        // guarantee non-null strings.
        this._symbol = paramParcel.readString();
        this._orderId = paramParcel.readString();
        this._type = paramParcel.readInt();
        this._account = paramParcel.readString();
        this._realName = paramParcel.readString();
        this._bankCode = paramParcel.readString();
        this._paymentNo = paramParcel.readString();
        this._status = paramParcel.readInt();
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    public int describeContents() {
        return 0;
    }

    public String getAccount() {
        return this._account;
    }

    public int getAmount() {
        return this._amount;
    }

    public String getBankCode() {
        return this._bankCode;
    }

    public int getCoin() {
        return this._coin;
    }

    public String getOrderId() {
        return this._orderId;
    }

    public String getPaymentNo() {
        return this._paymentNo;
    }

    public String getRealName() {
        return this._realName;
    }

    public int getReceivedAmount() {
        return this._receivedAmount;
    }

    public int getStatus() {
        return this._status;
    }

    public String getSymbol() {
        return this._symbol;
    }

    public int getType() {
        return this._type;
    }

    public void setAccount(String paramString) {
        this._account = paramString;
    }

    public void setAmount(int paramInt) {
        this._amount = paramInt;
    }

    public void setBankCode(String paramString) {
        this._bankCode = paramString;
    }

    public void setCoin(int paramInt) {
        this._coin = paramInt;
    }

    public void setOrderId(String paramString) {
        this._orderId = paramString;
    }

    public void setPaymentNo(String paramString) {
        this._paymentNo = paramString;
    }

    public void setRealName(String paramString) {
        this._realName = paramString;
    }

    public void setReceivedAmount(int paramInt) {
        this._receivedAmount = paramInt;
    }

    public void setStatus(int paramInt) {
        this._status = paramInt;
    }

    public void setSymbol(String paramString) {
        this._symbol = paramString;
    }

    public void setType(int paramInt) {
        this._type = paramInt;
    }

    /**
     * Any field added here needs a matching read at the same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeInt(this._amount);
        paramParcel.writeInt(this._receivedAmount);
        paramParcel.writeInt(this._coin);
        paramParcel.writeString(this._symbol);
        paramParcel.writeString(this._orderId);
        paramParcel.writeInt(this._type);
        paramParcel.writeString(this._account);
        paramParcel.writeString(this._realName);
        paramParcel.writeString(this._bankCode);
        paramParcel.writeString(this._paymentNo);
        paramParcel.writeInt(this._status);
    }
}
