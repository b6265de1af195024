// Stand-in for the infinite-cards library's default z-index transformer of cards going back: the
// card's place in the stack during the move.
package com.bakerj.infinitecards.a;

import com.bakerj.infinitecards.c_2;

public class f implements com.bakerj.infinitecards.d_2 {
    @Override
    public void a(c_2 card, float fraction, int fromCorner, int containerWidth, int childIndex, int currentDragIndex) {
        card.b = d_2.place(fraction, childIndex, currentDragIndex);
    }

    @Override
    public void b(c_2 card, float fraction, int fromCorner, int containerWidth, int childIndex, int currentDragIndex) {
    }
}
