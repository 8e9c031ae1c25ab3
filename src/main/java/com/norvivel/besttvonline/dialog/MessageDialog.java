/*
 * Dialog built from the app's own layout. Its title, message and buttons are shown only when their
 * setter is called, so any part left unset keeps the visibility the layout gives it. Each button
 * runs its optional callback and then dismisses the dialog. DialogCallback lets a caller override
 * just the click it needs.
 */
package com.norvivel.besttvonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvivel.besttvonline.R;

public class MessageDialog extends Dialog {

    private TextView titleView;

    private TextView messageView;

    private Button negativeButton;

    private Button positiveButton;

    private View divider;

    /**
     * The content view must be set before bindViews, because findViewById searches the inflated
     * layout; called earlier, every field would stay null.
     */
    public MessageDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
        setContentView(R.layout.custom_dialog);
        bindViews();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        positiveButton = (Button) findViewById(R.id.positive);
        negativeButton = (Button) findViewById(R.id.negative);
        divider = findViewById(R.id.divider);
    }

    /**
     * Fills the layout's own title view instead of the window title that Dialog.setTitle would
     * set.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setMessage(CharSequence text) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(text);
    }

    /**
     * The divider becomes visible only together with the negative button; setPositiveButton does
     * not touch it.
     */
    public void setNegativeButton(CharSequence text, final DialogCallback callback) {
        negativeButton.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        negativeButton.setText(text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the click only dismisses the dialog.
                if (callback != null) {
                    callback.onNegativeClick();
                }
                MessageDialog.this.dismiss();
            }
        });
    }

    public void setPositiveButton(CharSequence text, final DialogCallback callback) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onPositiveClick();
                }
                MessageDialog.this.dismiss();
            }
        });
    }

    /**
     * Abstract with empty defaults, so an anonymous subclass can override either click on its own.
     */
    public abstract static class DialogCallback {

        public void onNegativeClick() {
            // default empty listener
        }

        public void onPositiveClick() {
            // default empty listener
        }

    }

}
