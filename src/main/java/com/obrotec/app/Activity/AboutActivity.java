/*
 * Inflates activity_about in onCreate and does nothing else, so all the screen shows comes from
 * that layout and no code here reads or sets a view.
 */
package com.obrotec.app.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotec.app.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
