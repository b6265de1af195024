// Stand-in for the infinite-cards library's card view: a small working stack of the adapter's
// cards, first card in front. a(index) brings a card to the front, animating every card through
// the transformers set on it.
package com.bakerj.infinitecards;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import com.bakerj.infinitecards.a.e;
import com.bakerj.infinitecards.a.f;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InfiniteCardView extends FrameLayout {
    /** The cards in stack order: the first is in front. */
    private final List<c_2> cards = new ArrayList<>();
    private a_2 transformerToFront = new e();
    private a_2 transformerToBack = new com.bakerj.infinitecards.a.d_2();
    private d_2 zIndexTransformerToBack = new f();
    private Interpolator interpolator = new LinearInterpolator();
    private int animType;

    public InfiniteCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        cards.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            cards.add(new c_2(adapter.getView(i, null, this), i));
        }
        List<c_2> unmoved = new ArrayList<>(cards);
        restack();
        arrange(unmoved, 1f);
    }

    /** 0: the cards in front of the chosen one go to the back, in order; 1: the chosen and the front card swap. */
    public void setAnimType(int animType) {
        this.animType = animType;
    }

    public void setAnimInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setTransformerToFront(a_2 transformer) {
        transformerToFront = transformer;
    }

    public void setTransformerToBack(a_2 transformer) {
        transformerToBack = transformer;
    }

    public void setZIndexTransformerToBack(d_2 transformer) {
        zIndexTransformerToBack = transformer;
    }

    /** Brings the card of adapter position index to the front. */
    public void a(int index) {
        List<c_2> before = new ArrayList<>(cards);
        int from = -1;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).c == index) {
                from = i;
            }
        }
        if (from <= 0) {
            return;
        }
        if (animType == 1) {
            Collections.swap(cards, 0, from);
        } else {
            Collections.rotate(cards, -from);
        }
        restack();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> arrange(before, (float) animation.getAnimatedValue()));
        animator.start();
    }

    /** Child views in stack order, the front card drawn last. */
    private void restack() {
        removeAllViews();
        for (int i = cards.size() - 1; i >= 0; i--) {
            addView(cards.get(i).a);
        }
    }

    /** Every card at fraction of its move from its place in before to its place now. */
    private void arrange(List<c_2> before, float fraction) {
        for (int now = 0; now < cards.size(); now++) {
            c_2 card = cards.get(now);
            int was = before.indexOf(card);
            a_2 transformer = now == 0 ? transformerToFront : transformerToBack;
            transformer.a(card.a, fraction, 0, getWidth(), was, now);
            transformer.b(card.a, fraction, 0, getWidth(), was, now);
            if (now > 0) {
                zIndexTransformerToBack.a(card, fraction, 0, getWidth(), was, now);
                zIndexTransformerToBack.b(card, fraction, 0, getWidth(), was, now);
            }
            card.a.setTranslationZ(-card.b);
        }
    }
}
