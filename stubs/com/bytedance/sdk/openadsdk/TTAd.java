// Stand-in for the ad SDK's loaded ad: a placeholder view of one solid colour with a word on it.
// Ready until shown; showing tells the listener onAdShow, a tap on it closes it with onAdClose.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class TTAd {
    private final String word;
    private final int color;
    private boolean shown;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    public interface MediationManager {
        boolean isReady();
    }

    TTAd(String word, int color) {
        this.word = word;
        this.color = color;
    }

    public MediationManager getMediationManager() {
        return () -> !shown;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    void show(ViewGroup parent) {
        shown = true;
        TextView view = new TextView(parent.getContext());
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setOnClickListener(v -> {
            parent.removeView(view);
            if (listener != null) {
                listener.onAdClose();
            }
        });
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
