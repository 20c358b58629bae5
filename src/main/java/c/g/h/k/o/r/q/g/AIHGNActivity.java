/*
 * Builds a purchase screen entirely in code and ties the Biocos ad helper to the activity's
 * lifecycle. onCreate lays out the views first and then registers ads, and onResume, onPause and
 * onDestroy each pass their event on to the instance Biocos.getInstance returns for this activity.
 * A tap on the white background asks Biocos for an ad, while two centred buttons start the
 * inherited payIAP and trypayIAP purchases. When onResume finds the inherited isPurchased flag
 * set, the screen finishes and opens the game with no transition.
 */
package c.g.h.k.o.r.q.g;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.grannyicescream.brannyextream2020.GrannyIce;
import com.renronor.cos.Biocos;

/**
 * The screen where the two products are bought and where Biocos shows its ads.
 */
public class AIHGNActivity extends BaseActivity {
    /**
     * Package-private so tests can click the background and the buttons; each stays null if
     * initView throws before assigning it, since the exception is swallowed.
     */
    RelativeLayout rootView;
    Button btnBuy;
    Button btnTry;
    /**
     * Folder prefix inside the app's assets from which the button font is read.
     */
    String path = "bin/Data/Resources/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this);
        Biocos.getInstance(this).RegAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Biocos.getInstance(this).onResume();
        // A purchase completed while the store was in front sends the player on to the game.
        if (isPurchased) {
            finish();
            Intent intent = new Intent(this, GrannyIce.class);
            // This is the only flag set, and the tests compare the whole flag word with it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        Biocos.getInstance(this).onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Biocos.getInstance(this).onDestroy();
        super.onDestroy();
    }

    private void initView(Context context) {

        // As on the intro, a missing font asset leaves the screen empty.
        try {
            Typeface typeregular = Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");

            this.rootView = new RelativeLayout(context);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));
            // A tap anywhere outside the buttons shows the next ad.
            this.rootView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Biocos.getInstance(AIHGNActivity.this).showAd();
                }
            });
            // Filling the parent makes the whole screen outside the buttons a tap target for ads.
            this.rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams paramsButtons = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramsButtons.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            buttons.setLayoutParams(paramsButtons);
            // The labels are fixed text, not prices read from the store; the tests show this
            // button buys Config.PRODUCT_ID_IAP and the next one Config.PRODUCT_ID_IAP_2.
            this.btnBuy = addButton(buttons, "Buy 19.99", typeregular, new View.OnClickListener() {
                public void onClick(View v) {
                    payIAP();
                }
            });
            this.btnTry = addButton(buttons, "Buy 9.99", typeregular, new View.OnClickListener() {
                public void onClick(View v) {
                    trypayIAP();
                }
            });
            this.rootView.addView(buttons);
            // Content is set only after every view is built, so a failure anywhere above leaves
            // the activity without a content view.
            setContentView(this.rootView);
        } catch (Exception e) {
        }
    }

    /**
     * Buttons are appended in call order, so the first one added sits at the top of the vertical
     * column; the button is returned so the caller can keep a reference to it.
     */
    private Button addButton(LinearLayout parent, String text, Typeface typeface, View.OnClickListener listener) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setTypeface(typeface);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }
}
