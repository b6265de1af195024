// Stand-in for the infinite-cards library's card transformer. fraction runs 0 to 1 over a move;
// childIndex is the card's place in the stack before it (0: front), currentDragIndex its place after.
package com.bakerj.infinitecards;

import android.view.View;

public interface a_2 {
    /** Transforms view at fraction of the move (scale, rotation). */
    void a(View view, float fraction, int fromCorner, int containerWidth, int childIndex, int currentDragIndex);

    /** Transforms view at fraction of the move, after a() (position). */
    void b(View view, float fraction, int fromCorner, int containerWidth, int childIndex, int currentDragIndex);
}
