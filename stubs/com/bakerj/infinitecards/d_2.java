// Stand-in for the infinite-cards library's z-index transformer: sets card.b during a move, the
// lower the nearer the front. Arguments as in a_2.
package com.bakerj.infinitecards;

public interface d_2 {
    void a(c_2 card, float fraction, int fromCorner, int containerWidth, int childIndex, int currentDragIndex);

    void b(c_2 card, float fraction, int fromCorner, int containerWidth, int childIndex, int currentDragIndex);
}
