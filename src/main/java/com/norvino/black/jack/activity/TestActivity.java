/*
 * Test screen built entirely in code. onCreate registers a Chartboost delegate first, then puts
 * one button in a FrameLayout that also serves as the base class's container. showEditDialog shows
 * an alert whose edit box is prefilled with a package name, with this activity as the OK listener.
 * onClick then reads that box, so it depends on showEditDialog having run first; the cancel button
 * has no listener and just closes the dialog.
 */
package com.norvino.black.jack.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.happysky.blackjack.R;

/**
 * Test screen: one button that asks for a package name and opens its store page.
 */
public class TestActivity extends BaseActivity implements DialogInterface.OnClickListener {
    /**
     * Returned by getContainerLayout; it stays null until onCreate builds it, so the base class
     * must not ask for it earlier.
     */
    private FrameLayout container;
    private EditText packageEdit;

    @Override
    protected ViewGroup getContainerLayout() {
        return container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Chartboost.setDelegate(new TestChartboostDelegate(this));
        container = new FrameLayout(this);
        Button button = new Button(this);
        button.setText(R.string.test_open_store);
        button.setOnClickListener(new TestEditClickListener(this));
        container.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(container);
    }

    void showEditDialog(View v, String packageName) {
        // Kept in a field rather than a local because onClick reads it after the dialog is gone;
        // each call replaces it, so OK reads the box of the latest dialog.
        packageEdit = new EditText(this);
        packageEdit.setText(packageName);
        new AlertDialog.Builder(this)
                .setTitle(R.string.test_open_store)
                .setView(packageEdit)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * OK opens the store page of the package in the edit box.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is trimmed so spaces typed around the id are dropped, e.g. " com.example.app "
        // gives details?id=com.example.app.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageEdit.getText().toString().trim())));
    }
}
