/*
 * Splash screen that shows a version label and sets slide animations on two layouts. After 2000 ms
 * it opens HomeActivity and finishes itself.
 */
package com.obrotec.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotec.app.R;

public class SplashActivity extends AppCompatActivity {

    public TextView versionText;
    public LinearLayout firstLayout;
    public RelativeLayout secondLayout;
    public Animation upToDownAnimation, downToUpAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        firstLayout = (LinearLayout) findViewById(R.id.l1);
        secondLayout = (RelativeLayout) findViewById(R.id.l2);
        versionText = (TextView) findViewById(R.id.tv_app_ver);
        // The label is a fixed string, not read from the package info, so it has to be edited by
        // hand for each release.
        versionText.setText("Version: 1.2.0");

        upToDownAnimation= AnimationUtils.loadAnimation(this, R.anim.uptodown);
        downToUpAnimation= AnimationUtils.loadAnimation(this, R.anim.downtoup);

        // setAnimation attaches each animation to run when its view is next drawn, instead of
        // starting it at once as startAnimation would.
        firstLayout.setAnimation(upToDownAnimation);
        secondLayout.setAnimation(downToUpAnimation);

        // The 2000 ms delay counts from onCreate, whatever the length of the two animations.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this,HomeActivity.class);
                startActivity(intent);
                // finish removes the splash from the back stack, so pressing back in HomeActivity
                // doesn't return here.
                finish();
            }
        }, 2000);
    }
}
