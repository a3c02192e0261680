/*
 * Shows a two-column grid of 179 bundled drawable images and opens a detail screen for the one
 * tapped, with banner and interstitial ads around it. onCreate sets up push notifications, the
 * toolbar and drawer, the ads and the adapter, then calls sendWalls, which fills the resource
 * array and hands it to the adapter. Each tap goes through onImageClick, which counts taps in
 * shared static state, shows an interstitial every few taps and reopens the detail screen with the
 * tapped resource id. The drawer menu and the back button lead to dialogs, store links and a share
 * sheet.
 */
package com.brivilin.mehndidesign;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;

/**
 * Is both the drawer's item listener and the adapter's click listener, so taps from the grid and
 * from the menu both come back to this activity.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, CustomAdapter.onItemClickListener {

    private static final String TAG = MainActivity.class.getName();

    RecyclerView recyclerView;
    CustomAdapter customAdapter;
    /**
     * Holds drawable resource ids in grid order. Its size must match the number of assignments in
     * sendWalls; adding an image needs a larger array as well as a new line there.
     */
    int[] myImageList = new int[179];
    private InterstitialAd mInterstitialAd;
    AdView addBanner;

    // Interstitial Ad
    public static int AdCounter =0;
    /**
     * AdCounter is static, so its value is shared by every instance of this activity and survives
     * the activity being recreated while the process lives. It counts taps toward AdCounterLimit.
     */
    public static int AdCounterLimit = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those calls find no
        // views.
        setContentView(R.layout.activity_main);

        // Registers for push messages. Messages that arrive while the app is open are shown as
        // system notifications, and the device is unsubscribed when the user turns notifications
        // off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before the drawer toggle is built on it, so
        // the toggle's icon appears in it.
        setSupportActionBar(toolbar);

        //find binds with view
        FloatingActionButton fab = findViewById(R.id.fab);
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState matches the toggle icon to the drawer's current open or closed state. Without
        // it the icon can show the wrong state after the activity is recreated.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button only opens the drawer from the start edge. Closing is left
                // to the drawer's own gestures and to onNavigationItemSelected.
                drawer.openDrawer(GravityCompat.START);
            }
        });

        recyclerView = findViewById(R.id.recyclerViewWalls);

//      INITIALIZE THE BANNER AD
        MobileAds.initialize(this, getResources().getString(R.string.AdmobAppID));
        addBanner = findViewById(R.id.adview_first);
        AdRequest adRequest = new AdRequest.Builder().build();
        addBanner.loadAd(adRequest);

        // LOAD INTERSTITIAL AD
        AdRequest adaRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.addmob_interestial));
        // The interstitial starts loading now, so it may already be ready by the third tap. Later
        // loads are started from the close listener in onImageClick.
        mInterstitialAd.loadAd(adaRequest);

        // The adapter must exist before sendWalls runs, because sendWalls ends by calling
        // customAdapter.addAll.
        customAdapter = new CustomAdapter(this,this);
        recyclerView.setAdapter(customAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));

        sendWalls();
    }

    /**
     * Fills every slot from 0 to 178 and passes the whole array to the adapter. The array index is
     * a grid position, not the number in the drawable's name. gotoNext reads ids back by position,
     * so moving or removing a line here changes which image a cell opens.
     */
    public void sendWalls(){

        myImageList[0] = R.drawable.a;
        myImageList[1] = R.drawable.a1;
        myImageList[2] = R.drawable.a2;
        myImageList[3] = R.drawable.a3;
        myImageList[4] = R.drawable.a4;
        myImageList[5] = R.drawable.a5;
        myImageList[6] = R.drawable.a6;
        myImageList[7] = R.drawable.a7;
        myImageList[8] = R.drawable.a8;
        myImageList[9] = R.drawable.a9;
        myImageList[10] = R.drawable.a10;
        myImageList[11] = R.drawable.a11;
        myImageList[12] = R.drawable.a12;
        myImageList[13] = R.drawable.a13;
        myImageList[14] = R.drawable.a14;
        myImageList[15] = R.drawable.a15;
        myImageList[16] = R.drawable.a16;
        myImageList[17] = R.drawable.a17;
        myImageList[18] = R.drawable.a18;
        myImageList[19] = R.drawable.a19;
        myImageList[20] = R.drawable.a20;
        myImageList[21] = R.drawable.a21;
        myImageList[22] = R.drawable.a22;
        myImageList[23] = R.drawable.a23;
        myImageList[24] = R.drawable.a24;
        myImageList[25] = R.drawable.a25;
        myImageList[26] = R.drawable.a26;
        myImageList[27] = R.drawable.a26;
        myImageList[28] = R.drawable.a27;
        myImageList[29] = R.drawable.a28;
        myImageList[30] = R.drawable.a29;
        myImageList[31] = R.drawable.a30;
        myImageList[32] = R.drawable.a31;
        myImageList[33] = R.drawable.a32;
        myImageList[34] = R.drawable.a33;
        myImageList[35] = R.drawable.a34;
        myImageList[36] = R.drawable.a35;
        myImageList[37] = R.drawable.a36;
        myImageList[38] = R.drawable.a37;
        myImageList[39] = R.drawable.a38;
        myImageList[40] = R.drawable.a39;
        myImageList[41] = R.drawable.a40;
        myImageList[42] = R.drawable.a41;
        myImageList[43] = R.drawable.a42;
        myImageList[44] = R.drawable.a43;
        myImageList[45] = R.drawable.a44;
        myImageList[46] = R.drawable.a45;
        myImageList[47] = R.drawable.a46;
        myImageList[48] = R.drawable.a47;
        myImageList[49] = R.drawable.a48;
        myImageList[50] = R.drawable.a49;
        myImageList[51] = R.drawable.a50;
        myImageList[52] = R.drawable.a51;
        myImageList[53] = R.drawable.a52;
        myImageList[54] = R.drawable.a53;
        myImageList[55] = R.drawable.a54;
        myImageList[56] = R.drawable.a55;
        myImageList[57] = R.drawable.a56;
        myImageList[58] = R.drawable.a57;
        myImageList[59] = R.drawable.a58;
        myImageList[60] = R.drawable.a59;
        myImageList[61] = R.drawable.a60;
        myImageList[62] = R.drawable.a61;
        myImageList[63] = R.drawable.a62;
        myImageList[64] = R.drawable.a63;
        myImageList[65] = R.drawable.a64;
        myImageList[66] = R.drawable.a65;
        myImageList[67] = R.drawable.a66;
        myImageList[68] = R.drawable.a67;
        myImageList[69] = R.drawable.a68;
        myImageList[70] = R.drawable.a69;
        myImageList[71] = R.drawable.a70;
        myImageList[72] = R.drawable.a71;
        myImageList[73] = R.drawable.a72;
        myImageList[74] = R.drawable.a73;
        myImageList[75] = R.drawable.a74;
        myImageList[76] = R.drawable.a75;
        myImageList[77] = R.drawable.a76;
        myImageList[78] = R.drawable.a77;
        myImageList[79] = R.drawable.a78;
        myImageList[80] = R.drawable.a79;
        myImageList[81] = R.drawable.a80;
        myImageList[82] = R.drawable.a81;
        myImageList[83] = R.drawable.a82;
        myImageList[84] = R.drawable.a83;
        myImageList[85] = R.drawable.a84;
        myImageList[86] = R.drawable.a85;
        myImageList[87] = R.drawable.a86;
        myImageList[88] = R.drawable.a87;
        myImageList[89] = R.drawable.a88;
        myImageList[90] = R.drawable.a89;
        myImageList[91] = R.drawable.a90;
        myImageList[92] = R.drawable.a91;
        myImageList[93] = R.drawable.a92;
        myImageList[94] = R.drawable.a93;
        myImageList[95] = R.drawable.a94;
        myImageList[96] = R.drawable.a95;
        myImageList[97] = R.drawable.a96;
        myImageList[98] = R.drawable.a97;
        myImageList[99] = R.drawable.a98;
        myImageList[100] = R.drawable.a99;
        myImageList[101] = R.drawable.a100;
        myImageList[102] = R.drawable.a101;
        myImageList[103] = R.drawable.a102;
        myImageList[104] = R.drawable.a103;
        myImageList[105] = R.drawable.a105;
        myImageList[106] = R.drawable.a106;
        myImageList[107] = R.drawable.a107;
        myImageList[108] = R.drawable.a108;
        myImageList[109] = R.drawable.a109;
        myImageList[110] = R.drawable.a110;
        myImageList[111] = R.drawable.a111;
        myImageList[112] = R.drawable.a112;
        myImageList[113] = R.drawable.a113;
        myImageList[114] = R.drawable.a114;
        myImageList[115] = R.drawable.a115;
        myImageList[116] = R.drawable.a116;
        myImageList[117] = R.drawable.a117;
        myImageList[118] = R.drawable.a118;
        myImageList[119] = R.drawable.a119;
        myImageList[120] = R.drawable.a120;
        myImageList[121] = R.drawable.a121;
        myImageList[122] = R.drawable.a122;
        myImageList[123] = R.drawable.a123;
        myImageList[124] = R.drawable.a124;
        myImageList[125] = R.drawable.a125;
        myImageList[126] = R.drawable.a126;
        myImageList[127] = R.drawable.a127;
        myImageList[128] = R.drawable.a128;
        myImageList[129] = R.drawable.a129;
        myImageList[130] = R.drawable.a130;
        myImageList[131] = R.drawable.a131;
        myImageList[132] = R.drawable.a132;
        myImageList[133] = R.drawable.a133;
        myImageList[134] = R.drawable.a134;
        myImageList[135] = R.drawable.a135;
        myImageList[136] = R.drawable.a136;
        myImageList[137] = R.drawable.a137;
        myImageList[138] = R.drawable.a138;
        myImageList[139] = R.drawable.a139;
        myImageList[140] = R.drawable.a140;
        myImageList[141] = R.drawable.a141;
        myImageList[142] = R.drawable.a142;
        myImageList[143] = R.drawable.a143;
        myImageList[144] = R.drawable.a144;
        myImageList[145] = R.drawable.a145;
        myImageList[146] = R.drawable.a146;
        myImageList[147] = R.drawable.a147;
        myImageList[148] = R.drawable.a148;
        myImageList[149] = R.drawable.a149;
        myImageList[150] = R.drawable.a150;
        myImageList[151] = R.drawable.a151;
        myImageList[152] = R.drawable.a152;
        myImageList[153] = R.drawable.a153;
        myImageList[154] = R.drawable.a154;
        myImageList[155] = R.drawable.a155;
        myImageList[156] = R.drawable.a156;
        myImageList[157] = R.drawable.a157;
        myImageList[158] = R.drawable.a104;
        myImageList[159] = R.drawable.a158;
        myImageList[160] = R.drawable.a159;
        myImageList[161] = R.drawable.a160;
        myImageList[162] = R.drawable.a161;
        myImageList[163] = R.drawable.a162;
        myImageList[164] = R.drawable.a163;
        myImageList[165] = R.drawable.a164;
        myImageList[166] = R.drawable.a165;
        myImageList[167] = R.drawable.a166;
        myImageList[168] = R.drawable.a167;
        myImageList[169] = R.drawable.a168;
        myImageList[170] = R.drawable.a169;
        myImageList[171] = R.drawable.a170;
        myImageList[172] = R.drawable.a171;
        myImageList[173] = R.drawable.a172;
        myImageList[174] = R.drawable.a173;
        myImageList[175] = R.drawable.a174;
        myImageList[176] = R.drawable.a175;
        myImageList[177] = R.drawable.a176;
        myImageList[178] = R.drawable.a177;

        // Called once from onCreate. Calling it again runs addAll with the same array a second
        // time, and what that does depends on the adapter.
        customAdapter.addAll(myImageList);
    }

    @Override
    public void onImageClick(int p) {
        AdCounter++;
        // The detail screen is started before any ad is shown, so the ad appears over the newly
        // opened screen.
        gotoNext(p);

        // With the limit at 3, taps one and two show nothing and tap three shows the ad if it has
        // loaded, then resets the count. If the ad is not ready, the count keeps rising past 3,
        // and the first later tap that finds it loaded shows it.
        if (AdCounter>=AdCounterLimit &&mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
            AdCounter=0;
        }

        // A new listener replaces the old one on every tap. When a shown ad is closed, it requests
        // a fresh ad, so isLoaded can become true again for the next round of three taps.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adaRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adaRequest);
            }
        });
    }

    public void gotoNext(int p) {
        Intent intent = new Intent(this,DetailedActivity.class);
        // Passes the drawable resource id itself, not the position, under the key "image" that
        // DetailedActivity reads.
        intent.putExtra("image",myImageList[p]);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the items of the main menu resource to the toolbar.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The home item does nothing beyond the drawer closing below.
        if (id == R.id.nav_home) {
            // already on the home screen, just close the drawer
        }
 else if (id == R.id.policyPopup) {
            PrivacyPopup();
        }
        else if (id == R.id.aboutweb) {
            aboutus();
        }
        else if (id == R.id.nav_Rate_App) {
            final String appPackageName = getPackageName();
            try {
                // First tries the store app's own URI. If no app can handle it,
                // ActivityNotFoundException is thrown and the same page opens as a web URL
                // instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }

        } else if (id == R.id.nav_share) {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The shared text is the message from resources followed, on a new line, by the app's
            // store web link built from the package name.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.Share_App_Message)+"\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
            // Wrapping the intent in a chooser lets the user pick an app to share with each time,
            // titled "Share...".
            startActivity(Intent.createChooser(sharingIntent, "Share..."));

        } else if (id == R.id.nav_More_App) {
            // Any exception from starting the developer page is caught and printed, so a failure
            // here still reaches the drawer close below.
            try {
                Intent my_developer_account = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.Developer_Id)));
                startActivity(my_developer_account);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs for every menu item, including ones that show a dialog or leave the app, so the
        // drawer is closed when the user comes back.
        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as handled for every id.
        return true;
    }

    /**
     * Shows the privacy policy HTML bundled in the app's assets in a WebView inside a plain
     * dialog.
     */
    public void PrivacyPopup() {
        //creating a popup dialog
        final Dialog dialog = new Dialog(this);
        //setting content view to dialog
        dialog.setContentView(R.layout.policy_popup);
        // A cancelable dialog closes with the back button; the layout adds no close control of its
        // own.
        dialog.setCancelable(true);
        //we need to get reference of the content view using its id
        WebView wv1 = dialog.findViewById(R.id.Webviewpopup);
        wv1.loadUrl("file:///android_asset/privacy_policy.html");
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Mehndi Design");
        builder1.setMessage("Are you sure you want to close this App?");
        builder1.setCancelable(true);
        // Cancelable means back or a tap outside dismisses the dialog and leaves the app open.
        builder1.setIcon(R.drawable.aa);

        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        builder1.setNeutralButton(
                "Rate App",
                new DialogInterface.OnClickListener() {
                    // Uses the same store-app-then-web fallback as the drawer's rate item, then
                    // dismisses the dialog so the app stays open behind the store.
                    public void onClick(DialogInterface dialog, int id) {
                        final String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        dialog.cancel();
                    }
                });

        builder1.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // "No" only dismisses the dialog and the grid stays as it was.
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    /**
     * Works like PrivacyPopup, but uses the about layout and loads the bundled about page.
     */
    public void aboutus() {
        final Dialog dialog = new Dialog(this);
        //setting content view to dialog
        dialog.setContentView(R.layout.aboutus);
        dialog.setCancelable(true);
        //we need to get reference of the content view using its id
        WebView wv2 = dialog.findViewById(R.id.aboutweb);
        wv2.loadUrl("file:///android_asset/aboutus.html");
        dialog.show();
    }

}
