/*
 * Offers three choices: open the login screen, open the registration screen, or close. Both open
 * choices finish this activity right after starting the next one.
 */
package me.cylavio.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.cylavio.android.BaseActivity;
import me.cylavio.android.R;

/**
 * Allows user to login or register.
 */
public class LoginDialogActivity extends BaseActivity {
    private View loginButton;
    private View registerButton;
    private View closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_dialog);
        loginButton = findViewById(R.id.btn_submit);
        registerButton = findViewById(R.id.btn_to_register);
        closeButton = findViewById(R.id.btn_close);

        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void openLogin() {
        // Finishing after startActivity removes this chooser from the back stack, so backing out
        // of login does not return here.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void openRegister() {
        // Registration follows the same pattern, so this chooser is gone once the register screen
        // shows.
        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }

    /*
        --------- listeners

        1. onClick
        ===========================================================================================
     */

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                openLogin();
                break;

            case R.id.btn_close:
                finish();
                break;

            case R.id.btn_to_register:
                openRegister();
                break;
        }
    }
}
