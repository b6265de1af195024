// Stand-in for the infinite-cards library's card: its view (a), z-index (b) and adapter position (c).
package com.bakerj.infinitecards;

import android.view.View;

public class c_2 {
    public final View a;
    public float b;
    public final int c;

    c_2(View view, int adapterPosition) {
        a = view;
        c = adapterPosition;
    }
}
