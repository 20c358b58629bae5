/*
 * Robolectric tests of the intro screen's layout and styling, of where a tap leads depending on
 * the owned products, of back being ignored, and of the game opening from the tap's intent.
 * TestBilling is installed after setup to make products count as owned, and the tap helper checks
 * that every tap also finishes the intro.
 */
package c.g.h.k.o.r.q.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.grannyicescream.brannyextream2020.GrannyIce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private static IntroActivity start() {
        return Robolectric.buildActivity(IntroActivity.class).setup().get();
    }

    private static Intent tap(IntroActivity intro) {
        intro.rootView.performClick();
        assertTrue(intro.isFinishing());
        return shadowOf(intro).getNextStartedActivity();
    }

    @Test
    public void showsTapToPlayCentredInTheAssetFontOnWhite() {
        // Doubling the font scale makes the size check below fail unless the text size is given in
        // sp, because a px or dp size would not scale.
        RuntimeEnvironment.setFontScale(2f);
        IntroActivity intro = start();
        // The root view must be the direct child of the content frame, which shows it is what
        // setContentView received.
        assertSame(intro.rootView, ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(Color.WHITE, ((ColorDrawable) intro.rootView.getBackground()).getColor());
        assertEquals("Tap to Play", intro.txtPlay.getText().toString());
        // Any typeface other than the default shows that the asset font was applied.
        assertNotSame(Typeface.DEFAULT, intro.txtPlay.getTypeface());
        int colour = intro.txtPlay.getCurrentTextColor();
        // Either colour passes, so the check does not depend on which of the two the text has when
        // it is read.
        assertTrue(colour == Color.RED || colour == Color.BLACK);
        // Expected pixels for 25 sp under the current metrics; with density 1 and font scale 2,
        // for example, this would be 50 px.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, intro.getResources().getDisplayMetrics());
        assertEquals(size, intro.txtPlay.getTextSize(), 0.01f);
    }

    @Test
    public void tapOwningNeitherProductGoesToTheBuyScreen() {
        Intent next = tap(start());
        assertEquals(AIHGNActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
    }

    @Test
    public void tapOwningEitherProductGoesToTheGame() throws Exception {
        // A fresh intro per product, so each pass starts with only that product owned.
        for (String product : new String[]{Config.PRODUCT_ID_IAP, Config.PRODUCT_ID_IAP_2}) {
            IntroActivity intro = start();
            TestBilling.install(intro, product);
            Intent next = tap(intro);
            assertEquals(GrannyIce.class.getName(), next.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
        }
    }

    @Test
    public void backDoesNothing() {
        IntroActivity intro = start();
        // Both halves of a back press are sent, and the intro must still not be finishing.
        intro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        intro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(intro.isFinishing());
    }

    @Test
    public void theGameOpensForAnOwner() throws Exception {
        IntroActivity intro = start();
        TestBilling.install(intro, Config.PRODUCT_ID_IAP);
        // The game is built from the exact intent the tap started, flags included.
        GrannyIce game = Robolectric.buildActivity(GrannyIce.class, tap(intro)).setup().get();
        TextView text = (TextView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertFalse(text.getText().toString().isEmpty());
    }
}
