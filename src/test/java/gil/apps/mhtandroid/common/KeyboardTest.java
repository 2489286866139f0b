/*
 * Robolectric tests for the keyboard helpers in UtilsViews and Utils, checked against the shadow
 * input method manager. They cover immediate show and hide, implicit show and hide, delayed show
 * and hide, editor actions that close the keyboard or move focus, and delayed text updates. Each
 * test gets a new MainActivity whose content is replaced by two EditTexts, with focus on the
 * first. Delayed behaviour is checked by advancing the main looper clock with idle rather than by
 * waiting in real time.
 */
package gil.apps.mhtandroid.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.time.Duration;

import gil.apps.mhtandroid.activities.MainActivity;

/** Keyboard and editor actions. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /**
     * JUnit creates a new instance for each test method, so every test builds its own resumed
     * MainActivity and its own pair of fields.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final EditText first = new EditText(activity);
    private final EditText second = new EditText(activity);
    /**
     * The shadow records show and hide requests, so isSoftInputVisible reflects the last call
     * without a real keyboard.
     */
    private final ShadowInputMethodManager keyboard = shadowOf(activity.getSystemService(InputMethodManager.class));

    @Before
    public void setUp() {
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(first);
        layout.addView(second);
        activity.setContentView(layout);
        // Each test starts with focus on first; nextAndDoneMoveFocus relies on this when it checks
        // that focus lands on second.
        first.requestFocus();
    }

    /**
     * Runs main-looper tasks that fall due within millis. Calls add up, so idle(200) followed by
     * idle(100) reaches a task posted 300 ms ahead.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void keyboardShowsAndHidesNowToggledAndDelayed() {
        UtilsViews.openKeyboard(first, activity);
        assertTrue(keyboard.isSoftInputVisible());
        UtilsViews.hideKeyboard(first, activity);
        assertFalse(keyboard.isSoftInputVisible());

        UtilsViews.showKeyboardImplicit(activity);
        assertTrue(keyboard.isSoftInputVisible());
        UtilsViews.hideKeyboardImplicit(activity);
        assertFalse(keyboard.isSoftInputVisible());

        // With a 300 ms delay the show has not run after 200 ms, and it runs once the clock
        // reaches exactly 300 ms.
        UtilsViews.showKeyboardWithDelay(first, activity, 300);
        idle(200);
        assertFalse(keyboard.isSoftInputVisible());
        idle(100);
        assertTrue(keyboard.isSoftInputVisible());
        UtilsViews.hideKeyboardWithDelay(first, activity, 300);
        idle(300);
        assertFalse(keyboard.isSoftInputVisible());
    }

    @Test
    public void doneAndNextHideTheKeyboard() {
        Utils.looseFocusOnEditorActionEditText(first, activity);
        UtilsViews.looseFocusOnEditorActionEditText(second, activity);
        UtilsViews.openKeyboard(first, activity);
        // The asserts show that GO leaves the keyboard open, while DONE on the same field closes
        // it.
        first.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertTrue(keyboard.isSoftInputVisible());
        first.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(keyboard.isSoftInputVisible());

        UtilsViews.openKeyboard(second, activity);
        second.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertFalse(keyboard.isSoftInputVisible());

        // After this registration, NEXT on first also closes the keyboard.
        UtilsViews.removeKeyboardOnEditorAction(activity, first);
        UtilsViews.openKeyboard(first, activity);
        first.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertFalse(keyboard.isSoftInputVisible());
    }

    @Test
    public void nextAndDoneMoveFocus() {
        // Links first to second and then second back to first, so DONE on each field moves focus
        // to its partner.
        Utils.setOnEditorActionEditText(first, second);
        first.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(second.hasFocus());
        UtilsViews.setOnEditorActionEditText(second, first);
        second.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(first.hasFocus());
    }

    @Test
    public void textIsSetAfterTheDelay() {
        first.setText("old");
        UtilsViews.setTextAfterDelay(first, activity, 500, "new");
        // The assertion below expects second to read an empty string after the delay, even though
        // the text passed was a single space.
        UtilsViews.setTextAfterDelay(second, activity, 500, " ");
        // 499 ms is one short of the 500 ms delay, so the old text still shows; the extra 1 ms
        // runs the update.
        idle(499);
        assertEquals("old", first.getText().toString());
        idle(1);
        assertEquals("new", first.getText().toString());
        assertEquals("", second.getText().toString());
    }
}
