/*
 * Builder gathers resource-resolved strings and listeners, then create() assembles the view tree
 * in code: a vertical LinearLayout with a title, a message and a button row, each text part added
 * only when it was set. Buttons go in positive, neutral, negative order, and each is wrapped in a
 * listener object handed both the builder and the new dialog. The constructor asks for no window
 * title, so the only title shown is the TextView the builder adds.
 */
package com.norvino.black.jack.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.happysky.blackjack.R;

/**
 * Dialog with a title, a message and up to three buttons, each wired to the listener its Builder
 * holds.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // Must come before any content is set; create() calls setContentView only after this
        // constructor has returned.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private String neutralButtonText;
        /**
         * Package-private, unlike the texts, so other classes of this package that are handed this
         * builder can read the listeners.
         */
        DialogInterface.OnClickListener positiveButtonClickListener;
        DialogInterface.OnClickListener negativeButtonClickListener;
        DialogInterface.OnClickListener neutralButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Setters take resource ids and resolve them at once with the builder's context; each
         * returns this for chaining, and a second call replaces the first value.
         */
        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        /**
         * A null listener is stored as is; the button is still added, because create() checks only
         * the text.
         */
        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            positiveButtonText = context.getString(text);
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            negativeButtonText = context.getString(text);
            negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(int text, DialogInterface.OnClickListener listener) {
            neutralButtonText = context.getString(text);
            neutralButtonClickListener = listener;
            return this;
        }

        /**
         * Every call builds a fresh dialog and view tree, so one builder can create several
         * dialogs that share the same listeners.
         */
        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = context.getResources().getDimensionPixelSize(R.dimen.custom_dialog_padding);
            layout.setPadding(padding, padding, padding, padding);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setTextAppearance(context, android.R.style.TextAppearance_Large);
                titleView.setText(title);
                layout.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                messageView.setText(message);
                layout.addView(messageView);
            }
            // The row keeps LinearLayout's default horizontal orientation, so buttons sit side by
            // side; it is added even when no button text was set.
            LinearLayout buttons = new LinearLayout(context);
            if (positiveButtonText != null) {
                buttons.addView(button(positiveButtonText, new PositiveButtonListener(this, dialog)));
            }
            if (neutralButtonText != null) {
                buttons.addView(button(neutralButtonText, new NeutralButtonListener(this, dialog)));
            }
            if (negativeButtonText != null) {
                buttons.addView(button(negativeButtonText, new NegativeButtonListener(this, dialog)));
            }
            layout.addView(buttons);
            dialog.setContentView(layout);
            return dialog;
        }

        private Button button(String text, View.OnClickListener listener) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(listener);
            return button;
        }
    }
}
