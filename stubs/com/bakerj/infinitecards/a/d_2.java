// Stand-in for the infinite-cards library's default transformer of cards going back: each place
// further back is 10% smaller and 5% of the width higher.
package com.bakerj.infinitecards.a;

import android.view.View;
import com.bakerj.infinitecards.a_2;

public class d_2 implements a_2 {
    static float place(float fraction, int childIndex, int currentDragIndex) {
        return childIndex + (currentDragIndex - childIndex) * fraction;
    }

    @Override
    public void a(View view, float fraction, int fromCorner, int containerWidth, int childIndex, int currentDragIndex) {
        float scale = 1 - 0.1f * place(fraction, childIndex, currentDragIndex);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public void b(View view, float fraction, int fromCorner, int containerWidth, int childIndex, int currentDragIndex) {
        view.setTranslationY(-0.05f * containerWidth * place(fraction, childIndex, currentDragIndex));
    }
}
