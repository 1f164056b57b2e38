/*
 * Shows a non-cancelable dialog announcing an extra coin award. showView inflates the layout,
 * fills in the amount, loads a feed ad into the banner container and starts a countdown. A Timer
 * posts a message each second to the Handler, which decrements timeDelay and, at zero, swaps the
 * countdown text for the close icon. The close icon and the confirm button both dismiss the dialog
 * and drop the reference.
 */
package com.peldevo.taskcenter.weight;

import com.peldevo.walkmodule.weight.DialogWeightNocancle;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.adutil.ShowFeedUtil;

import java.util.Timer;
import java.util.TimerTask;

public class DialogCoinNotice {

    private Context context;
    DialogWeightNocancle myMainDialog;
    private ViewGroup mBannerContainer;
    private ViewGroup main_banner_contparent;
    TextView tv_time;
    ImageView im_close;
    Timer timer;
    public DialogCoinNotice(Context context) {
        this.context = context;
    }

    /**
     * Bound to the looper of the thread that constructs this object. View updates therefore run
     * there rather than on the Timer thread. Only messages with what 0 are acted on.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                timeDelay--;
                tv_time.setText(""+timeDelay);
                // Starting from 5, the fifth tick, about five seconds after startTimer, brings the
                // count to 0. That hides the countdown, shows the close icon and stops the timer.
                if (timeDelay<=0){
                    tv_time.setVisibility(View.GONE);
                    im_close.setVisibility(View.VISIBLE);
                    stopTimer();
                }
            }
        }
    };



    private int timeDelay=5;
    /**
     * Stops any earlier timer first so only one ticks. The first tick fires after 1000 ms and then
     * every 1000 ms.
     */
    public void startTimer(){
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendMessage(handler.obtainMessage(0));
            }
        }, 1000, 1000);
    }
    public void stopTimer(){
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }


    public interface VideoClickCallback{
        void onCallbackListener(int value);
    }

    public void showView(int mCoinNum , String coinUnitName) {

        try {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_coin_notice, null);
            mBannerContainer = view.findViewById(R.id.main_banner_container);
            // Both fields are looked up by the same id, so they refer to one view. It is hidden
            // here and handed to ShowFeedUtil both as the ad container and as its parent.
            main_banner_contparent = view.findViewById(R.id.main_banner_container);
            main_banner_contparent.setVisibility(View.GONE);
            tv_time = view.findViewById(R.id.tv_time);
            im_close = view.findViewById(R.id.im_close);
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(""+timeDelay);
            im_close.setVisibility(View.GONE);
            // The close icon stays hidden until this countdown reaches zero. The confirm button
            // below can dismiss the dialog at any time.
            startTimer();
            im_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myMainDialog!=null){
                        myMainDialog.dismiss();
                        myMainDialog=null;
                    }
                }
            });

            TextView tv_congratulations = view.findViewById(R.id.tv_congratulations);
            // Amount and unit are joined with no separator, e.g. 50 followed directly by the unit
            // name.
            tv_congratulations.setText("额外获得 " + mCoinNum + coinUnitName);

            TextView tv_gold_double = view.findViewById(R.id.tv_gold_double);
            TextView tv_my_gold_num = view.findViewById(R.id.tv_my_gold_num);


            LinearLayout ll_bottom_root = view.findViewById(R.id.ll_bottom_root);
            // INVISIBLE hides the bottom row while keeping its space in the layout.
            ll_bottom_root.setVisibility(View.INVISIBLE);

            ViewGroup fl_tv_gold_double_root = view.findViewById(R.id.fl_tv_gold_double_root);
            tv_gold_double.setText("我知道了");
            fl_tv_gold_double_root.setVisibility(View.VISIBLE);
            fl_tv_gold_double_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myMainDialog!=null){
                        myMainDialog.dismiss();
                        myMainDialog=null;
                    }

                }
            });

            // The context must be an Activity. Any other Context makes the cast throw, the catch
            // prints it and no dialog is shown.
            ShowFeedUtil showFeedUtil = new ShowFeedUtil((Activity) context, mBannerContainer, 290, 230);
            showFeedUtil.setMain_banner_contparent(main_banner_contparent);
            showFeedUtil.loadBannerPar();

            myMainDialog = new DialogWeightNocancle(context, view);
            myMainDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
