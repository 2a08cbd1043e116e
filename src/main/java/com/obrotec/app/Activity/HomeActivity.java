/*
 * Main screen: a toolbar and a ViewPager of eight fragments tied to a TabLayout through the inner
 * TabPagerAdapter. onCreate fills the adapter's parallel fragment and title lists, attaches the
 * adapter, gives the first tab an icon in place of its empty title, and starts the Mobile Ads SDK.
 * Two static fields are shared with other code: packageName is set here, and interstitialAd is
 * filled by DetailActivity.
 */
package com.obrotec.app.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.AdmissionFragment;
import app.ui.AdmitCardFragment;
import app.ui.AnswerKeyFragment;
import app.ui.HomeFragment;
import app.ui.OnlineFormFragment;
import app.ui.RecruitmentFragment;
import app.ui.ResultFragment;
import app.ui.SyllabusFragment;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.material.tabs.TabLayout;
import com.obrotec.app.R;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {

    public Toolbar toolbar;

    /**
     * Set in onCreate from the application context. It is static, so it holds a value only after
     * this activity has been created.
     */
    public static String packageName;
    /**
     * True during the 2000 ms after a first back press.
     */
    public boolean exitPressed = false;

    /**
     * Written by DetailActivity.onCreate and read in its onBackPressed. It stays null until a
     * DetailActivity has been created.
     */
    public static InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms of the first leaves the screen. Otherwise the flag
        // resets after that delay.
        if (exitPressed) {
            super.onBackPressed();
        } else {
            exitPressed = true;
            Toast.makeText(this, "Press BACK again to exit App", Toast.LENGTH_SHORT).show();
            // The no-argument Handler binds to the looper of the thread it is created on.
            // onBackPressed runs on the main thread, so the reset also runs there and needs no
            // locking.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPressed = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        packageName = getApplicationContext().getPackageName();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // An empty title keeps the toolbar from showing any text.
        getSupportActionBar().setTitle("");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        {
            Fragment fragment;
            String title;

            // The order of the adds sets the tab order. Each fragment is added together with its
            // title, so fragments.get(i) and titles.get(i) stay paired, which getPageTitle relies
            // on.
            fragment = new HomeFragment();
            // Left empty because this tab gets an icon once the tabs exist.
            title = "";
            adapter.fragments.add(fragment);
            adapter.titles.add(title);

            fragment = new OnlineFormFragment();
            title = getResources().getString(R.string.fragment_top_online_form);
            adapter.fragments.add(fragment);
            adapter.titles.add(title);

            fragment = new ResultFragment();
            title = getResources().getString(R.string.fragment_result);
            adapter.fragments.add(fragment);
            adapter.titles.add(title);

            fragment = new AdmitCardFragment();
            title = getResources().getString(R.string.fragment_admit_card);
            adapter.fragments.add(fragment);
            adapter.titles.add(title);

            fragment = new RecruitmentFragment();
            title = getResources().getString(R.string.fragment_recruitment);
            adapter.fragments.add(fragment);
            adapter.titles.add(title);

            fragment = new AdmissionFragment();
            title = getResources().getString(R.string.fragment_admission);
            adapter.fragments.add(fragment);
            adapter.titles.add(title);

            fragment = new AnswerKeyFragment();
            title = getResources().getString(R.string.fragment_answerkey);
            adapter.fragments.add(fragment);
            adapter.titles.add(title);

            fragment = new SyllabusFragment();
            title = getResources().getString(R.string.fragment_syllabus);
            adapter.fragments.add(fragment);
            adapter.titles.add(title);
        }

        viewPager.setAdapter(adapter);
        // Creates one tab per page from getPageTitle, so it must come after setAdapter. The tabs
        // exist only once this call returns, which is why getTabAt follows it.
        tabLayout.setupWithViewPager(viewPager);


        // The first tab shows an icon instead of a title
        TabLayout.Tab homeTab = tabLayout.getTabAt(0);
        // getTabAt(0) is non-null here because the adapter holds eight pages.
        homeTab.setIcon(R.drawable.ic_home_white);

        // The completion callback does nothing, so the initialisation status is ignored.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
    }

    /**
     * An inner, non-static class, so each adapter holds a reference to its HomeActivity. The
     * fragments are built in advance and handed back by getItem.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Both lists must be filled before setAdapter, because getCount reads fragments.size().
         */
        public ArrayList<Fragment> fragments = new ArrayList<>();
        public ArrayList<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Returns 8 once onCreate has filled the lists.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Looks up titles at the same index as fragments. A position past the end of the list
            // throws IndexOutOfBoundsException.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
