/*
 * Checks the two fields in order, name then e-mail, and marks only the first empty one. When both
 * have text it saves them to the session, opens RegisterActivity, and finishes so Back does not
 * return here.
 */
package com.project.masterapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.lemon.coin.money.lemon.R;
import com.project.masterapp.Utill.SessionManager;

/**
 * Takes the user's name and e-mail, stores them and opens RegisterActivity in its place.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText nameEdit, emailEdit;
    SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        session = new SessionManager(this);

        nameEdit = findViewById(R.id.edName);
        emailEdit = findViewById(R.id.edEmail);
        findViewById(R.id.btnLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed first, so a field holding only spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();

        if (name.isEmpty()) {
            nameEdit.setError("Required Name");
        } else if (email.isEmpty()) {
            emailEdit.setError("Required Email");
        } else {
            // Saved before the start so RegisterActivity can read both from the session; the
            // intent carries no extras.
            session.setName(name);
            session.setEmailId(email);
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
        }
    }
}
