package com.drarovo.android.paopao.shell;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;

/** Test helpers: a tab's page, a list row, and letting the main looper run. */
final class Screens {

    static View page(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View row(View parent, int recyclerId, int position) {
        settle(0);
        RecyclerView recycler = parent.findViewById(recyclerId);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs what the main looper has due within the next millis ms, and a layout pass. */
    static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis + 50));
    }
}
