/*
 * Carries the outcome of a coin exchange and can be passed through a Parcel as a Parcelable. The
 * outcome covers the amount and received amount, a coin count, a symbol, an order id, a type,
 * account, real name and bank code details, a payment number and a status.
 * ExchangeRequest.notifyExchangeResult hands such an object to
 * MGCApiUtil.reportThirdpartyExchange. Parcel data has no field names, so the Parcel constructor
 * and writeToParcel must handle all eleven fields in the same order and with the same types.
 */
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

    /**
     * The creator is declared with a raw Parcelable.Creator, so the interface methods
     * createFromParcel and newArray return Object; they forward to the typed helpers, which build
     * the instance or the array.
     */
    public static final Parcelable.Creator<ExchangeResult> CREATOR = new Parcelable.Creator() {
        public ExchangeResult readExchangeResult(Parcel source) {
            return new ExchangeResult(source);
        }

        public ExchangeResult[] newExchangeResultArray(int size) {
            return new ExchangeResult[size];
        }

        public Object createFromParcel(Parcel source)
        {
            return readExchangeResult(source);
        }

        public Object[] newArray(int size)
        {
            return newExchangeResultArray(size);
        }
    };

    /**
     * Defaults are 0 for the amounts and the coin count, empty strings rather than null for the
     * text fields, 3 for type and 1 for status. A fresh result therefore returns no null from a
     * string getter unless a setter has stored null.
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
     * Every field ends up taken from the parcel. The reads run in this order: three ints (amount,
     * received amount, coin), two strings (symbol, order id), an int (type), four strings
     * (account, real name, bank code, payment number) and a final int (status). This is exactly
     * the order writeToParcel writes them in. A string that was written as null reads back as
     * null, not as the empty default.
     */
    public ExchangeResult(Parcel in) {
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
        this._amount = in.readInt();
        this._receivedAmount = in.readInt();
        this._coin = in.readInt();
        this._symbol = in.readString();
        this._orderId = in.readString();
        this._type = in.readInt();
        this._account = in.readString();
        this._realName = in.readString();
        this._bankCode = in.readString();
        this._paymentNo = in.readString();
        this._status = in.readInt();
    }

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

    public void setAccount(String account) {
        this._account = account;
    }

    public void setAmount(int amount) {
        this._amount = amount;
    }

    public void setBankCode(String bankCode) {
        this._bankCode = bankCode;
    }

    public void setCoin(int coin) {
        this._coin = coin;
    }

    public void setOrderId(String orderId) {
        this._orderId = orderId;
    }

    public void setPaymentNo(String paymentNo) {
        this._paymentNo = paymentNo;
    }

    public void setRealName(String realName) {
        this._realName = realName;
    }

    public void setReceivedAmount(int receivedAmount) {
        this._receivedAmount = receivedAmount;
    }

    public void setStatus(int status) {
        this._status = status;
    }

    public void setSymbol(String symbol) {
        this._symbol = symbol;
    }

    public void setType(int type) {
        this._type = type;
    }

    /**
     * Any field added to the class must be written here and read at the same position in the
     * Parcel constructor. If it is not, every field after that point is read out of step, for
     * example a string slot would be read as the type int.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._amount);
        dest.writeInt(this._receivedAmount);
        dest.writeInt(this._coin);
        dest.writeString(this._symbol);
        dest.writeString(this._orderId);
        dest.writeInt(this._type);
        dest.writeString(this._account);
        dest.writeString(this._realName);
        dest.writeString(this._bankCode);
        dest.writeString(this._paymentNo);
        dest.writeInt(this._status);
    }
}
