/*
 * Tests the string and view helpers in Utils and UtilsViews. The cases are error text colouring,
 * bold and highlight spans for matches, joining, splitting and searching lists, emptiness and
 * number checks, Hebrew letter numbering, and helpers for TextView, EditText and Button. Each test
 * uses a new MainActivity for context and resources. The spans helper returns every span of one
 * type across the whole text.
 */
package gil.apps.mhtandroid.common;

import static org.junit.Assert.*;

import android.app.Activity;
import android.database.MatrixCursor;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import gil.apps.mhtandroid.R;
import gil.apps.mhtandroid.activities.MainActivity;

/** Text. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {

    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * The cast fails with ClassCastException if a helper returns a plain String, so this is used
     * only on styled results.
     */
    private static <T> T[] spans(CharSequence text, Class<T> type) {
        return ((Spanned) text).getSpans(0, text.length(), type);
    }

    @Test
    public void errorTextAndMarkedQueries() {
        SpannableStringBuilder error = Utils.buildSetErrorText("bad", activity);
        ForegroundColorSpan color = spans(error, ForegroundColorSpan.class)[0];
        assertEquals(activity.getColor(R.color.black), color.getForegroundColor());
        // The black foreground span covers all 3 characters of "bad".
        assertEquals(3, error.getSpanEnd(color));

        SpannableStringBuilder bold = UtilsViews.getBoldSpan("E", "\u00C9lan bee");
        // "E" matches the accented capital and both e's in "bee", giving 3 bold spans, so matching
        // ignores case and accents.
        assertEquals(3, spans(bold, StyleSpan.class).length); // the accented letter matches too
        // An empty query gives a builder with no spans, while blank text gives null.
        assertEquals(0, spans(UtilsViews.getBoldSpan("", "bee"), StyleSpan.class).length);
        assertNull(UtilsViews.getBoldSpan("e", " "));

        // "ab" matches "Ab" at index 1 and "ab" at index 4 without regard to case, giving two
        // yellow spans, the second starting at 4.
        CharSequence marked = UtilsViews.highlight("ab", "xAbyab");
        BackgroundColorSpan[] back = spans(marked, BackgroundColorSpan.class);
        assertEquals(2, back.length);
        assertEquals(Color.YELLOW, back[0].getBackgroundColor());
        assertEquals(4, ((Spannable) marked).getSpanStart(back[1]));
        // With no match the text comes back equal to the input; highlightWithLines on empty text
        // gives "---".
        assertEquals("xyz", UtilsViews.highlight("q", "xyz"));
        assertEquals("---", UtilsViews.highlightWithLines("q", "").toString());
    }

    @Test
    public void listsAreJoinedSplitAndSearched() {
        assertEquals("1,2,3", Utils.buildSeperatorLstInts(",", new ArrayList<>(List.of(1, 2, 3))));
        // The trailing space of "b " is trimmed before joining.
        assertEquals("a;b", Utils.buildSeperatorLstString(";", new ArrayList<>(List.of("a", "b "))));
        assertEquals(List.of(1, 22), Utils.splitIntsByseperator("1;22", ";"));
        // Each piece is trimmed and the empty piece between ";;" is kept, so " a ;; b " gives a,
        // "", b.
        assertEquals(List.of("a", "", "b"), Utils.splitStrBySeperator(" a ;; b ", ";"));
        // The lookup ignores case, so "y" finds "Y" at index 1; an absent string gives -1.
        assertEquals(1, Utils.getIndexOfString(new ArrayList<>(List.of("x", "Y")), "y"));
        assertEquals(-1, Utils.getIndexOfString(new ArrayList<>(List.of("x")), "y"));
        ArrayList<Integer> lst = new ArrayList<>(List.of(1, 2, 3));
        // Returns a reversed list and leaves the input list in its original order.
        assertEquals(List.of(3, 2, 1), Utils.reverseArr(lst));
        assertEquals(List.of(1, 2, 3), lst);
    }

    @Test
    public void emptinessNumbersAndDisplayStrings() {
        // Blank text counts as empty, and so do an EditText with no text and a cursor with no
        // rows.
        assertTrue(Utils.isNullOrEmpty(" "));
        assertFalse(Utils.isNullOrEmpty("a"));
        assertTrue(Utils.isNullOrEmpty(new EditText(activity)));
        assertTrue(Utils.isNullOrEmpty(new MatrixCursor(new String[] {"a"})));
        assertTrue(Utils.isBiggerThanZero("5"));
        // Only strictly positive numbers pass; "0", blank text and null all fail.
        assertFalse(Utils.isBiggerThanZero("0") || Utils.isBiggerThanZero(" ") || Utils.isBiggerThanZero(null));
        assertEquals("", Utils.getObjectDispStrEmpty((String) null));
        assertEquals("a", Utils.getObjectDispStrEmpty(new SpannableStringBuilder("a")));
        // Equal bounds return that bound, so both ends of the range can be returned.
        assertEquals(3, Utils.randInt(3, 3));
        assertTrue(Utils.getRandIntWithCurrentDateTime() >= 2026 + 1000);
    }

    @Test
    public void hebrewLetters() {
        // 1 and 22 give the first and last Hebrew letters, and 0 falls outside the range and gives
        // null.
        assertEquals("\u05D0", UtilsViews.getHebrewLetterByInteger(1));
        assertEquals("\u05EA", UtilsViews.getHebrewLetterByInteger(22));
        assertNull(UtilsViews.getHebrewLetterByInteger(0));
    }

    @Test
    public void textViewHelpers() {
        TextView tv = new TextView(activity);
        tv.setText("link");
        UtilsViews.makeTextViewHyperlink(tv);
        // The URLSpan ends at 4, the length of "link", so it covers the whole text.
        assertEquals(4, ((Spanned) tv.getText()).getSpanEnd(spans(tv.getText(), URLSpan.class)[0]));
        UtilsViews.makeTextViewBlurryEffect(tv);
        assertTrue(tv.getPaint().getMaskFilter() instanceof BlurMaskFilter);
        // Along with the blur filter, the helper switches the view to a software layer.
        assertEquals(View.LAYER_TYPE_SOFTWARE, tv.getLayerType());
        // The label shows the text length, and null counts as 0.
        UtilsViews.updateTxtLengthLbl("hello", tv);
        assertEquals("5", tv.getText().toString());
        UtilsViews.updateTxtLengthLbl(null, tv);
        assertEquals("0", tv.getText().toString());

        EditText et = new EditText(activity);
        // The length filter cuts "abcdef" to "abc" when the text is set.
        UtilsViews.setEditTextMaxLength(et, 3);
        et.setText("abcdef");
        assertEquals("abc", et.getText().toString());

        Drawable d = new ColorDrawable(Color.BLUE);
        UtilsViews.setBackground(d, tv);
        assertSame(d, tv.getBackground());
        Button btn = new Button(activity);
        // true puts the drawable on the left (index 0); false moves it to the right (index 2) and
        // clears the left.
        UtilsViews.setButtonSideDrawable(btn, d, true);
        assertSame(d, btn.getCompoundDrawables()[0]);
        UtilsViews.setButtonSideDrawable(btn, d, false);
        assertNull(btn.getCompoundDrawables()[0]);
        assertSame(d, btn.getCompoundDrawables()[2]);
    }
}
