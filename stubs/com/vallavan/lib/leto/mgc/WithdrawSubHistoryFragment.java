// Stand-in for the Leto game SDK's withdraw history page (its game server is not available here):
// it shows that the records are not available.
package com.vallavan.lib.leto.mgc;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class WithdrawSubHistoryFragment extends Fragment {

    public static WithdrawSubHistoryFragment create() {
        return new WithdrawSubHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("记录暂不可用");
        return text;
    }
}
