/*
 * Fullscreen options screen with insurance and sound checkboxes drawn as images. Clicks on the
 * rows go to a close listener and two toggle listeners. onResume reads both flags from the
 * StatusSaver singleton and shows check_box_on or check_box_off for each.
 */
package com.norvino.black.jack.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.happysky.blackjack.R;
import com.norvino.black.jack.util.StatusSaver;

public class OptionActivity extends BaseActivity {
    private RelativeLayout backToFront;

    private RelativeLayout insuranceCheckBox;

    /**
     * Package-private, like soundCheckBoxImageView, so other classes in this package can reach the
     * image directly.
     */
    ImageView insuranceCheckBoxImageView;

    private LinearLayout container;

    private RelativeLayout soundCheckBox;

    ImageView soundCheckBoxImageView;

    @Override
    protected ViewGroup getContainerLayout() {
        return container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_option);
        // These lookups come after setContentView, which inflates the views they find.
        container = (LinearLayout) findViewById(R.id.container);
        backToFront = (RelativeLayout) findViewById(R.id.back_to_front);
        insuranceCheckBox = (RelativeLayout) findViewById(R.id.insurance_check_box);
        insuranceCheckBoxImageView = (ImageView) findViewById(R.id.insurance_check_box_image_view);
        soundCheckBox = (RelativeLayout) findViewById(R.id.sound_check_box);
        soundCheckBoxImageView = (ImageView) findViewById(R.id.sound_check_box_image_view);


        backToFront.setOnClickListener(new OptionCloseClickListener(this));
        insuranceCheckBox.setOnClickListener(new InsuranceToggleClickListener(
                this));

        soundCheckBox.setOnClickListener(new SoundToggleClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading here rather than in onCreate refreshes both images each time the screen returns
        // to the foreground, so a value stored while it was hidden shows up; true maps to
        // check_box_on.
        boolean insuranceStatus = StatusSaver.getInstance(this)
                .readInsuranceStatus();
        insuranceCheckBoxImageView
                .setImageResource(insuranceStatus ? R.drawable.check_box_on
                        : R.drawable.check_box_off);

        boolean sound = StatusSaver.getInstance(this).readSoundStatus();
        soundCheckBoxImageView
                .setImageResource(sound ? R.drawable.check_box_on
                        : R.drawable.check_box_off);
    }
}
