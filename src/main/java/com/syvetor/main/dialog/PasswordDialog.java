/*
 * Builds its whole layout in code in onCreate, a masked single-line field above a full-width OK
 * button, and routes the button to checkPassword, which compares the typed text with a decoded
 * string. The field is assigned only in onCreate, so checkPassword relies on the dialog having
 * been shown first.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvetor.vipgift.StringDecoder;

/**
 * Asks for the debug password; the callback runs only when the right one is entered.
 * A wrong password clears the field and keeps the dialog open.
 */
public class PasswordDialog extends Dialog {

    private final Runnable onPasswordAccepted;

    private EditText passwordInput;

    public PasswordDialog(Activity activity, Runnable onPasswordAccepted) {
        super(activity);
        this.onPasswordAccepted = onPasswordAccepted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why it runs before
        // the layout is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 16dp turned into pixels and rounded; at density 2.0 that is 32 px on every side, at
        // density 1.5 it is 24 px.
        int padding = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        passwordInput = new EditText(getContext());
        passwordInput.setSingleLine(true);
        // The password variation masks the typed characters and needs TYPE_CLASS_TEXT as its base
        // class in the same flags.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        content.addView(passwordInput, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button okButton = new Button(getContext());
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(v -> checkPassword());
        content.addView(okButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(content);
    }

    private void checkPassword() {
        String entered = passwordInput.getText().toString();
        // An exact, case-sensitive match with no trimming, so a stray leading or trailing space in
        // the input counts as wrong.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(entered)) {
            // Dismissed first, so the callback runs after this dialog has been asked to close.
            dismiss();
            if (onPasswordAccepted != null) {
                onPasswordAccepted.run();
            }
        } else {
            passwordInput.setText("");
        }
    }
}
