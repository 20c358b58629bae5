/*
 * Shows a white tap-to-play screen built in code and sends the player on when they tap anywhere.
 * If the billing processor reports either Config product as bought, the tap opens GrannyIce;
 * otherwise it opens AIHGNActivity. initView runs after BaseActivity.onCreate has built the
 * processor, so the purchase check in nextActivity can use it. Back presses are swallowed, so a
 * tap is the only way forward.
 */
package c.g.h.k.o.r.q.g;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grannyicescream.brannyextream2020.GrannyIce;

import java.util.Random;

public class IntroActivity extends BaseActivity {
    RelativeLayout rootView;
    TextView txtPlay;
    /**
     * Asset-relative folder; initView appends the font file name to it.
     */
    String path = "bin/Data/Resources/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this);
    }

    @Override
    public void onBackPressed() {
    }

    private void initView(Context context) {

        // If any step throws, for example when the font asset cannot be opened, the catch swallows
        // it before setContentView, and no layout is set.
        try {
            Typeface typeregular = Typeface.createFromAsset(getAssets(), path + "rubik_regular.ttf");

            this.rootView = new RelativeLayout(context);
            // The root fills the screen, so the whole screen is the tap target.
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootView.setBackgroundColor(Color.parseColor("#ffffff"));


            this.rootView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    nextActivity();

                }
            });
            this.rootView.setLayoutParams(paramsRoot);

            this.txtPlay = new TextView(context);
            RelativeLayout.LayoutParams paramstxtPlay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramstxtPlay.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.txtPlay.setLayoutParams(paramstxtPlay);
            this.txtPlay.setText("Tap to Play");
            this.txtPlay.setTypeface(typeregular);
            // Each launch picks red or black text with even odds.
            if (new Random().nextBoolean()) {
                this.txtPlay.setTextColor(Color.parseColor("#FF0000"));
            } else {
                this.txtPlay.setTextColor(Color.parseColor("#000000"));
            }
            // In sp, so the size follows the user's font scale.
            this.txtPlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
            this.rootView.addView(this.txtPlay);
            setContentView(this.rootView);
        } catch (Exception e) {
        }
    }

    private void nextActivity() {

        try {
            // Either product counts. The second check is skipped when the first returns true. The
            // result comes from the processor, not the isPurchased flag.
            if (checkPayIAP(Config.PRODUCT_ID_IAP) || checkPayIAP(Config.PRODUCT_ID_IAP_2)) {
                // finish() comes first so the intro does not stay on the back stack.
                finish();
                Intent intent = new Intent(this, GrannyIce.class);
                // setFlags replaces any existing flags, so the new activity opens without a
                // transition animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                startActivity(intent);
            } else {
                finish();
                Intent intent = new Intent(this, AIHGNActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                startActivity(intent);


            }
        } catch (Exception e) {
        }


    }
}
