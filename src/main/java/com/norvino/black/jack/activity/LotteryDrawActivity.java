/*
 * Builds a fullscreen wheel screen: shadow, wheel and frame images stacked in one centred square,
 * with a smaller text-labelled centre button on top, all loaded through Glide and sized from the
 * screen. The layout's spin button gets a LotterySpinClickListener. A Timer runs LotteryTimerTask
 * one second after creation and then every five seconds until onDestroy cancels it.
 */
package com.norvino.black.jack.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.happysky.blackjack.R;
import com.norvino.black.jack.util.DisplayParams;
import com.norvino.black.jack.widget.TextImageView;

import java.util.Timer;
import java.util.TimerTask;

public class LotteryDrawActivity extends BaseActivity {
    TextImageView centerButton;

    Handler handler = new Handler();

    ImageView wheel;

    ImageView wheelFrame;

    ImageView wheelShadow;

    private long DEAL_TIP_INTERVAL = 5000;
    private TimerTask mTimerTask;
    Timer mTimer;

    private void doDealAnimation() {
        // Creates a new Timer on each call; only the one held in mTimer is cancelled in onDestroy.
        mTimer = new Timer();
        mTimerTask = new LotteryTimerTask(this);
        mTimer.schedule(mTimerTask, 1000, DEAL_TIP_INTERVAL);
    }

    @Override
    protected ViewGroup getContainerLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_lottery_draw);
        RelativeLayout wheel_container = (RelativeLayout) findViewById(R.id.wheel_container);

        View spinButton = findViewById(R.id.spin_button);

        final int height = DisplayParams.getInstance(this).getScreenHeight();
        final int width = DisplayParams.getInstance(this).getScreenWidth();
        int realDisplay = height;
        if (height > width) {
            realDisplay = width;
        }
        // The integer division runs before the float conversion, so a 1080-pixel short side gives
        // 3.0 rather than 3.375, and a side under 320 gives 0.
        float density_ = realDisplay / 320;
        wheelShadow = new ImageView(this);
        Glide.with(this).load(R.drawable.wheel_shadow)
                .placeholder(R.drawable.wheel_shadow).dontAnimate().into(wheelShadow);

        wheel = new ImageView(this);
        Glide.with(this).load(R.drawable.wheel)
                .placeholder(R.drawable.wheel).dontAnimate().into(wheel);

        wheelFrame = new ImageView(this);
        Glide.with(this).load(R.drawable.wheel_frame)
                .placeholder(R.drawable.wheel_frame).dontAnimate().into(wheelFrame);

        centerButton = new TextImageView(this);
        centerButton.setGravity(TextImageView.TEXT_ALIGN_CENTER_HORIZONTAL
                | TextImageView.TEXT_ALIGN_CENTER_VERTICAL);
        centerButton.setTextColor(R.color.lottery_draw_title_color);
        centerButton.setImageResource(R.drawable.play_button);
        centerButton.setTextSizeRatio(6);
        centerButton.setText(R.string.rotate);
        Glide.with(this).load(R.drawable.spin_button)
                .placeholder(R.drawable.spin_button).dontAnimate()
                .into(centerButton);

        // The square uses the full screen height, not the shorter side: portrait 1080x1920 with
        // factor 3 gives 1920 - 210 = 1710 pixels per side.
        RelativeLayout.LayoutParams wheelParams = new RelativeLayout.LayoutParams(
                (int) (height - 70 * density_), (int) (height - 70 * density_));
        wheelParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                (int) (90 * density_), (int) (90 * density_));
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Later children of a RelativeLayout draw on top, so this order puts the shadow lowest,
        // then the wheel, the frame and finally the button.
        wheel_container.addView(wheelShadow, wheelParams);
        wheel_container.addView(wheel, wheelParams);
        wheel_container.addView(wheelFrame, wheelParams);
        wheel_container.addView(centerButton, buttonParams);

        spinButton.setClickable(true);
        spinButton.setOnClickListener(new LotterySpinClickListener(this,
                spinButton));

        doDealAnimation();

    }

    @Override
    protected void onDestroy() {
        (new Thread(new GlideClearTask(this))).start();
        // Glide requires clearMemory on the main thread, so it runs here while GlideClearTask
        // works on its own thread.
        Glide.get(this).clearMemory();
        DisplayParams.getInstance(this).release();
        // Stops the repeating task so it does not keep firing after the activity is destroyed.
        mTimer.cancel();
        super.onDestroy();
    }
}
