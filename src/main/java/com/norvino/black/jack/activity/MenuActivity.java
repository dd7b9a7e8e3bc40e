/*
 * Fullscreen menu screen that binds its layout views in onCreate and gives each menu entry its own
 * click listener, built with this activity: close, themes, statistics, options, rules and share.
 * The container view it binds is what getContainerLayout hands to BaseActivity.
 */
package com.norvino.black.jack.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.happysky.blackjack.R;

public class MenuActivity extends BaseActivity {
    private RelativeLayout backToFront;

    private RelativeLayout buyLabel;

    private RelativeLayout container;

    private LinearLayout options;

    private LinearLayout rulesLabel;

    private LinearLayout shareLabel;

    private LinearLayout stats;

    private LinearLayout themesLabel;

    @Override
    protected ViewGroup getContainerLayout() {
        return container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before the lookups below, which find nothing until the layout is inflated.
        setContentView(R.layout.activity_menu);
        // Each cast fixes the view type the layout must use for that id; a different type throws
        // ClassCastException here.
        container = (RelativeLayout) findViewById(R.id.container);
        backToFront = (RelativeLayout) findViewById(R.id.back_to_front);
        buyLabel = (RelativeLayout) findViewById(R.id.buy_label);
        themesLabel = (LinearLayout) findViewById(R.id.themes_label);
        stats = (LinearLayout) findViewById(R.id.stats);
        options = (LinearLayout) findViewById(R.id.options);
        rulesLabel = (LinearLayout) findViewById(R.id.rules_label);
        shareLabel = (LinearLayout) findViewById(R.id.share_label);

        // ClickListeners

        backToFront.setOnClickListener(new MenuCloseClickListener(this));
        themesLabel.setOnClickListener(new MenuThemeClickListener(this));
        stats.setOnClickListener(new MenuStatisticsClickListener(this));
        options.setOnClickListener(new MenuOptionClickListener(this));
        rulesLabel.setOnClickListener(new MenuRuleClickListener(this));
        shareLabel.setOnClickListener(new MenuShareClickListener(this));
    }
}
