/*
 * A Parcelable user entry holding user_id, nickname and head_pic as Strings. writeToParcel writes
 * the three fields in that order, and the Parcel constructor reads them back in the same order. A
 * new field must therefore be added at the same position in both, or the values read back will
 * shift into the wrong fields.
 */
package com.lanvetia.jupaoapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LotteryUser implements Parcelable {
    /**
     * user_id : 1
     * nickname : 1111
     */
    
    public String user_id;
    
    public String nickname;
    
    public String head_pic;

    protected LotteryUser(Parcel in) {
        user_id = in.readString();
        nickname = in.readString();
        head_pic = in.readString();
    }

    public static final Creator<LotteryUser> CREATOR = new Creator<LotteryUser>() {
        @Override
        public LotteryUser createFromParcel(Parcel in) {
            return new LotteryUser(in);
        }

        @Override
        public LotteryUser[] newArray(int size) {
            return new LotteryUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(user_id);
        parcel.writeString(nickname);
        parcel.writeString(head_pic);
    }

}
