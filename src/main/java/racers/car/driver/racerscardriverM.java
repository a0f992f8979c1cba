/*
 * Shows either a web page or a small menu. onCreate shows the layout, builds the home address, and
 * posts a PageLoadTask holding this activity to the main thread after three seconds. loadWebPage
 * hides the progress bar and opens the home address in an AgentWeb view that fills R.id.main. The
 * address carries the AppsFlyer id and the campaign parameters that racerscardriverA writes into
 * the static fields. setupMenu instead shows a menu whose start button opens the photo viewer and
 * whose exit button closes this screen. Back presses first step back through the web history when
 * a web view exists.
 */
package racers.car.driver;

import app.page.loader.PageLoadTask;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.nio.charset.StandardCharsets;

public class racerscardriverM extends Activity {
    public String homeUrl;
    public SharedPreferences preferences;
    public AgentWeb agentWeb;
    public RelativeLayout menuLayout;
    public Button startButton;
    public Button exitButton;
    public ProgressBar progressBar;
    /**
     * Both defaults are empty, so the address stays well formed before conversion data arrives:
     * the query is then only "?aid=". Values written after loadWebPage has run do not reach the
     * loaded page.
     */
    public static String campaignParams="";
    public static String appsFlyerUid = "";
    /**
     * This is written from the AppsFlyer success callback in racerscardriverA.
     */
    public static Boolean conversionDataReceived = false;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.racerscardriver);
        // The address is decoded as UTF-8 on each creation. loadWebPage adds "?aid=" straight
        // after it, so the decoded address must not already contain a query.
        homeUrl   = new String(Base64.decode("aHR0cHM6Ly9yYWNlcnNjYXJkcml2ZXIuY2x1Yi8=",Base64.DEFAULT), StandardCharsets.UTF_8);
        progressBar = findViewById(R.id.racerscardriverprogress_bar);
        preferences = getSharedPreferences("app", MODE_PRIVATE);
        // The main looper makes the task run on the UI thread, where views may be touched. The
        // three-second delay gives the conversion callback time to fill the static fields first.
        new Handler(getMainLooper()).postDelayed(new PageLoadTask(this),3000);
    }

    public void loadWebPage() {
        progressBar.setVisibility(View.GONE);
        // Home page with the AppsFlyer id and the campaign's sub parameters
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.main), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient())
                .createAgentWeb()
                .ready()
                .go(homeUrl+"?aid="+appsFlyerUid+campaignParams);
    }

    /**
     * This field is initialized with the instance, before onCreate, so it already exists when
     * loadWebPage passes it to AgentWeb.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Called only when the page navigates, as on a tap on a link, so tel: and sms: links go
            // to the dialer or messaging app. The two prefixes never both match.
            try {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                }

                if (url.startsWith("sms:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    view.getContext().startActivity(intent);
                    return true;
                }
            } catch (ActivityNotFoundException e) {
                // No app on this device handles the address; the web view cannot load it either.
                return true;
            }
            // Returning false lets the web view load every other address itself, such as ordinary
            // http links.
            return false;
        }
    };

    @Override public void onBackPressed() {
        // agentWeb is null until loadWebPage runs, for example while the menu is shown. back()
        // returns true only when it moved back in the page history, and otherwise the activity
        // handles back as usual.
        if (agentWeb != null && agentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }

    public void setupMenu(){
        menuLayout = findViewById(R.id.racerscardriverMenu);
        menuLayout.setVisibility(View.VISIBLE);
        startButton = findViewById(R.id.startBtn);
        exitButton = findViewById(R.id.exitBtn);
        // One animation object is shared by both buttons.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                Intent intent = new Intent(getApplicationContext(), racerscardriverP.class);
                // This activity is not finished, so pressing back in the photo viewer returns to
                // this menu.
                startActivity(intent);
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // This finishes only this activity, possibly before the animation is seen.
                finish();

            }
        });
    }

}
