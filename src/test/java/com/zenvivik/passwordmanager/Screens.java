/*
 * Helpers that act as the user and the system would: they start activities through their
 * lifecycle, follow the intent an activity started, deliver results, insert entries, send clicks
 * and touches, and search the view tree for text. Most helpers run the main looper until idle
 * afterwards, so posted work and started activities are visible to the next assertion.
 */
package com.zenvivik.passwordmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivik.passwordmanager.bean.PasswordEntry;
import com.zenvivik.passwordmanager.utils.DaoPasswordEntryUtils;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Test helpers: start screens as the app does and read what they show. */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup() runs create, start, resume and makes the activity visible, so its views are laid
        // out and can take clicks.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the activity that {@code from} started, with its intent. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the result that {@code child} set back to {@code parent}, which started it. */
    static void returnTo(Activity parent, Activity child) {
        // The child's starting intent serves as the request, which Robolectric matches against the
        // parent's started-for-result intents to find the request code.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    static PasswordEntry save(String title, String userName) {
        // Only title and user name vary, and the password is built from the title, so Mail gives
        // pw-Mail.
        PasswordEntry entry = new PasswordEntry(null, title, userName, "pw-" + title, "example.com",
                "note", "01/02/2026", true);
        DaoPasswordEntryUtils.daoInsert(entry);
        return entry;
    }

    /** Touches the row at {@code position} as a finger would: a tap, or a press held for a second. */
    static void touch(RecyclerView list, int position, boolean hold) {
        // Idling first lets the list finish layout so that the holder for the position exists. The
        // touch lands one pixel inside the row's top-left corner.
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + 1;
        float y = row.getTop() + 1;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            // Moving the looper clock a second ahead while the finger is down lets a long-press
            // timeout fire before the up event.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        long up = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Whether a visible TextView under the activity's window shows {@code text}. */
    static boolean shows(Activity activity, String text) {
        idle();
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // A view that is not visible hides its whole subtree, so the search does not descend into
        // it.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
