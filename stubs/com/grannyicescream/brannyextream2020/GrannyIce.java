// Stand-in for the game screen, which is built with an engine that is not rebuilt here: a plain
// activity showing one line of text.
package com.grannyicescream.brannyextream2020;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GrannyIce extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("The game runs here.");
        setContentView(text);
    }
}
